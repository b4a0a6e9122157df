/*
 * Shows a rating screen with two tabs. Tab 0 shows TopRatingFragment in R.id.rating_container
 * together with the frameRating block; tab 1 hides that block and shows AlbumFragment. onCreate
 * builds one Gson, OkHttp client and Retrofit service that both network methods share.
 * onCreateView builds the tabs, fills the container and starts both requests. Their asynchronous
 * callbacks touch views or show toasts only while isVisible() holds.
 */
package com.dev.puer.vkstat.Fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dev.puer.vkstat.Enum.Url;
import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.IsPremiumUser;
import com.dev.puer.vkstat.Models.RequestCountRating;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RatingFragment extends Fragment implements TabLayout.OnTabSelectedListener {

    /**
     * Filled by the countRating callback through setMuRating.
     */
    private TextView textMyRating;
    /**
     * The frameRating block, shown or hidden per tab by setFrameVisible.
     */
    private FrameLayout frameLayout;
    private TabLayout allTabs;
    private TextView tabOne, tabTwo;
    /**
     * Shared by the Retrofit converter and the callbacks, which pass each untyped body back
     * through it.
     */
    private Gson gson;
    private RetrofitInterface retrofitInterface;
    private Retrofit retrofit;
    public OkHttpClient okHttpClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        gson = new GsonBuilder().create();

        // Each of the three timeouts is 60 seconds, so a stalled connect, read or write ends in
        // onFailure after at most a minute for that phase.
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();

        // The service declares its bodies as Object, so the Gson converter yields generic maps and
        // lists that the callbacks convert into model classes later.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Url.base("https://rating.example/"))
                .build();
        retrofitInterface = retrofit.create(RetrofitInterface.class);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.rating_main, container, false);

        textMyRating = v.findViewById(R.id.txtMyRating);
        frameLayout = v.findViewById(R.id.frameRating);

        allTabs = v.findViewById(R.id.tabs);
        setupTabIcons();
        // By now the first tab is already selected from addTab, so the select call below counts as
        // a reselection. onTabReselected does nothing, which leaves addTop to fill the container.
        allTabs.setOnTabSelectedListener(this);

        allTabs.getTabAt(0).select();

        // The container is empty on first display. The type check skips it when a restored
        // TopRatingFragment is already there.
        addTop();

        // Both requests run in parallel each time the view is created, and their results arrive
        // later on the main thread.
        countRating();
        isPremiumUser();

        return v;
    }

    /**
     * Tab 0 starts white with its "on" icon and tab 1 grey with its "off" icon, matching the first
     * tab being selected when added. If tabMargin is missing, the left padding falls back to zero.
     */
    private void setupTabIcons() {

        tabOne = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab2, null);
        tabOne.setText("ТОП-100");
        try {
            int left = getResources().getInteger(R.integer.tabMargin);
            tabOne.setPadding(left, 0, 0, 0);
        } catch (Resources.NotFoundException e) {
            tabOne.setPadding(0, 0, 0, 0);
        }
        tabOne.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        tabOne.setCompoundDrawablePadding(5);
        tabOne.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_face_on2, 0, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabOne));

        tabTwo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab2, null);
        tabTwo.setText("ФОТО");
        try {
            int left = getResources().getInteger(R.integer.tabMargin);
            tabTwo.setPadding(left, 0, 0, 0);
        } catch (Resources.NotFoundException e) {
            tabTwo.setPadding(0, 0, 0, 0);
        }
        tabTwo.setCompoundDrawablePadding(5);
        tabTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGrey2));
        tabTwo.setCompoundDrawablesWithIntrinsicBounds( R.drawable.ic_photo_off2, 0, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabTwo));

        ((MainActivity) getActivity()).setActiveToolbarframe(4);
    }

    /**
     * Sets every tab to grey text and its "off" icon. A position past 1 gets icon 0, which removes
     * the drawable.
     */
    private void cleanTab() {
        for(int i=0;i<allTabs.getTabCount();i++) {

            ((TextView) allTabs.getTabAt(i).getCustomView()).setTextColor(ContextCompat.getColor(getContext(), R.color.colorGrey2));

            int icon = 0;
            switch (i) {
                case 0:
                    icon = R.drawable.ic_face_off2;
                    break;
                case 1:
                    icon = R.drawable.ic_photo_off2;
                    break;
            }
            ((TextView) allTabs.getTabAt(i).getCustomView()).setCompoundDrawablesWithIntrinsicBounds(icon, 0, 0, 0);

        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        cleanTab();

        ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));

        // Position 0 shows the frameRating block and the top page; position 1 hides the block and
        // shows the album page. Other positions are only repainted.
        switch (tab.getPosition()) {
            case 0:

                ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_face_on2, 0, 0, 0);

                setFrameVisible(true);

                replaceTop();

                break;
            case 1:
                ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_photo_on, 0, 0, 0);

                setFrameVisible(false);

                replaceAlbum();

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
     * Needs onCreateView to have run, because textMyRating is null before that.
     */
    public void setMuRating(String value) {
        textMyRating.setText(value);
    }

    /**
     * Sends the main activity's VK id under the key user_vk_id. A body with an error string
     * produces an error toast; otherwise a toast appears only when isPremium is true. A null body,
     * as Retrofit gives for a non-2xx response, is ignored.
     */
    private void isPremiumUser() {
        Map fields = new HashMap<>();
        fields.put("user_vk_id", InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId());
        Call<Object> call = retrofitInterface.isPremiumUser(fields);
        if(call != null)
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    if(response.body() != null) {
                        if(isVisible()) {
                            // The body is a generic Gson map. Serializing it back to JSON and
                            // parsing that into IsPremiumUser gives typed access.
                            IsPremiumUser premium = gson.fromJson(gson.toJson(response.body()), IsPremiumUser.class);

                            if (premium.getError() != null) {
                                if (isVisible()) {
                                    Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "ОШИБКА! " + premium.getError(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                if (premium.isPremium()) {
                                    Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "Вы премиум списке!", Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if(isVisible()) {
                        Toast.makeText(getContext(), "ОШИБКА! Не удалось получить рейтинг!", Toast.LENGTH_LONG).show();
                    }
                }
            });
    }

    /**
     * Sends the static MainActivity.rating under the key rating. On success the header shows the
     * returned place and total; for example, rating 7 and all 250 put 7 and 250 into the text. An
     * error string is shown as a toast instead.
     */
    private void countRating() {
        Map fields = new HashMap<>();
        fields.put("rating", MainActivity.rating);
        Call<Object> call = retrofitInterface.countRating(fields);
        if(call != null)
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {

                    if(response.body() != null) {

                        // The reply may arrive after the user has left the screen; isVisible keeps
                        // the callback away from a view that is gone.
                        if(isVisible()) {
                            RequestCountRating count = gson.fromJson(gson.toJson(response.body()), RequestCountRating.class);

                            if (count.getError() != null) {
                                if (isVisible()) {
                                    Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "ОШИБКА! " + count.getError(), Toast.LENGTH_LONG).show();
                                }
                            } else {
                                if (isVisible()) {
                                    setMuRating("Ваше место в топе: " + count.getRating() + " из " + count.getAll());
                                }
                            }
                        }
                    }
                }
                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if(isVisible()) {
                        Toast.makeText(getContext(), "ОШИБКА! Не удалось получить рейтинг!", Toast.LENGTH_LONG).show();
                    }
                }
            });
    }

    /**
     * Returns early when the container already holds an AlbumFragment; otherwise commit queues the
     * replacement.
     */
    public void replaceAlbum() {

        //смена только при смене активности
        if(getChildFragmentManager().findFragmentById(R.id.rating_container) instanceof AlbumFragment) {
            return;
        }
        AlbumFragment fragment = new AlbumFragment();

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.rating_container, fragment).commit();

    }

    /**
     * Runs on each selection of tab 0. The type check keeps a second TopRatingFragment from
     * replacing one that is already shown.
     */
    public void replaceTop() {

        //смена только при смене активности
        if(getChildFragmentManager().findFragmentById(R.id.rating_container) instanceof TopRatingFragment) {
            return;
        }
        TopRatingFragment fragment = new TopRatingFragment();

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.rating_container, fragment).commit();

    }

    /**
     * Same guard as replaceTop. On a first display the container is empty; a restored album page
     * is replaced, since the view starts on the top tab.
     */
    public void addTop() {

        //смена только при смене активности
        if(getChildFragmentManager().findFragmentById(R.id.rating_container) instanceof TopRatingFragment) {
            return;
        }
        TopRatingFragment fragment = new TopRatingFragment();

        FragmentManager fragmentManager = getChildFragmentManager();
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN).replace(R.id.rating_container, fragment).commit();

    }

    /**
     * GONE, unlike INVISIBLE, also gives up the block's space in the layout.
     */
    public void setFrameVisible(boolean isVisible) {
        if(isVisible) {
            frameLayout.setVisibility(View.VISIBLE);
        } else {
            frameLayout.setVisibility(View.GONE);
        }
    }
}
