/*
 * Connects WaterEditActivity to its layout. The constructor looks up six views by id, stores them
 * in the activity's fields and attaches click listeners to nine views, all of which forward to
 * target.onClick; unbind undoes this. Each listener is a DebouncingOnClickListener, which
 * suppresses clicks that arrive in quick succession. The nine view7f… fields keep the clicked
 * views so their listeners can be removed in unbind. Lookups run against the given source view, so
 * the layout must already be set.
 */
package com.prinerex.tiantianshuiyin.playbill.marker;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prinerex.tiantianshuiyin.R;

public class WaterEditActivity_ViewBinding implements Unbinder {
    private WaterEditActivity target;

    private View view7f090351;

    private View view7f09010c;

    private View view7f0902da;

    private View view7f090234;

    private View view7f0902d8;

    private View view7f090151;

    private View view7f090137;

    private View view7f090142;

    private View view7f09014d;

    public WaterEditActivity_ViewBinding(WaterEditActivity target) {
        // Without an explicit source, views are looked up under the activity window's decor view,
        // so setContentView must already have run.
        this(target, target.getWindow().getDecorView());
    }

    public WaterEditActivity_ViewBinding(final WaterEditActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing or the view is of another class; the
        // description string is used in that error message.
        target.mMarkLayout = Utils.findRequiredViewAsType(source, R.id.rl_marker, "field 'mMarkLayout'", RelativeLayout.class);
        target.mTempLayout = Utils.findRequiredViewAsType(source, R.id.rl_temp, "field 'mTempLayout'", RelativeLayout.class);
        // For views that are both a field and a click target, the raw view is found first, then
        // cast into the field, and the same reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_text, "field 'mText' and method 'onClick'");
        target.mText = Utils.castView(view, R.id.tv_text, "field 'mText'", TextView.class);
        view7f090351 = view;
        // Every listener passes the clicked view to the single onClick, which picks the action by
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_contact, "field 'mContactImage' and method 'onClick'");
        target.mContactImage = Utils.castView(view, R.id.iv_contact, "field 'mContactImage'", ImageView.class);
        view7f09010c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_contact, "field 'mContactText' and method 'onClick'");
        target.mContactText = Utils.castView(view, R.id.tv_contact, "field 'mContactText'", TextView.class);
        view7f0902da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_contact, "field 'mContactLayout' and method 'onClick'");
        target.mContactLayout = Utils.castView(view, R.id.rl_contact, "field 'mContactLayout'", RelativeLayout.class);
        view7f090234 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The colour button and the four contact icons are click targets only and have no field in
        // the activity.
        view = Utils.findRequiredView(source, R.id.tv_color, "method 'onClick'");
        view7f0902d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wx, "method 'onClick'");
        view7f090151 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_qq, "method 'onClick'");
        view7f090137 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_tel, "method 'onClick'");
        view7f090142 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_wb, "method 'onClick'");
        view7f09014d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        WaterEditActivity target = this.target;
        // target is cleared before anything else, so a second call throws instead of clearing
        // everything twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mMarkLayout = null;
        target.mTempLayout = null;
        target.mText = null;
        target.mContactImage = null;
        target.mContactText = null;
        target.mContactLayout = null;

        // Each stored view loses its listener before its reference is dropped, so the views no
        // longer refer back to the activity.
        view7f090351.setOnClickListener(null);
        view7f090351 = null;
        view7f09010c.setOnClickListener(null);
        view7f09010c = null;
        view7f0902da.setOnClickListener(null);
        view7f0902da = null;
        view7f090234.setOnClickListener(null);
        view7f090234 = null;
        view7f0902d8.setOnClickListener(null);
        view7f0902d8 = null;
        view7f090151.setOnClickListener(null);
        view7f090151 = null;
        view7f090137.setOnClickListener(null);
        view7f090137 = null;
        view7f090142.setOnClickListener(null);
        view7f090142 = null;
        view7f09014d.setOnClickListener(null);
        view7f09014d = null;
    }
}
