/*
 * Shows a list of string paths as icon thumbnails. An empty string shows the bundled ic_no_frame
 * drawable, and any other string is parsed as a Uri and loaded by Picasso, centered inside its
 * square. The list is kept by reference, so its size and contents drive the count and the binding.
 * Every square gets the same click listener and is tagged with its position. setLandScape stores a
 * flag and returns the adapter for chaining, but binding never reads it.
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

public class IconAdapter extends RecyclerView.Adapter<IconAdapter.IconHolders> {

    private List<String> itemList = new ArrayList<>();
    private Context mContext;
    private boolean landScape = false;

    private View.OnClickListener mOnClickListener;

    public IconAdapter(Context context, List<String> itemList) {
        this.itemList = itemList;
        this.mContext = context;
    }

    public IconAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    public IconAdapter setLandScape(boolean b) {
        landScape = b;
        return this;
    }

    @Override
    public IconHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, null);
        return new IconHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(IconHolders holder, int position) {

        String path = itemList.get(position);
        if (path.isEmpty()) {
            Picasso.get()
                    .load(R.drawable.ic_no_frame)
                    .fit()
                    .into(holder.ivIcon);
        } else {
            Picasso.get()
                    .load(Uri.parse(path))
                    .centerInside()
                    .fit()
                    .into(holder.ivIcon);
        }

        holder.rlSquare.setTag(position);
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
