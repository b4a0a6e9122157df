/*
 * Binds an ExpandableListAdapter to all PRGuest rows and all HistoryUserInfo rows in
 * MainActivity's Realm. A change listener on the live PRGuest results refreshes the adapter and
 * the empty-state label. The listener is added in onCreateView and removed in onDestroyView, which
 * ties it to the lifetime of the view. The host must implement OnFragmentInteractionListener.
 */
package com.dev.puer.vkstat.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.dev.puer.vkstat.Adapters.ExpandableListAdapter;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.PRGuest;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.RealmModel.HistoryUserInfo;

import io.realm.RealmChangeListener;
import io.realm.RealmResults;

/**
 * "МОЯ ИСТОРИЯ": the bought PR packages and the reactions to them, as stored by
 * PrRequests.getPRGuests and getUsersPrInfo. The rows may arrive after the view is built, so the
 * list follows changes of the query.
 */
public class HistoryFragment extends Fragment {

    private OnFragmentInteractionListener mListener;
    /**
     * Kept as a field so onDestroyView can remove the listener and setEmptyText can read the row
     * count.
     */
    private RealmResults<PRGuest> prGuests;
    private ExpandableListAdapter adapter;
    private TextView emptyText;

    public HistoryFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);
        emptyText = (TextView) view.findViewById(R.id.history_empty);
        ExpandableListView listView = (ExpandableListView) view.findViewById(R.id.history_list);

        prGuests = MainActivity.realm.where(PRGuest.class).findAll();
        // No listener is registered on this query here; the list is redrawn when the PRGuest
        // results change.
        RealmResults<HistoryUserInfo> userInfos = MainActivity.realm.where(HistoryUserInfo.class).findAll();
        adapter = new ExpandableListAdapter(getContext(), prGuests, userInfos);
        listView.setAdapter(adapter);
        // Runs after a committed change to the PRGuest rows. It notifies the adapter before
        // updating the label, so the list and the label change together.
        prGuests.addChangeListener(new RealmChangeListener<RealmResults<PRGuest>>() {
            @Override
            public void onChange(RealmResults<PRGuest> results) {
                adapter.notifyDataSetChanged();
                setEmptyText();
            }
        });
        // Sets the first state here, because the listener only fires on a later change.
        setEmptyText();
        return view;
    }

    private void setEmptyText() {
        // The label is shown only when there are zero rows; with one or more rows it is set to
        // GONE and takes no space.
        emptyText.setVisibility(prGuests.size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every listener on this results object, so an old view's adapter and TextView are
        // not updated after the view is destroyed.
        prGuests.removeAllChangeListeners();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException when the host lacks the interface.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so no reference to the old activity remains.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
