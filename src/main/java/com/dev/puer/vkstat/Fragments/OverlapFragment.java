/*
 * Builds one card that holds a photo, loaded with Glide from a link passed in the arguments
 * bundle. newInstance is the entry point: it stores the link and a VK id under fixed keys in the
 * arguments, which the framework keeps when it recreates the fragment. onCreateView reads the link
 * back.
 */
package com.dev.puer.vkstat.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dev.puer.vkstat.R;

/**
 * One card of PhotoFragment's cover flow: the photo of one PR user.
 */
public class OverlapFragment extends Fragment {

    /**
     * newInstance and onCreateView share these keys; renaming only one side makes getString return
     * null.
     */
    private static final String ARG_PHOTO_LINK = "photoLink";
    private static final String ARG_VK_ID = "vkID";

    public static OverlapFragment newInstance(String photoLink, long vkID) {
        OverlapFragment fragment = new OverlapFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PHOTO_LINK, photoLink);
        args.putLong(ARG_VK_ID, vkID);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_overlap, container, false);
        ImageView image = (ImageView) view.findViewById(R.id.overlap_image);
        // Glide.with(this) ties the request to this fragment's lifecycle. getArguments is non-null
        // only for instances made through newInstance.
        Glide.with(this)
                .load(getArguments().getString(ARG_PHOTO_LINK))
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_photo))
                .into(image);
        return view;
    }
}
