/*
 * Inflates fragment_login and passes the login button's click to MainActivity.VKLogin; the
 * fragment holds no state of its own.
 */
package com.dev.puer.vkstat.Fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.R;

/**
 * Sign-in screen: one button that starts the VK login of MainActivity.
 */
public class LoginFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // The activity is looked up and cast at click time, which assumes a MainActivity host that
        // is still attached.
        view.findViewById(R.id.login_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).VKLogin();
            }
        });
        return view;
    }
}
