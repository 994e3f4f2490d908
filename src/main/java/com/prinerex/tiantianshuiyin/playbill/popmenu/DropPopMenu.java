/*
 * Builds a dropdown popup under an anchor view: a vertical layout holding a triangle glyph above a
 * 160 dp list, wrapped in a PopupWindow. setMenuList copies the entries into mItems, which both
 * the row adapter and the click handler read, so a tapped position maps to the same MenuItem that
 * drew the row. Text colour and icon visibility are read each time a row is drawn, so they apply
 * to rows drawn after the setter is called. A tap dismisses the popup first and then reports the
 * entry to the listener, if one is set.
 */
package com.prinerex.tiantianshuiyin.playbill.popmenu;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.prinerex.tiantianshuiyin.util.MyAppUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * A menu that drops down under a view, with a small triangle pointing at it; a tap on an entry
 * closes it and is handed to the listener with the entry.
 */
public class DropPopMenu {
    private final Context mContext;
    private final TextView mTriangle;
    private final ListView mList;
    private final PopupWindow mPopup;
    /**
     * The only store of entries; its contents change only in setMenuList.
     */
    private final List<MenuItem> mItems = new ArrayList<>();
    /**
     * Stays 0 until setItemTextColor is called, and as an ARGB int 0 is fully transparent.
     */
    private int mTextColor;
    private boolean mShowIcon;
    private OnItemClickListener mListener;

    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> adapterView, View view, int position, long id, MenuItem menuItem);
    }

    public DropPopMenu(Context context) {
        mContext = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        mTriangle = new TextView(context);
        mTriangle.setText("▲");
        mTriangle.setGravity(Gravity.CENTER);
        content.addView(mTriangle);
        mList = new ListView(context);
        // The list alone is fixed at 160 dp wide, and the popup wraps its content, so that width
        // sizes the menu.
        content.addView(mList, new LinearLayout.LayoutParams(MyAppUtil.dip2px(context, 160), ViewGroup.LayoutParams.WRAP_CONTENT));
        // The last argument makes the popup focusable, so it takes input focus while it is shown.
        mPopup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mList.setOnItemClickListener((parent, view, position, id) -> {
            mPopup.dismiss();
            // The popup is dismissed before the listener runs, so a listener that opens another
            // window starts from a closed menu.
            if (mListener != null) mListener.onItemClick(parent, view, position, id, mItems.get(position));
        });
    }

    public void setTriangleIndicatorViewColor(int color) {
        mTriangle.setTextColor(color);
    }

    public void setBackgroundResource(int resId) {
        mList.setBackgroundResource(resId);
    }

    public void setItemTextColor(int color) {
        mTextColor = color;
    }

    public void setIsShowIcon(boolean showIcon) {
        mShowIcon = showIcon;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void setMenuList(List<MenuItem> items) {
        mItems.clear();
        mItems.addAll(items);
        // The adapter is built over mItems itself, not a copy, so the rows and the click lookup
        // see the same entries.
        mList.setAdapter(new ArrayAdapter<MenuItem>(mContext, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // simple_list_item_1 is a single TextView, so this cast holds. The text the
                // superclass sets from toString is then replaced with the title.
                TextView row = (TextView) super.getView(position, convertView, parent);
                MenuItem item = mItems.get(position);
                row.setText(item.getItemTitle());
                row.setTextColor(mTextColor);
                // Resource id 0 means no drawable. With icons off, the left slot is cleared, which
                // also removes an icon left on a recycled row.
                row.setCompoundDrawablesWithIntrinsicBounds(mShowIcon ? item.getIconResId() : 0, 0, 0, 0);
                row.setCompoundDrawablePadding(MyAppUtil.dip2px(mContext, 8));
                return row;
            }
        });
    }

    /** Drops the menu down under the view. */
    public void show(View anchor) {
        // Every call shows the same PopupWindow below the anchor.
        mPopup.showAsDropDown(anchor);
    }
}
