/*
 * Displays one image file full screen inside a fragment. newInstance stores the path and position
 * in the fragment's arguments, onCreate copies them into mPath and mPosition, and onViewCreated
 * decodes the file at mPath into the ImageView. Because the values live in the arguments and not
 * only in fields, they can be read again when the system recreates the fragment.
 */
package com.lorravio.gaming.battle.camera.photoeditor;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ImageFragment extends Fragment {

    public String mPath;
    public int mPosition;

    public static final String ARG_IMAGE_PATH = "image_path";
    public static final String ARG_IMAGE_POSITION = "image_position";

    public static ImageFragment newInstance(int position, String path) {

        ImageFragment imageFragment = new ImageFragment();

        Bundle args = new Bundle();
        Log.e("Path Passed", path);
        args.putString(ARG_IMAGE_PATH, path);
        args.putInt(ARG_IMAGE_POSITION, position);
        imageFragment.setArguments(args);

        return imageFragment;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments()!= null) {
            mPath = getArguments().getString(ARG_IMAGE_PATH);
            mPosition = getArguments().getInt(ARG_IMAGE_POSITION);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        ImageView imgView = view.findViewById(R.id.iv_full_screen);
        // Decodes the whole file at full size on the calling thread. A path that cannot be decoded
        // gives a null bitmap, which leaves the view empty.
        imgView.setImageBitmap(BitmapFactory.decodeFile(mPath));
    }

    /**
     * Returns the text after the last dot, so "photo.tar.gz" gives "gz". With no dot, lastIndexOf
     * gives -1, so the whole string comes back.
     */
    public static String getFileExt(String url){
        return url.substring(url.lastIndexOf(".") + 1, url.length());

    }


}
