/*
 * onCreateView inflates the layout id, binds it with ButterKnife and then calls initView.
 * loadIfShown calls lazyLoad only once the view exists, the fragment is marked visible and
 * isLoadData reports no data yet.
 */
package com.prinerex.tiantianshuiyin.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * A fragment that inflates its layout, binds its views, sets them up in initView, and loads its
 * data the first time it is shown (lazyLoad), until isLoadData says it has.
 */
public abstract class BaseFragment extends Fragment {
    protected Activity mActivity;
    private boolean mViewCreated;

    protected abstract boolean isLoadData();

    protected abstract int setLayoutResourceID();

    protected abstract void initView();

    protected abstract void lazyLoad();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast throws ClassCastException if the fragment is attached to a context that is not
        // an Activity.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(setLayoutResourceID(), container, false);
        // Binding comes before initView, so initView can use the bound fields.
        ButterKnife.bind(this, view);
        initView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewCreated = true;
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        loadIfShown();
    }

    private void loadIfShown() {
        // Reached from both onViewCreated and setUserVisibleHint, and lazyLoad runs again on each
        // such call until isLoadData returns true, so a subclass must make it true once it loads.
        if (mViewCreated && getUserVisibleHint() && !isLoadData()) lazyLoad();
    }

    protected final void logShow(String msg) {
        Log.e(getClass().getSimpleName(), msg);
    }
}
