package com.jwenfeng.library.pulltorefresh;

/**
 * Replacement for the jwenfeng pull-to-refresh listener (not served): told when the user pulls
 * the content down to refresh it or up, at its end, to load more.
 */
public interface BaseRefreshListener {
    void refresh();

    void loadMore();
}
