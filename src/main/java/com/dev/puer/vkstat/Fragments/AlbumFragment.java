/*
 * Reads every stored RealmPhotoModel from MainActivity's shared Realm, copies each picture and
 * rating into an Album, and shows the result in a two-column grid. It reuses AlbumChooseAdapter
 * but overrides binding so the likes label is also shown and filled. The copy is made once per
 * onCreateView, so later changes to the Realm table appear only when the view is rebuilt.
 */
package com.dev.puer.vkstat.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dev.puer.vkstat.Adapters.AlbumChooseAdapter;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.Album;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.RealmModel.RealmPhotoModel;

import io.realm.RealmResults;

import java.util.ArrayList;

/**
 * "ФОТО" tab of RatingFragment: the user's own photos (stored by VKRequests.getPhoto) with their
 * like counts.
 */
public class AlbumFragment extends Fragment {

    public AlbumFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_album, container, false);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.album_recycler);

        ArrayList<Album> albumList = new ArrayList<>();
        // MainActivity.realm must already be open on this thread when the view is built.
        RealmResults<RealmPhotoModel> photos = MainActivity.realm.where(RealmPhotoModel.class).findAll();
        // Copies the rows out of Realm in query order; for example, three stored photos give three
        // Album entries.
        for (int i = 0; i < photos.size(); i++) {
            Album album = new Album();
            album.setPicture(photos.get(i).getPicture());
            album.setRaiting(photos.get(i).getRaiting());
            albumList.add(album);
        }

        // A span count of 2 places the cards in pairs, so five photos fill three rows and the last
        // row holds one card.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.setAdapter(new AlbumChooseAdapter(getContext(), albumList) {
            @Override
            public void onBindViewHolder(MyViewHolder holder, int position) {
                // The super call loads the picture first; the label is then made visible and, for
                // a rating of 12, reads "♥ 12".
                super.onBindViewHolder(holder, position);
                holder.likes.setVisibility(View.VISIBLE);
                holder.likes.setText("♥ " + albumList.get(position).getRaiting());
            }
        });
        return view;
    }
}
