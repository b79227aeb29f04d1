/*
 * Spaces items evenly by giving each one half the gap on every side and giving the RecyclerView
 * the same half as padding, with clipping off, so items sit a full gap from each other and from
 * the edges.
 */
package com.lorravio.gaming.battle.camera.photoeditor.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private int halfSpace;

    public SpacesItemDecoration(int space) {
        // Integer division: a space of 10 gives 5 per side, but a space of 7 gives 3, so gaps
        // become 6.
        this.halfSpace = space/2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        if(parent.getPaddingLeft() != halfSpace ) {
            parent.setPadding(halfSpace,halfSpace,halfSpace,halfSpace);
            parent.setClipToPadding(false);
        }

        outRect.top = halfSpace;
        outRect.bottom = halfSpace;
        outRect.left = halfSpace;
        outRect.right = halfSpace;
    }
}
