/*
 * Shows a list of string paths as square icon thumbnails, using the same item layout as
 * IconAdapter. An empty string shows the bundled ic_add_sticker drawable, and any other string is
 * parsed as a Uri and loaded by Picasso, centered inside the square. The list is kept by
 * reference, so its size drives the count. Every square shares one click listener and is tagged
 * with its adapter position, so the listener can find the tapped entry.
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

public class WhatsappDpAdapter extends RecyclerView.Adapter<WhatsappDpAdapter.IconHolders> {

    private List<String> itemList = new ArrayList<>();
    private Context mContext;

    private View.OnClickListener mOnClickListener;

    public WhatsappDpAdapter(Context context, List<String> itemList) {
        this.itemList = itemList;
        this.mContext = context;
    }

    public WhatsappDpAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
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
                    .load(R.drawable.ic_add_sticker)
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
