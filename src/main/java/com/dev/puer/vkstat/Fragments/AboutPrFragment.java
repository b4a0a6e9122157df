/*
 * Inflates fragment_about_pr and passes clicks on its order button to MainActivity.replaceOrderPr.
 * On creation it tells MainActivity to show toolbar frame 6. The hosting activity must implement
 * OnFragmentInteractionListener, or attaching throws.
 */
package com.dev.puer.vkstat.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.R;

/**
 * "КАК РАБОТАЕТ ПИАР": explains the promotion and leads on to ordering it. Toolbar frame 6 holds
 * the back button to PrFragment.
 */
public class AboutPrFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    public AboutPrFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The cast below assumes the host is MainActivity; any other host throws
        // ClassCastException.
        View view = inflater.inflate(R.layout.fragment_about_pr, container, false);
        ((MainActivity) getActivity()).setActiveToolbarframe(6);
        // The activity is fetched at click time, so the tap only works while the fragment is
        // attached.
        view.findViewById(R.id.about_pr_order_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).replaceOrderPr();
            }
        });
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails fast with a RuntimeException that names the context when the host lacks the
        // interface.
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
        // Cleared on detach so the fragment no longer refers to the old activity.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
