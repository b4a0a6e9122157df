/*
 * Shows the coin balance and four purchase buttons, and each button forwards a purchase request to
 * the hosting MainActivity. onCreateView makes this fragment the click listener of every button,
 * fills the balance text from MainActivity.balance, and reads the stored balance from
 * SettingsHelper into moneyIs.
 */
package com.dev.puer.vkstat.Fragments;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.HistoryItem;
import com.dev.puer.vkstat.Models.PayModel;
import com.dev.puer.vkstat.Models.UserRobolikerModel;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.SettingsHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;

public class MonetsFragment extends Fragment implements View.OnClickListener, View.OnTouchListener {


    private LinearLayout settingsLayout;
    private LinearLayout tableLayout;
    private LinearLayout likePayLayout;
    private LinearLayout funPayLayout;
    private LinearLayout moneyLayout;
    private TabLayout allTabs;
    private TextView tabOne;
    private TextView tabTwo;
    private RecyclerView recyclerView;
    private FrameLayout frame1;
    private FrameLayout frame2;
    private FrameLayout buy100;
    private FrameLayout buy500;
    private FrameLayout buy1000;
    private FrameLayout buy10000;
    private TextView moneyIn;
    private FrameLayout historyLayout;
    private ToggleButton butRusia;
    private ToggleButton butUkraine;
    private ToggleButton butBY;
    private static final String TAG = "com.dev.puer.guestsvk";
    public ArrayList<HistoryItem> historyItems;
    private PayModel payModel;
    private Gson gson;
    private ProgressDialog progress;

    private int moneyIs;
    private UserRobolikerModel vkUser;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.money_layout, container, false);
        progress = new ProgressDialog(getContext());
        progress.setMessage("Пожалуйста подождите...");
        progress.setCancelable(false);
        buy100 = (FrameLayout) rootView.findViewById(R.id.butmoney100);
        buy100.setOnClickListener(this);
        buy500 = (FrameLayout) rootView.findViewById(R.id.butmoney500);
        buy500.setOnClickListener(this);
        buy1000 = (FrameLayout) rootView.findViewById(R.id.butmoney1000);
        buy1000.setOnClickListener(this);
        buy10000 = (FrameLayout) rootView.findViewById(R.id.butmoney10000);
        buy10000.setOnClickListener(this);
        moneyIn = (TextView) rootView.findViewById(R.id.moneyInMoney);
        payModel = new PayModel(getContext());
        gson = new GsonBuilder().create();

        // The shown balance comes from the static MainActivity.balance, while moneyIs is read from
        // SettingsHelper; these are two separate sources.
        moneyIn.setText(String.valueOf(MainActivity.balance));
        // parseInt throws NumberFormatException if the balance's string form is not a plain int,
        // for example "12.5" or a value above 2147483647.
        moneyIs = Integer.parseInt(String.valueOf(SettingsHelper.getInstance().getRobolikerBalance()));
        return rootView;
    }



    @Override
    public void onClick(View view) {
        // Maps the pressed button to a product index for MainActivity.buy: butmoney100 to 2,
        // butmoney500 to 3, butmoney1000 to 4 and butmoney10000 to 5. Any other id does nothing.
        // The cast requires this fragment to be hosted by MainActivity, otherwise it throws
        // ClassCastException.
        switch (view.getId()) {
            case R.id.butmoney100: {
                ((MainActivity) getActivity()).buy(2);
                break;
            }
            case R.id.butmoney500: {
                ((MainActivity) getActivity()).buy(3);
                break;
            }
            case R.id.butmoney1000: {
                ((MainActivity) getActivity()).buy(4);
                break;
            }
            case R.id.butmoney10000: {
                ((MainActivity) getActivity()).buy(5);
                break;
            }
            default:
                break;
        }
    }

    /**
     * Returning false leaves every touch unconsumed, so the view's normal click handling still
     * runs.
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return false;
    }

}
