/*
 * Shows the photos stored in Realm as RealmPhotoModel rows in a two-column grid and lets the user
 * buy promotion for one of them. A tap goes to ChosePhotoItemClickListener, which opens a
 * confirmation dialog. Its buy button reads albumList and type from this fragment, which is why
 * those fields are package-private, and it calls createModel to build the JSONPRUser that
 * PrRequests sends. createModel fills the model from the current user in SettingsHelper.
 */
package com.dev.puer.vkstat.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dev.puer.vkstat.Adapters.AlbumChooseAdapter;
import com.dev.puer.vkstat.Listners.RecyclerItemClickListener;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.Album;
import com.dev.puer.vkstat.Models.JSONPRUser;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.RealmModel.RealmPhotoModel;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.dev.puer.vkstat.helpers.SettingsHelper;

import io.realm.RealmResults;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.commons.lang3.StringEscapeUtils;

public class ChosePhotoFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {
    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    private AlbumChooseAdapter adapter;
    /**
     * Created with the fragment itself, before onCreateView runs; the wrapped click handler keeps
     * a reference back to this fragment.
     */
    RecyclerItemClickListener listener = new RecyclerItemClickListener(getContext(), new ChosePhotoItemClickListener(this));
    ArrayList<Album> albumList;
    /**
     * Request type forwarded to createModel. It comes from the "type" argument, defaults to 1 when
     * the bundle lacks that key, and stays 0 when there are no arguments at all.
     */
    int type;

    private ProgressDialog progress;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_chose_photo, container, false);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view1);
        ((MainActivity) getActivity()).setActiveToolbarframe(9);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            type = bundle.getInt("type", 1);
        }

        albumList = new ArrayList<>();
        // The adapter wraps this same list, so prepareAlbums only needs to add items and notify.
        // The adapter must exist before prepareAlbums runs.
        adapter = new AlbumChooseAdapter(getContext(), albumList);

        prepareAlbums();

        RecyclerView.LayoutManager mLayoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);
        recyclerView.addOnItemTouchListener(listener);

        progress = new ProgressDialog(getContext());
        progress.setMessage("Пожалуйста подождите...");
        progress.setCancelable(false);


        return rootView;
    }

    /**
     * Converts a "dd.MM.yyyy" birth date to seconds since the epoch, taken at midnight in the
     * default time zone. Strings of two characters or fewer are not parsed and give 0. A string
     * that fails to parse, such as "12.3" with no year, also gives 0 after the stack trace is
     * printed.
     */
    private long parseData(String date) {
        long timeInMillisec = 0;
        DateFormat mSimpleDateFormat = new SimpleDateFormat("dd.MM.yyyy");
        if (date.length() > 2) {
            try {
                Date mDate = mSimpleDateFormat.parse(date);
                timeInMillisec = mDate.getTime();
                timeInMillisec = (timeInMillisec / 1000);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return timeInMillisec;
    }

    final JSONPRUser createModel(int type, String path) {

        JSONPRUser model = new JSONPRUser();
        if (!(SettingsHelper.getInstance().getUser().getBdate().equals(""))) {
            model.setAge(parseData(SettingsHelper.getInstance().getUser().getBdate()));
        } else {
            model.setAge(0L);
        }
        model.setCity(StringEscapeUtils.escapeJava(SettingsHelper.getInstance().getUser().getCity().getTitle()));
        model.setSex(SettingsHelper.getInstance().getUser().getSex());
        model.setAccess_hash(InstanceActivityHelper.getSingletonObject().getMainActivity().getResources().getString(R.string.hash_access));
        model.setPhoto_link(path);
        model.setName(StringEscapeUtils.escapeJava(SettingsHelper.getInstance().getUser().getFirst_name()));
        model.setType(type);
        model.setUser_vk_id(SettingsHelper.getInstance().getUser().getId());

        return model;
    }

    private void prepareAlbums() {
        // Each call appends one Album per stored photo to albumList, in query order, and then
        // refreshes the grid.
        RealmResults<RealmPhotoModel> photos = MainActivity.realm.where(RealmPhotoModel.class).findAll();
        for (int i = 0; i < photos.size(); i++) {
            Album album = new Album();
            album.setPicture(photos.get(i).getPicture());
            albumList.add(album);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRefresh() {
        prepareAlbums();
    }
}
