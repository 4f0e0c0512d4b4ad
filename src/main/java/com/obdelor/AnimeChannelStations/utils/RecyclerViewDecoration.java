/*
 * Gives every list item the same margin on all four sides, converted to whole pixels once when the
 * decoration is built and reused for each item.
 */
package com.obdelor.AnimeChannelStations.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts the same offset, a dimension resource, around every item of a list.
 */
public class RecyclerViewDecoration extends RecyclerView.ItemDecoration {

    private final int offset;

    public RecyclerViewDecoration(Context context, @DimenRes int dimension) {
        // getDimensionPixelSize turns the resource into whole pixels here, so a different size
        // needs a new decoration.
        offset = context.getResources().getDimensionPixelSize(dimension);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Each item adds its own offset, so two neighbours are 2× apart while the list edges get
        // it once: 8px gives 16px between items.
        outRect.set(offset, offset, offset, offset);
    }
}
