/*
 * Connects JoinTeamActivity's fields to views in its layout and sends clicks on the back row and
 * on the search button to the activity's single onViewClicked handler. The constructor looks up
 * each view by id and assigns it to the activity. It also keeps the two clickable views, so that
 * unbind can later detach their listeners and null every reference.
 */
package com.prinerex.tiantianshuiyin.team;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.gtdev5.geetolsdk.mylibrary.widget.PressedTextView;
import com.prinerex.tiantianshuiyin.R;

public class JoinTeamActivity_ViewBinding implements Unbinder {
    private JoinTeamActivity target;

    private View view7f090188;
    private View view7f09006c;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set when this runs.
     */
    public JoinTeamActivity_ViewBinding(JoinTeamActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public JoinTeamActivity_ViewBinding(final JoinTeamActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with an error naming this field and method if the id is absent
        // from the layout, and castView then checks the view's type.
        view = Utils.findRequiredView(source, R.id.ll_my_back, "field 'llMyBack' and method 'onViewClicked'");
        target.llMyBack = Utils.castView(view, R.id.ll_my_back, "field 'llMyBack'", LinearLayout.class);
        view7f090188 = view;
        // Both listeners call the same handler, which must tell the back row and the search button
        // apart by the view it receives. Repeat taps in quick succession are ignored by the
        // debouncing listener.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.etTeamId = Utils.findRequiredViewAsType(source, R.id.et_teamId, "field 'etTeamId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_search, "field 'btnSearch' and method 'onViewClicked'");
        target.btnSearch = Utils.castView(view, R.id.btn_search, "field 'btnSearch'", PressedTextView.class);
        view7f09006c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
        target.tvTeamName = Utils.findRequiredViewAsType(source, R.id.tv_teamName, "field 'tvTeamName'", TextView.class);
        target.tvTeamId = Utils.findRequiredViewAsType(source, R.id.tv_teamId, "field 'tvTeamId'", TextView.class);
        target.llTeamInfo = Utils.findRequiredViewAsType(source, R.id.ll_teamInfo, "field 'llTeamInfo'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JoinTeamActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMyBack = null;
        target.etTeamId = null;
        target.btnSearch = null;
        target.tvHead = null;
        target.tvTeamName = null;
        target.tvTeamId = null;
        target.llTeamInfo = null;

        // Listeners are removed before the stored views are dropped, so that the anonymous
        // listeners, which hold the activity, are no longer reachable from the view tree.
        view7f090188.setOnClickListener(null);
        view7f090188 = null;
        view7f09006c.setOnClickListener(null);
        view7f09006c = null;
    }
}
