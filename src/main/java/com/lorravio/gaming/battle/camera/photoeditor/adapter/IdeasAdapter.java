/*
 * Shows a list of string paths as idea thumbnails. An empty string shows the bundled
 * ic_add_sticker drawable, and any other string is parsed as a Uri and loaded by Picasso with fit
 * alone, so it fills the view without centerInside. The list is kept by reference and drives the
 * count and binding. Every square shares one click listener. setLandScape stores a flag and
 * returns the adapter for chaining, but binding never reads it.
 */
package com.lorravio.gaming.battle.camera.photoeditor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.lorravio.gaming.battle.camera.photoeditor.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class IdeasAdapter extends RecyclerView.Adapter<IdeasAdapter.IconHolders> {

    private List<String> itemList = new ArrayList<>();
    private Context mContext;
    private boolean landScape = false;

    private View.OnClickListener mOnClickListener;

    public IdeasAdapter(Context context, List<String> itemList) {
        this.itemList = itemList;
        this.mContext = context;
    }

    public IdeasAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public IdeasAdapter setLandScape(boolean b) {
        landScape = b;
        return this;
    }

    @Override
    public IconHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ideas, null);
        return new IconHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(IconHolders holder, int position) {

        String path = itemList.get(position);
        if (path.isEmpty()) {
            Picasso.get()
                    .load(R.drawable.ic_add_sticker)
                    .fit()
                    .into(holder.ivIcon);
        } else {
            Picasso.get()
                    .load(Uri.parse(path))
                    .fit()
                    .into(holder.ivIcon);
        }

        // The tag here is the path string itself rather than a position, so a listener reading it
        // gets the path, or "" for the placeholder row, and not an index.
        holder.rlSquare.setTag(itemList.get(position));
        if (mOnClickListener != null) {
            holder.rlSquare.setOnClickListener(mOnClickListener);
        }

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

    class IconHolders extends RecyclerView.ViewHolder {
        public ImageView ivIcon;
        public RelativeLayout rlSquare;

        public IconHolders(View itemView) {
            super(itemView);
            ivIcon = itemView.findViewById(R.id.ivIcon);
            rlSquare = itemView.findViewById(R.id.rlIcon);

        }
    }
}
