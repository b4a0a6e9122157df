/*
 * Wires four package buttons to one click handler, which maps each to a price and a type number.
 * checkMoney compares the price with the static MainActivity.balance. If the balance is enough,
 * MainActivity.replaceChoosePhoto receives the type; otherwise PrRequests shows its no-money
 * alert. On creation it shows toolbar frame 8, and the host must implement
 * OnFragmentInteractionListener.
 */
package com.dev.puer.vkstat.Fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.dev.puer.vkstat.requests.PrRequests;

/**
 * "ЗАКАЗАТЬ ПИАР": packages 1-4 as ExpandableListAdapter names them. A package costs as many coins
 * as it has views; with enough coins the user goes on to choose the photo.
 */
public class OrderPrFragment extends Fragment implements View.OnClickListener {

    private OnFragmentInteractionListener mListener;

    public OrderPrFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_order_pr, container, false);
        ((MainActivity) getActivity()).setActiveToolbarframe(8);
        // One listener serves all four buttons and dispatches on the view id in onClick.
        view.findViewById(R.id.order_package_standart).setOnClickListener(this);
        view.findViewById(R.id.order_package_gold).setOnClickListener(this);
        view.findViewById(R.id.order_package_platinum).setOnClickListener(this);
        view.findViewById(R.id.order_package_vip).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        // Price and type per button: standart 200 and 1, gold 750 and 2, platinum 1500 and 3, vip
        // 5000 and 4. Any other id does nothing.
        switch (view.getId()) {
            case R.id.order_package_standart:
                checkMoney(200, 1);
                break;
            case R.id.order_package_gold:
                checkMoney(750, 2);
                break;
            case R.id.order_package_platinum:
                checkMoney(1500, 3);
                break;
            case R.id.order_package_vip:
                checkMoney(5000, 4);
                break;
        }
    }

    /**
     * The test is >=, so a balance of exactly 750 buys gold and 749 does not. No coins are taken
     * from the balance in this method.
     */
    private void checkMoney(int money, int type) {
        try {
            if (MainActivity.balance >= money) {
                ((MainActivity) getActivity()).replaceChoosePhoto(type);
            } else {
                new PrRequests().allertNoMoney();
            }
        } catch (NullPointerException e) {
            // Any NullPointerException inside the try, such as from a null activity, becomes a
            // long toast on the activity held by InstanceActivityHelper instead of a crash.
            Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "Упс... Что-то пошло не так. Перезапустите приложение.", Toast.LENGTH_LONG).show();
        }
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
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
