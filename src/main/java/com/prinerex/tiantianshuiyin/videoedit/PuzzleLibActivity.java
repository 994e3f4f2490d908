/*
 * Shows a four-column grid of every straight puzzle layout from PuzzleUtils. Tapping a layout
 * opens VideoSelectActivity with that layout's area count and the clicked theme id. The screen
 * registers with EventBus in initView and unregisters in onDestroy. In between, a
 * "finish_select_video" event delivered on the main thread closes it.
 */
package com.prinerex.tiantianshuiyin.videoedit;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.prinerex.tiantianshuiyin.R;
import com.prinerex.tiantianshuiyin.base.BaseActivity;
import com.prinerex.tiantianshuiyin.bean.EventStrings;
import com.prinerex.tiantianshuiyin.easyphotos.models.puzzle.PuzzleLayout;
import com.prinerex.tiantianshuiyin.easyphotos.models.puzzle.PuzzleUtils;
import com.prinerex.tiantianshuiyin.easyphotos.ui.adapter.PuzzleAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PuzzleLibActivity extends BaseActivity {
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Replaced in initView by the layout list handed to the adapter; the click listener indexes
     * into it by adapter position, so both must stay the same list.
     */
    private List<PuzzleLayout> mLists = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initView and runs before the superclass teardown, so the
        // destroyed activity stops receiving events.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        mRecyclerView.setLayoutManager(layoutManager);
        PuzzleAdapter adapter = new PuzzleAdapter();
        adapter.setLibMode(true);
        mRecyclerView.setAdapter(adapter);
        mLists = PuzzleUtils.getAllStraightPuzzleLayouts();
        adapter.refreshData(mLists);
        adapter.setOnItemClickListener((type, themeId, position) -> {
            // Passes how many areas the tapped layout has, the constant 1 and the theme id
            // reported by the click; the count is read from mLists, not from the adapter.
            VideoSelectActivity.start(this, mLists.get(position).getAreaCount(), 1,
                    themeId);
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void initTitle() {
        title.setTitle("模板库");
    }

    @Override
    public void setRootView() {
        setShowStatusBar(false);
        setContentView(R.layout.activity_puzzle_lib);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventStrings strings) {
        // Only this event string closes the screen; every other EventStrings post is ignored.
        if (strings.getEvent().equals("finish_select_video")) {
            finish();
        }
    }
}
