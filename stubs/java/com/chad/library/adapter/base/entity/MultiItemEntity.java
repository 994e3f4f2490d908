package com.chad.library.adapter.base.entity;

/**
 * Replacement for BaseRecyclerViewAdapterHelper's item with a type (2.x API).
 */
public interface MultiItemEntity {
    int getItemType();
}
