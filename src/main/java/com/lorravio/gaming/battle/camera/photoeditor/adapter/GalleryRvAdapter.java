/*
 * Lists image files as thumbnails and runs a multi-select delete mode over them. The file list is
 * kept by reference, and deleteList collects the files picked for removal, filled by the row
 * checkboxes or by addFile. setDeleteMode decides whether checkboxes show and rebinds every row.
 * deleteSelected deletes each picked file from disk and from the shown list, then empties the
 * selection and leaves delete mode.
 */
package com.lorravio.gaming.battle.camera.photoeditor.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorravio.gaming.battle.camera.photoeditor.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryRvAdapter extends RecyclerView.Adapter<GalleryRvHolders> {

    private List<File> itemList;
    private Context context;

    private List<File> deleteList = new ArrayList<>();
    private boolean delete;

    private View.OnClickListener mOnClickListener;

    public GalleryRvAdapter(Context context, List<File> itemList) {
        this.itemList = itemList;
        this.context = context;
    }

    public GalleryRvAdapter setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    /**
     * There is no duplicate check, so a file added twice stays in the list twice, and one checkbox
     * tap removes only one copy.
     */
    public void addFile(File file) {
        deleteList.add(file);
    }

    /**
     * Drops the selection without touching any file, then leaves delete mode so every row rebinds
     * with its checkbox hidden.
     */
    public void clearList() {
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    /**
     * Returns the field itself, so any change the caller makes alters the selection the rows show.
     */
    public List<File> getDeleteList() {
        return deleteList;
    }

    public void setDeleteMode(boolean b) {
        delete = b;
        notifyDataSetChanged();
    }

    public boolean isDeleteMode() {
        return delete;
    }

    /**
     * Each picked File is removed from itemList by equals, and its row goes away whatever
     * file.delete() returns.
     */
    public void deleteSelected() {
        for (File file : deleteList) {
            file.delete();
            itemList.remove(file);
        }
        deleteList.clear();
        setDeleteMode(false);
        notifyDataSetChanged();
    }

    @Override
    public GalleryRvHolders onCreateViewHolder(ViewGroup parent, int viewType) {

        View layoutView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_gallery, null);
        return new GalleryRvHolders(layoutView);
    }

    @Override
    public void onBindViewHolder(GalleryRvHolders holder, int position) {

        Picasso.get()
                .load(Uri.fromFile(itemList.get(position)))
                .centerCrop(Gravity.CENTER)
                .fit()
                .into(holder.ivGallery);
        holder.ivGallery.setTag(position);

        // The checkbox shows only in delete mode, ticked when its file is selected; setDeleteMode
        // refreshes all rows so this is reapplied.
        holder.acCheckBoxDelete.setVisibility(delete ? View.VISIBLE : View.GONE);
        holder.acCheckBoxDelete.setChecked(deleteList.contains(itemList.get(position)));

        if (mOnClickListener != null){
            holder.ivGallery.setOnClickListener(mOnClickListener);
            // Toggles this row's file in deleteList, using the position captured at bind time.
            // This toggle is installed only when a click listener has been set.
            holder.acCheckBoxDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    File file = itemList.get(position);
                    if (deleteList.contains(file)) {
                        deleteList.remove(file);
                    } else {
                        deleteList.add(file);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return this.itemList.size();
    }

}
