/*
 * Shows, in a three-column grid, the markers from a supplied list whose tab type equals this
 * fragment's tab, and returns the tapped one to the hosting activity. getInstance supplies the
 * list and tab before the fragment is used. initView then filters matching items into nowList and
 * hands that list to the adapter. A tap sends the chosen item back with result code 8 and closes
 * the activity.
 */
package com.prinerex.tiantianshuiyin.camera;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseFragment;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WorkMarkerShowFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

     WorkMarkerListAdapter adapter;

    /**
     * Compared against each item's getTabType, so a null tab matches no items.
     */
    private String tabType;

    /**
     * Starts false and becomes true only when lazyLoad runs; isLoadData reports this value to the
     * base class.
     */
    private boolean isLoadData = false;

    private List<ResourceAll> allList = new ArrayList<>();
    private List<ResourceAll> nowList = new ArrayList<>();


    /**
     * Keeps a reference to the caller's list itself rather than a copy.
     */
    public static WorkMarkerShowFragment getInstance(List<ResourceAll> allList,String tabType) {
        WorkMarkerShowFragment fragment = new WorkMarkerShowFragment();
        fragment.allList = allList;
        fragment.tabType = tabType;
        return fragment;
    }

    @Override
    protected boolean isLoadData() {
        return isLoadData;
    }

    @Override
    protected void initView() {
        adapter = new WorkMarkerListAdapter(getActivity());
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(adapter);

        for (int i = 0; i < allList.size(); i++) {
            if(allList.get(i).getTabType().equals(tabType)) {
                nowList.add(allList.get(i));
            }
        }
        adapter.setNewData(nowList);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent();
                // position indexes nowList because that same list was given to the adapter. The
                // item is cast to Serializable so it can travel as an extra.
                intent.putExtra("marker",(Serializable) nowList.get(position));
                getActivity().setResult(8,intent);
                getActivity().finish();
            }
        });
    }


    @Override
    protected void lazyLoad() {
        isLoadData = true;
    }

    @Override
    protected int setLayoutResourceID() {
        return R.layout.fragment_work_marker;
    }
}
