/*
 * Hosts a two-tab screen whose tabs swap a PhotoFragment or a HistoryFragment into the child
 * container R.id.frame_container. onCreateView builds both custom tab views and shows the photo
 * page, and when the arguments allow it, it selects the history tab. onTabSelected then repaints
 * every tab through cleanTab, highlights the chosen tab and calls replacePhoto or replaceHistory.
 * Both replace methods check the container's current child and return early when it already holds
 * the wanted type. The host activity must implement OnFragmentInteractionListener, which onAttach
 * enforces and onDetach releases.
 */
package com.dev.puer.vkstat.Fragments;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.R;


public class PrFragment extends Fragment implements TabLayout.OnTabSelectedListener {
    /**
     * Bundle keys shared by newInstance and onCreate; if they stop matching, the arguments read
     * back as null.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private TabLayout allTabs;
    private TextView tabOne, tabTwo;

    private String mParam1;
    private String mParam2;

    /**
     * Host activity cast in onAttach and set to null in onDetach; onButtonPressed checks it before
     * forwarding.
     */
    private OnFragmentInteractionListener mListener;

    public PrFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the argument Bundle so the framework restores them when it re-creates
     * the fragment. It puts no "replaceHistory" flag, so the default of true in onCreateView
     * applies and the history tab opens first.
     */
    public static PrFragment newInstance(String param1, String param2) {
        PrFragment fragment = new PrFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is built with the bare constructor, which leaves
        // both fields null.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }

    }

    @RequiresApi(api = Build.VERSION_CODES.GINGERBREAD)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v=inflater.inflate(R.layout.fragment_pr, container, false);

        // The listener is attached only after setupTabIcons has added the tabs. TabLayout's
        // automatic selection of the first added tab therefore fires no onTabSelected and triggers
        // no replace.
        allTabs = v.findViewById(R.id.tabs);
        setupTabIcons();
        allTabs.addOnTabSelectedListener(this);

        // commit only queues this photo transaction, which is why replaceHistory runs pending
        // transactions before it checks the container.
        replacePhoto();

        if(getArguments()!=null) {
            // A missing key defaults to true. With arguments from newInstance, tab 1 is selected,
            // onTabSelected runs, and replaceHistory swaps the queued photo page for the history
            // page. Without any arguments the photo tab stays.
            if(getArguments().getBoolean("replaceHistory", true)) {
                allTabs.getTabAt(1).select();
            }
        }

        return v;
    }

    private void setupTabIcons() {

        // Both tabs inflate custom_tab2 with no parent, so TabLayout sizes the view. If the
        // tabMargin integer is missing, the left padding falls back to zero.
        tabOne = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab2, null);
        tabOne.setText("ПОКАЗ ФОТО");
        try {
            int left = getResources().getInteger(R.integer.tabMargin);
            tabOne.setPadding(left, 0, 0, 0);
        } catch (Resources.NotFoundException e) {
            tabOne.setPadding(0, 0, 0, 0);
        }
        tabOne.setCompoundDrawablePadding(5);

        tabTwo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab2, null);
        tabTwo.setText("МОЯ ИСТОРИЯ");
        try {
            int left = getResources().getInteger(R.integer.tabMargin);
            tabTwo.setPadding(left, 0, 0, 0);
        } catch (Resources.NotFoundException e) {
            tabTwo.setPadding(0, 0, 0, 0);
        }
        tabTwo.setCompoundDrawablePadding(5);

        // Tab 0 starts white with its highlighted icon and tab 1 grey, matching TabLayout's
        // selection of the first added tab.
        tabOne.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        tabOne.setCompoundDrawablesWithIntrinsicBounds( R.drawable.common_show_photo_pr, 0, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabOne));

        tabTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGrey2));
        tabTwo.setCompoundDrawablesWithIntrinsicBounds( R.drawable.common_my_history, 0, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabTwo));

        ((MainActivity) getActivity()).setActiveToolbarframe(7);
    }

    /**
     * Forwards the Uri to the host only while attached; calls made after onDetach are dropped.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener throws at once.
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
        mListener = null;
    }
    
    /**
     * Sets every tab to grey text and its plain icon before onTabSelected highlights one tab. A
     * position past 1 gets icon 0, which clears the drawable.
     */
    private void cleanTab() {
        for(int i=0;i<allTabs.getTabCount();i++) {

            ((TextView) allTabs.getTabAt(i).getCustomView()).setTextColor(ContextCompat.getColor(getContext(), R.color.colorGrey2));

            int icon = 0;
            switch (i) {
                case 0:
                    icon = R.drawable.common_show_photo;
                    break;
                case 1:
                    icon = R.drawable.common_my_history;
                    break;
            }
            ((TextView) allTabs.getTabAt(i).getCustomView()).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Clearing all tabs first means only the newly chosen tab ends up white, whichever tab was
        // selected before.
        cleanTab();

        ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));

        switch (tab.getPosition()) {
            case 0:

                ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_show_photo_pr, 0, 0, 0);

                replacePhoto();

                break;
            case 1:
                ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(R.drawable.common_my_history_pr, 0, 0, 0);

                replaceHistory();

                break;

        }
    }
    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Returns when the container's current child is already a PhotoFragment and otherwise replaces
     * whatever is there. Because commit only queues the transaction, the container reports the old
     * child until the queue runs.
     */
    public void replacePhoto() {

        //смена только при смене активности
        if(getChildFragmentManager().findFragmentById(R.id.frame_container) instanceof PhotoFragment) {
            return;
        }
        PhotoFragment fragment = new PhotoFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.frame_container, fragment).commit();

    }

    /**
     * Same guard as replacePhoto, for HistoryFragment. commitAllowingStateLoss lets the swap
     * proceed even after the host has saved its state; the change is then missing from that saved
     * state.
     */
    public void replaceHistory() {

        // a photo swap still pending (replacePhoto in onCreateView) must not hide from the check below
        getChildFragmentManager().executePendingTransactions();
        //смена только при смене активности
        if(getChildFragmentManager().findFragmentById(R.id.frame_container) instanceof HistoryFragment) {
            return;
        }
        HistoryFragment fragment = new HistoryFragment();
        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.frame_container, fragment).commitAllowingStateLoss();

    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
