/*
 * Shows a list of drawable resource ids as frame thumbnails, each loaded by Picasso and
 * center-cropped to fill its ImageView. The adapter keeps the caller's list by reference, so the
 * item count and each bound row follow whatever that list holds. One click listener is shared by
 * every thumbnail, and each thumbnail is tagged with its adapter position so that listener can
 * tell which frame was tapped.
 */
package com.lorravio.gaming.battle.camera.photoeditor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorravio.gaming.battle.camera.photoeditor.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class FramesAdapter extends RecyclerView.Adapter<FramesAdapter.FramesHolders> {

    private List<Integer> itemList;
    private Context context;

    private boolean delete;
    private View.OnClickListener mOnClickListener;

    public FramesAdapter(Context context, List<Integer> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    /**
     * Returns the adapter so the call can be chained after the constructor. Set it before rows
     * bind, because onBindViewHolder attaches the listener only when it is non-null.
     */
    public FramesAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    @Override
    public FramesHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_frame, null);
        return new FramesHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(FramesHolders holder, int position) {

        Picasso.get()
                .load(itemList.get(position))
                .centerCrop(Gravity.CENTER)
                .fit()
                .into(holder.ivFrame);
        holder.ivFrame.setTag(position);
        if (mOnClickListener != null){
            holder.ivFrame.setOnClickListener(mOnClickListener);
        }

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    public class FramesHolders extends RecyclerView.ViewHolder {
        public ImageView ivFrame;

        public FramesHolders(View itemView) {
            super(itemView);
            ivFrame = itemView.findViewById(R.id.iv_frame);
        }
    }
}
