package com.prinerex.tiantianshuiyin.playbill.marker;

import android.view.View;

import com.prinerex.tiantianshuiyin.playbill.marker.models.MoveInfo;
import com.prinerex.tiantianshuiyin.playbill.marker.models.ViewType;

import java.util.List;

/**
 * What happens to the views added over a photo by a PicEditor.
 */
public interface OnPicEditListener {
    void onAddViewListener(int viewSize);

    void onStartViewChangeListener(ViewType viewType);

    /** A view was tapped to edit it; a text view passes its text and colour. */
    void onEditChangeListener(View currentView, List<View> views, ViewType viewType, String message, int color, byte[] pixelData);

    /** A touch on the view, or on the brush layer given as rootView, ended. */
    void onStopViewChangeListener(ViewType viewType, View rootView);

    /** The view at this index was closed. */
    void onRemoveViewListener(int viewIndex);

    /** A view was tapped to make it the one in use. */
    void onUseViewListener(View rootView);

    void onRemoveAllViewListener();

    /** The view at this index was moved, scaled or turned. */
    void onViewMoveListener(int viewIndex, View currentView, MoveInfo moveInfo);
}
