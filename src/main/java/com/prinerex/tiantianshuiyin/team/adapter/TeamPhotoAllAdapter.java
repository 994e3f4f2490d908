/*
 * Shows photos grouped into sections. Each TeamPhotoNewBean row prints its time value and hosts a
 * nested three-column grid of its photos, bound by TeamPhotoAllListAdapter. The nested adapter and
 * layout manager are rebuilt on every bind, so a recycled section never keeps the previous
 * section's grid.
 */
package com.prinerex.tiantianshuiyin.team.adapter;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.team.bean.TeamPhotoNewBean;

/**
 * 组合的所有
 */
public class TeamPhotoAllAdapter extends BaseQuickAdapter<TeamPhotoNewBean, BaseViewHolder> {

    Context context;
    public TeamPhotoAllAdapter(Context context) {
        super(R.layout.item_team_all_photo_list);
        this.context= context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamPhotoNewBean item) {

        // Concatenating with "" turns whatever getTime returns into text.
        helper.setText(R.id.tv_time_num,""+item.getTime());
        // The photo list goes both to the constructor, where it is stored, and to setNewData,
        // which supplies the data the grid displays.
        TeamPhotoAllListAdapter adapter = new TeamPhotoAllListAdapter(mContext,item.getList());
        RecyclerView recycle_img = helper.getView(R.id.recyclerView);
        recycle_img.setLayoutManager(new GridLayoutManager(mContext, 3));
        recycle_img.setAdapter(adapter);
        adapter.setNewData(item.getList());
    }
}
