/*
 * Lists the guests stored in Realm as GuestsRealmModel rows, newest date first, and opens a
 * guest's VK profile when a row is tapped. onCreateView picks the plain or the blurred layout from
 * the access flags in SettingsHelper. It then registers this fragment with
 * InstanceFansFragmentHelper so other code can reach it, wires the views and fills the list
 * through setAdapter. A swipe refresh does not reload here; it asks the main activity to open its
 * frame again.
 */
package com.dev.puer.vkstat.Fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.dev.puer.vkstat.Adapters.FunsAdapter;
import com.dev.puer.vkstat.Listners.RecyclerItemClickListener;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.newGuests.GuestsRealmModel;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.dev.puer.vkstat.helpers.InstanceFansFragmentHelper;
import com.dev.puer.vkstat.helpers.SettingsHelper;

import io.realm.RealmResults;
import io.realm.Sort;

public class FansFragment extends Fragment  implements SwipeRefreshLayout.OnRefreshListener {
    private static final String TAG = "FANS";


    private RecyclerView recyclerView;
    private SwipeRefreshLayout mSwipeLayout;
    private ImageView imgNon;
    private TextView txtNon;
    private FrameLayout blurLayout;
    private FrameLayout fanFrame;
    private RealmResults<GuestsRealmModel> guests;

    /**
     * Built during construction; guests is read only when a tap arrives, so a tap uses whatever
     * setAdapter last stored there.
     */
    RecyclerItemClickListener listner = new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // Out-of-range positions are ignored: with three guests, positions 0 to 2 open a
            // profile, while 3 or -1 do nothing.
            if ((position < guests.size()) && (position >= 0)) {
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/id" + guests.get(position).getId()));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(),
                            "Приложение для просмотра ссылки отстутствует",
                            Toast.LENGTH_LONG).show();
                }
            }
        }
    });

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        SettingsHelper.getInstance().isNoDemo();
        inflater.inflate(R.layout.fans_main, container, false);
        View rootView;
        // The blurred layout fans_main2 is used only when neither isFull nor isNoDemo is true, the
        // preview is already used, and one-day access is not open.
        if (!(SettingsHelper.getInstance().isFull() || (SettingsHelper.getInstance().isNoDemo()))) {
            Log.d(TAG, "isNotFull");
            // A false preview flag means the free preview is still unused, so the full layout is
            // shown this once and the preview is reported as consumed.
            if (!SettingsHelper.getInstance().getRobolikerPreview()) {
                Log.d(TAG, "PreviewOpen");
                rootView = inflater.inflate(R.layout.fans_main, container, false);
                InstanceActivityHelper.getSingletonObject().getMainActivity().sendPreviewUsed(); // preview is used
            } else {
                if (SettingsHelper.getInstance().isOneDayOpen()) {
                    Log.d(TAG, "oneDayOpen");
                    rootView = inflater.inflate(R.layout.fans_main, container, false);
                } else {
                    // fans_main2 is the blurred variant, and the main activity also shows its blur
                    // alert.
                    rootView = inflater.inflate(R.layout.fans_main2, container, false);
                    InstanceActivityHelper.getSingletonObject().getMainActivity().allertBlur();
                }
            }
        } else {
            Log.d(TAG, "Full");
            rootView = inflater.inflate(R.layout.fans_main, container, false);
        }
        InstanceFansFragmentHelper.getSingletonObject().setFansFragment(this);
        // The lookups below run on whichever layout was chosen, so fans_main and fans_main2 must
        // both define txtNon, imgNon, swipefans, recycler_view_fans and blurFrame.
        txtNon = (TextView) rootView.findViewById(R.id.txtNon);
        imgNon = (ImageView) rootView.findViewById(R.id.imgNon);

        mSwipeLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.swipefans);
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view_fans);
        blurLayout = (FrameLayout) rootView.findViewById(R.id.blurFrame);
        // A tap on the blur frame asks the main activity to run replaceStart.
        blurLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.d("test_start",  "5. Replace start");
                InstanceActivityHelper.getSingletonObject().getMainActivity().replaceStart();
            }
        });
        fanFrame = (FrameLayout) rootView.findViewById(R.id.fanFrame);



        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.colorDarkBlue,
                R.color.blue_swipe);


        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // A pool size of 0 for view type 0 keeps rows of that type from being reused out of the
        // recycled pool.
        recyclerView.getRecycledViewPool().setMaxRecycledViews(0, 0);
        recyclerView.addOnItemTouchListener(listner);



        // Must follow the view lookups above, because setAdapter writes to txtNon, imgNon,
        // recyclerView and mSwipeLayout.
        setAdapter();
        return rootView;
    }

    /**
     * Queries all guests again, sorted by date descending, and attaches a new FunsAdapter on each
     * call. The placeholder image and text are shown when the result is empty and hidden
     * otherwise. If the shared Realm is closed, the placeholder shows an error text instead, and
     * guests keeps its previous value.
     */
    public void setAdapter(){

        if (!MainActivity.realm.isClosed()) {
            guests = MainActivity.realm.where(GuestsRealmModel.class).findAll().sort("date", Sort.DESCENDING);
            if (guests.size() <= 0) {
                txtNon.setVisibility(View.VISIBLE);
                imgNon.setVisibility(View.VISIBLE);
            } else {
                txtNon.setVisibility(View.INVISIBLE);
                imgNon.setVisibility(View.INVISIBLE);
            }
            FunsAdapter adapter = new FunsAdapter(getContext(), guests);
            // drop recycled views before attaching the new adapter
            recyclerView.getRecycledViewPool().clear();
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
            mSwipeLayout.setRefreshing(false);

        } else {
            //realm close
            txtNon.setText("Возникли непредвиденные проблемы.\nПожалуйста, перезагрузите приложение.");
            txtNon.setVisibility(View.VISIBLE);
            imgNon.setVisibility(View.VISIBLE);
            mSwipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void onRefresh() {
        // The spinner is stopped at once; any reload happens through the main activity.
        InstanceActivityHelper.getSingletonObject().getMainActivity().openFrame();
        mSwipeLayout.setRefreshing(false);
    }
}
