package com.lorravio.gaming.battle.camera.photoeditor;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorravio.gaming.battle.camera.photoeditor.adapter.GalleryRvAdapter;
import com.lorravio.gaming.battle.camera.photoeditor.adapter.SpacesItemDecoration;
import com.lorravio.gaming.battle.camera.photoeditor.utils.FileUtils;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Grid of the saved pictures, newest first. A tap shows one full screen; the delete action first
 * turns on delete mode, then deletes the ticked pictures.
 */
public class GalleryActivity extends InterstitialAdActivity implements View.OnClickListener {

    GalleryRvAdapter rcAdapter;
    List<File> rowListItem = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        File[] saved = new File(FileUtils.getInstance(this).getDirectory(DirType.GALLERY))
                .listFiles(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        return file.getName().endsWith(".png");
                    }
                });
        if (saved != null) {
            rowListItem.addAll(Arrays.asList(saved));
        }
        // Saved names carry the time of the save (IMG_<millis>.png), so the reverse order is
        // newest first.
        Collections.sort(rowListItem, Collections.<File>reverseOrder());

        RecyclerView rView = findViewById(R.id.rvGallery);
        rView.setLayoutManager(new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false));
        rView.addItemDecoration(new SpacesItemDecoration(getResources().getDimensionPixelSize(R.dimen.item_ofset_bg)));
        rcAdapter = new GalleryRvAdapter(this, rowListItem).setOnClickListener(this);
        rView.setAdapter(rcAdapter);
    }

    @Override
    public void onClick(View v) {
        int position = (int) v.getTag();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.flFullScreen, ImageFragment.newInstance(position, rowListItem.get(position).getAbsolutePath()))
                .addToBackStack(null)
                .commit();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_gallery, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            case R.id.action_delete:
                if (rcAdapter.isDeleteMode()) {
                    rcAdapter.deleteSelected();
                } else {
                    rcAdapter.setDeleteMode(true);
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (rcAdapter.isDeleteMode()) {
            rcAdapter.clearList();
        } else {
            super.onBackPressed();
        }
    }
}
