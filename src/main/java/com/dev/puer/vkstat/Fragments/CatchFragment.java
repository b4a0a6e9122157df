/*
 * Shows two tabs: a list of guest entries and a referral link the user can copy or share on VK.
 * Loading is a chain. downloadContent(1) fetches the referal string and starts a short-link
 * request, then calls downloadContent(2). That call loads the guest list into jumps, getJumpers
 * adds VK profile data, and openFrameJumpers decides which entries are open and binds them to the
 * RecyclerView. jumps, referal and the swipe spinner are shared by these callbacks, which finish
 * out of order. The tab listener switches which of the two frames is visible.
 */
package com.dev.puer.vkstat.Fragments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dev.puer.vkstat.Adapters.JumpAdapter;
import com.dev.puer.vkstat.Enum.Url;
import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.dev.puer.vkstat.Listners.RecyclerItemClickListener;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.JSONGeneral;
import com.dev.puer.vkstat.Models.JumpModelPlus;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.dev.puer.vkstat.helpers.ParserHelper;
import com.dev.puer.vkstat.helpers.SettingsHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.dialogs.VKShareDialog;
import com.vk.sdk.dialogs.VKShareDialogBuilder;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The fragment listens for its own swipe refreshes, tab changes and button clicks, so all three
 * are routed through the overrides below.
 */
public class CatchFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener, TabLayout.OnTabSelectedListener, View.OnClickListener{
    private static final String TAG = "com.dev.puer.guestsvk";
    private RecyclerView recyclerView;
    /**
     * Holds the guest entries. The whole chain mutates it: it is cleared and refilled on each
     * guest load, enriched in place, sorted and flagged, then handed to a fresh JumpAdapter.
     */
    private ArrayList<JumpModelPlus> jumps;
    private JumpAdapter adapter;
    private TextView tabOne, tabTwo, txtNon, txtLink;
    private TabLayout allTabs;
    private Animation anim, anim2, anim3, anim4;
    private LinearLayout linkLayout;
    private FrameLayout listFrame;
    private ImageView imgNon;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * Starts empty and is filled from the "referal" key of the first server response. If that key
     * is missing, the earlier value stays. The clipboard copy and the share dialog both use it as
     * is, not the shortened form.
     */
    private String referal="";
    private RetrofitInterface retrofitInterface;
    private Gson gson;

    public CatchFragment() {
        // Required empty public constructor
    }

    /**
     * Lets outside code reach the tab strip that onCreateView builds; it is null before the view
     * exists.
     */
    public TabLayout getAllTabs() {
        return allTabs;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.catch_main, container, false);
        // anim and anim4 are used when a frame slides in; anim2 and anim3 are used when a frame
        // slides out. frameVisible picks among them.
        anim = AnimationUtils.loadAnimation(getContext(), R.anim.trans);
        anim4 = AnimationUtils.loadAnimation(getContext(), R.anim.trans2);
        anim2 = AnimationUtils.loadAnimation(getContext(), R.anim.trans_out);
        anim3 = AnimationUtils.loadAnimation(getContext(), R.anim.trans_out2);
        allTabs = view.findViewById(R.id.tabs);
        linkLayout = view.findViewById(R.id.link_frame);
        listFrame = view.findViewById(R.id.jump_frame);
        FrameLayout blurFrame = view.findViewById(R.id.blurFrame);
        txtNon = view.findViewById(R.id.txtNon);
        imgNon = view.findViewById(R.id.imgNon);

        mSwipeLayout=view.findViewById(R.id.swipe_jump);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.colorDarkBlue, R.color.blue_swipe);

        Button butCopy = view.findViewById(R.id.butCopyLink);
        Button butLinkWall = view.findViewById(R.id.butLinkWall);
        butCopy.setOnClickListener(this);
        butLinkWall.setOnClickListener(this);

        txtLink = view.findViewById(R.id.txtLink);
        recyclerView = view.findViewById(R.id.recycler_view_jump);
        jumps = new ArrayList<>();
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Taps are handled by the listner field rather than by the adapter. It reads jumps by
        // position, so it always sees the list that is bound right now.
        recyclerView.addOnItemTouchListener(listner);
        setupTabIcons();
        allTabs.addOnTabSelectedListener(this);

        gson = new GsonBuilder()
                .create();

        // The Gson instance is shared with the response handlers, which turn the untyped Object
        // body back into JSON text for org.json parsing.
        retrofitInterface =new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Url.base("https://api.example/"))
                .build()
                .create(RetrofitInterface.class);
        // Selects the first tab so that the guest list frame is the one marked active.
        allTabs.getTabAt(0).select();
        // Posting defers the start until the view is attached. The spinner then shows and the full
        // chain starts with index 1, so the link and the list both load once on open.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                downloadContent(1);
            }
        });
        return view;
    }

    // OnClickListener for recyclerView
    RecyclerItemClickListener listner = new RecyclerItemClickListener(getContext(), new RecyclerItemClickListener.OnItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
            // An open entry opens that guest's VK profile page by numeric id. A locked entry (see
            // openFrameJumpers) asks the main activity to show its blur alert instead.
            if (jumps.get(position).isOpen()) {
                Intent vkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/id" + jumps.get(position).getR_user_vk_id_guest()));
                startActivity(vkIntent);
            }else {
                InstanceActivityHelper.getSingletonObject().getMainActivity().allertBlur();
            }
        }
    });

    /**
     * index 1 loads the referal and then moves on to 2; index 2 loads the guest list. Any other
     * value leaves call null, so nothing is sent and the spinner set just above stays on.
     */
    public void downloadContent(final int index){
        mSwipeLayout.setRefreshing(true);
        Call<Object> call = null;
        JSONGeneral obj = new JSONGeneral();
        // Both requests carry only the current user's VK id, taken from the main activity
        // singleton.
        obj.setId_vk(InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId());
        switch (index){
            case 1:
                call = retrofitInterface.getRefer(obj);
                break;
            case 2:
                call = retrofitInterface.getGuest(obj);
                break;
        }
        if (call != null) {
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    switch (index){
                        case 1:
                            try {
                                // The body comes back as a generic Object. It is written back to
                                // JSON text with gson so that org.json can read the named key.
                                JSONObject jsObject = new JSONObject(gson.toJson(response.body()));
                                referal = jsObject.getString("referal");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            // The short link and the guest load start together without waiting on
                            // each other. A parse failure still reaches both, with referal
                            // unchanged.
                            createShortLink(referal);
                            downloadContent(2);
                            break;
                        case 2:
                            // Clearing before parsing keeps a refresh from stacking entries on top
                            // of the last load. A parse failure part way keeps the entries read so
                            // far.
                            jumps.clear();
                            try {
                                JSONObject jsObject = new JSONObject(gson.toJson(response.body()));
                                JSONArray all = jsObject.getJSONArray("all");
                                for (int i = 0; i<all.length(); i++){
                                    // Each entry starts as open with its date converted by
                                    // parserUnix and its guest id; the profile fields are filled
                                    // later by getJumpers.
                                    jumps.add(new JumpModelPlus(ParserHelper.getInstance().parserUnix(all.getJSONObject(i).getString("r_date_add")),
                                            all.getJSONObject(i).getInt("r_user_vk_id_guest"), true));
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                            getJumpers();
                            break;
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "ОШИБКА ПОДКЛЮЧЕНИЯ! " +
                            "Проверьте соединение с интернетом и попробуйте еще!", Toast.LENGTH_LONG).show();

                    // On network failure the chain still moves forward. A failed referal load goes
                    // on to the guest load, and a failed guest load shows an empty list, so the
                    // spinner is always turned off in the end.
                    switch (index){
                        case 1:
                            downloadContent(2);
                            break;
                        case 2:
                            jumps.clear();
                            getJumpers();
                            break;
                    }
                }
            });
        }
    }
    /**
     * Builds the id list for VK users.get and merges the returned profile fields into jumps, then
     * always ends in openFrameJumpers, whether offline, on success or on error.
     */
    public void getJumpers() {
        Log.d(TAG, "getFans()");
        String keyJumpers = "";
        // Joins the ids with ", " and no trailing separator. For example, guests 5, 7 and 9 give
        // "5, 7, 9".
        for (int i = 0; i < jumps.size(); i++) {
            keyJumpers += jumps.get(i).getR_user_vk_id_guest();
            if (i!=jumps.size()-1){
                keyJumpers += ", ";
            }
        }
        // The context is cast to MainActivity to ask about the connection. When offline, the
        // dialog is shown and the list is bound without profile data.
        if (getContext() != null && !((MainActivity) getContext()).isConnected()){
            offlineDialog();
            openFrameJumpers();
        }else {
            VKApi.users().get(VKParameters.from("user_ids", keyJumpers, "fields", "city, common_count, photo_100, online")).executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    super.onComplete(response);

                    try {
                        JSONArray respArray = response.json.getJSONArray("response");
                        Log.d(TAG, "getJumpers() jumps.size() == respon.length()");
                        // Matches by id across both lists, which is O(n·m). Entries that get no
                        // matching response object keep only their id and date.
                        for (int i = 0; i < respArray.length(); i++) {
                            for (int ii = 0; ii < jumps.size(); ii++) {
                                Log.d(TAG, respArray.getJSONObject(i).getString("id") + " : " + jumps.get(ii).getR_user_vk_id_guest());

                                if (respArray.getJSONObject(i).getInt("id") == jumps.get(ii).getR_user_vk_id_guest()) {
                                    // Each field is copied only when the response has it and it is
                                    // not null, so missing city, photo, online or name data leaves
                                    // the model's value untouched.
                                    if (!respArray.getJSONObject(i).isNull("city")) {
                                        jumps.get(ii).setCity(respArray.getJSONObject(i).getJSONObject("city").getString("title"));
                                    }
                                    if (!respArray.getJSONObject(i).isNull("photo_100")) {
                                        jumps.get(ii).setPhoto_100(respArray.getJSONObject(i).getString("photo_100"));
                                    }
                                    if (!respArray.getJSONObject(i).isNull("common_count")) {
                                        jumps.get(ii).setCommon_count(respArray.getJSONObject(i).getInt("common_count"));
                                    }
                                    if (!respArray.getJSONObject(i).isNull("online")) {
                                        jumps.get(ii).setOnline(respArray.getJSONObject(i).getInt("online"));
                                    }
                                    if (!respArray.getJSONObject(i).isNull("first_name")) {
                                        jumps.get(ii).setFirst_name(respArray.getJSONObject(i).getString("first_name"));
                                    }
                                    if (!respArray.getJSONObject(i).isNull("last_name")) {
                                        jumps.get(ii).setLast_name(respArray.getJSONObject(i).getString("last_name"));
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    openFrameJumpers();
                }

                @Override
                public void onError(VKError error) {
                    super.onError(error);
                    Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "ОШИБКА ПОДКЛЮЧЕНИЯ! " +
                            "Проверьте соединение с интернетом и попробуйте еще!", Toast.LENGTH_LONG).show();
                    openFrameJumpers();
                }
            });
        }

    }

    /**
     * Decides which entries are unlocked, then rebinds. Full or no-demo users, users who have not
     * used the preview yet, and users inside the one-day window get a date-sorted list with every
     * entry open. Everyone else gets the server order with only the first three open.
     */
    private void openFrameJumpers() {
        if (SettingsHelper.getInstance().isFull() || SettingsHelper.getInstance().isNoDemo()) {
            Log.d(TAG, "Full");
            updateJumpersReverse();
            for (int i = 0; i < jumps.size(); i++) {
                jumps.get(i).setIsOpen(true);
            }
        } else {
            Log.d(TAG, "isNotFull");
            // This branch runs when the preview flag is false. It opens everything once and then
            // reports the preview as used through the main activity.
            if (!SettingsHelper.getInstance().getRobolikerPreview()) {
                Log.d(TAG,"PreviewOpen");
                updateJumpersReverse();
                for (int i = 0; i < jumps.size(); i++) {
                    jumps.get(i).setIsOpen(true);
                }
                InstanceActivityHelper.getSingletonObject().getMainActivity().sendPreviewUsed();
            } else {
                if (SettingsHelper.getInstance().isOneDayOpen()) {
                    Log.d(TAG, "oneDayOpen");
                    updateJumpersReverse();
                    for (int i = 0; i < jumps.size(); i++) {
                        jumps.get(i).setIsOpen(true);
                    }
                } else {
                    // Only indexes 0 to 2 are open. With five entries, 0, 1 and 2 are open and 3
                    // and 4 stay locked, and tapping a locked entry leads to the blur alert.
                    for (int i = 0; i < jumps.size(); i++) {
                        if (i < 3){
                            jumps.get(i).setIsOpen(true);
                        }else {
                            jumps.get(i).setIsOpen(false);
                        }
                    }
                }
            }
        }

        // A new adapter is made on every load. The recycled view pool is cleared so that holders
        // from the old adapter are not reused for the new one.
        adapter = new JumpAdapter(getContext(), jumps);
        recyclerView.getRecycledViewPool().clear();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        // An empty list shows the placeholder text and image; any entries hide them again.
        if (jumps.size()<= 0){
            txtNon.setVisibility(View.VISIBLE);
            imgNon.setVisibility(View.VISIBLE);
        } else {
            txtNon.setVisibility(View.INVISIBLE);
            imgNon.setVisibility(View.INVISIBLE);
        }
        // This is the single point where the swipe spinner stops for the whole chain.
        mSwipeLayout.setRefreshing(false);
    }
    /**
     * Bubble sort in place, newest date first. Dates 10, 30, 20 become 30, 10, 20 and then 30, 20,
     * 10 on the first pass, and the second pass makes no change.
     */
    private void updateJumpersReverse() {
        //     сортируем по дате от последней
        JumpModelPlus j;
        for (int i = jumps.size() - 1; i >= 0; i--) {
            for (int k = 0; k < i; k++) {
                if (jumps.get(k).getR_date_add() < jumps.get(k + 1).getR_date_add()) {
                    // The swapped item is a field-by-field copy that does not carry the open flag.
                    // Every caller sets the flags only after sorting, so the flag is not lost.
                    j = new JumpModelPlus();
                    j.setR_user_vk_id_guest(jumps.get(k).getR_user_vk_id_guest());
                    j.setR_date_add(jumps.get(k).getR_date_add());
                    j.setCommon_count(jumps.get(k).getCommon_count());
                    j.setFirst_name(jumps.get(k).getFirst_name());
                    j.setLast_name(jumps.get(k).getLast_name());
                    j.setPhoto_100(jumps.get(k).getPhoto_100());
                    j.setOnline(jumps.get(k).getOnline());
                    j.setCity(jumps.get(k).getCity());

                    jumps.set(k, jumps.get(k + 1));
                    jumps.set(k + 1, j);
                }
            }
        }
    }

    /**
     * Asks VK's utils.getShortLink for a public short form of referal and shows it. On any
     * exception or request error the full referal is shown instead, so the link field is never
     * left empty after a response.
     */
    private void createShortLink(final String referal) {
        VKRequest method = new VKRequest("utils.getShortLink", VKParameters.from("url", referal, "private", 0));
        method.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                try {
                    JSONObject shortLinkObj = response.json.getJSONObject("response");
                    txtLink.setText(shortLinkObj.getString("short_url"));
                 } catch (Exception e) {
                    txtLink.setText(referal);
                    e.printStackTrace();
                }
            }
            @Override
            public void onError(VKError error) {
                super.onError(error);
                txtLink.setText(referal);
            }
        });

    }

    /**
     * Creates both tabs from one custom TextView layout. The first starts white with its "on" icon
     * and the second grey with its "off" icon, matching the initial selection.
     */
    private void setupTabIcons() {
        tabOne = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab2, null);
        tabOne.setText("ПЕРЕХОДЫ");
        try{
            // The left padding comes from an integer resource. If that resource is not found, the
            // padding falls back to zero rather than crashing.
            tabOne.setPadding(getResources().getInteger(R.integer.tabMargin), 0, 0, 0);
        }catch (Resources.NotFoundException e){
            tabOne.setPadding(0, 0, 0, 0);
        }
        tabOne.setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        tabOne.setCompoundDrawablePadding(5);
        tabOne.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_jump_on, 0, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabOne));

        tabTwo = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.custom_tab2, null);
        tabTwo.setText("ССЫЛКА");
        try{
            tabTwo.setPadding(getResources().getInteger(R.integer.tabMargin), 0, 0, 0);
        }catch (Resources.NotFoundException e){
            tabTwo.setPadding(0, 0, 0, 0);
        }
        tabTwo.setCompoundDrawablePadding(5);
        tabTwo.setTextColor(ContextCompat.getColor(getContext(), R.color.colorGrey2));
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_link_off, 0, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabTwo));
    }
    /**
     * Resets every tab to grey with its "off" icon before onTabSelected highlights one. The index
     * cases follow the order in which setupTabIcons added the tabs, and any further tab gets no
     * icon because icId stays 0.
     */
    private void cleanTab() {
        for (int i = 0; i < allTabs.getTabCount(); i++) {
            ((TextView) allTabs.getTabAt(i).getCustomView()).setTextColor(ContextCompat.getColor(getContext(), R.color.colorGrey2));
            int icId = 0;
            switch (i) {
                case 0:
                    icId = R.drawable.ic_jump_off;
                    break;
                case 1:
                    icId = R.drawable.ic_link_off;
                    break;

            }

            ((TextView) allTabs.getTabAt(i).getCustomView()).setCompoundDrawablesWithIntrinsicBounds(icId, 0, 0, 0);

        }
    }

    @Override
    public void onRefresh() {
        // A pull-to-refresh reloads only the guest list; the referal and short link stay as they
        // were loaded first.
        downloadContent(2);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        int frameVisibly = 0;
        cleanTab();
        ((TextView) tab.getCustomView()).setTextColor(ContextCompat.getColor(getContext(), R.color.colorWhite));
        // The tab is identified by comparing its custom view with the stored tabOne and tabTwo. A
        // view matching neither leaves 0, which hides both frames.
        if (tab.getCustomView().equals(tabOne)) {
            ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_jump_on, 0, 0, 0);
            frameVisibly = 1;
        }else if (tab.getCustomView().equals(tabTwo)) {
            ((TextView)tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_link_on, 0, 0, 0);
            frameVisibly = 2;
        }
        frameVisible(frameVisibly);
    }

    /**
     * 0 hides both frames, 1 shows the list, and 2 shows the link. A frame is hidden only if it is
     * VISIBLE and shown only if it is INVISIBLE, so a GONE frame is left as is.
     */
    private void frameVisible(int visibly){
        switch (visibly){
            case 0:
                if (listFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 1: activeFrame3");
                    // On the way out the animation starts before the view is made invisible. On
                    // the way in the view is made visible first so that the animation can be seen.
                    listFrame.startAnimation(anim3);
                    listFrame.setVisibility(View.INVISIBLE);
                }
                if (linkLayout.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 1: activeFrame");
                    linkLayout.startAnimation(anim2);
                    linkLayout.setVisibility(View.INVISIBLE);
                }
                break;
            case 1:
                if (linkLayout.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 1: activeFrame3");
                    linkLayout.startAnimation(anim3);
                    linkLayout.setVisibility(View.INVISIBLE);
                }
                if (listFrame.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 1: activeFrame");
                    listFrame.setVisibility(View.VISIBLE);
                    listFrame.startAnimation(anim4);
                }
                break;
            case 2:
                if (listFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 1: activeFrame3");
                    listFrame.startAnimation(anim2);
                    listFrame.setVisibility(View.INVISIBLE);
                }
                if (linkLayout.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 1: activeFrame");
                    linkLayout.setVisibility(View.VISIBLE);
                    linkLayout.startAnimation(anim);
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }

    @Override
    public void onClick(View view) {

        // The copy button puts referal on the clipboard with an empty label. The wall button opens
        // VK's share dialog, but only after the user confirms a tip dialog.
        switch (view.getId()){
            case R.id.butCopyLink:
                ClipboardManager clipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("", referal);
                clipboard.setPrimaryClip(clip);
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Ссылка скопирована!")
                        .setMessage("Совет по использованию: добавьте ссылку-ловушку в профиле ВКонтакте в разделе \"Информации о себе\" и вставьте ссылку в поле \"Личный сайт\", затем нажмитие кнопку \"Сохранить\"")
                        .setIcon(R.drawable.ic_atention)
                        .setCancelable(false)
                        .setPositiveButton("Добавить в \"Личный сайт\"",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        // Opens VK's contacts edit page so that the user can paste
                                        // the copied link into their profile.
                                        Intent vkIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://vk.com/edit?act=contacts"));
                                        startActivity(vkIntent);
                                        dialog.cancel();
                                    }
                                })
                        .setNegativeButton("Закрыть",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {
                                        dialog.cancel();
                                    }
                                });
                AlertDialog alert = builder.create();
                alert.show();
                break;
            case R.id.butLinkWall:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(getContext());
                // The tip dialog cannot be cancelled and its only button is the negative "Ок", so
                // pressing it is the only way to reach the share dialog.
                builder1.setTitle("Небольшой совет:")
                        .setMessage("Напишите интригующий текст к Вашей публикации - так Вы привлечете больше гостей!")
                        .setIcon(R.drawable.ic_atention)
                        .setCancelable(false)
                        .setNegativeButton("Ок",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int id) {

                                        VKShareDialogBuilder vkShareDialogBuilder = new VKShareDialogBuilder();
                                        vkShareDialogBuilder.setShareDialogListener(new VKShareDialog.VKShareDialogListener() {
                                            @Override
                                            public void onVkShareComplete(int postId) {
                                                // After a successful post the main activity is told
                                                // to go offline on VK; it is checked for null first,
                                                // since the singleton may no longer hold an
                                                // activity.
                                                if (InstanceActivityHelper.getSingletonObject().getMainActivity() != null){
                                                    InstanceActivityHelper.getSingletonObject().getMainActivity().setVkOffline();
                                                }
                                            }

                                            @Override
                                            public void onVkShareCancel() {
                                            }

                                            @Override
                                            public void onVkShareError(VKError error) {
                                            }
                                        });
                                        // The post text is preset and the attachment is the full
                                        // referal, not the short link shown on screen.
                                        vkShareDialogBuilder.setText("WOW\u203c Это просто невероятно \ud83d\ude31\ud83d\ude06").setAttachmentLink("Ссылка", referal);
                                        vkShareDialogBuilder.show(getFragmentManager(), "Shape");
                                        dialog.cancel();
                                    }
                                })
                        ;
                AlertDialog alert1 = builder1.create();
                alert1.show();
                break;
        }
    }

    /**
     * A modal warning that cannot be cancelled; its only button just closes it. getJumpers calls
     * it when MainActivity reports no connection.
     */
    public void offlineDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("ОТСУТСТВУЕТ ПОДКЛЮЧЕНИЕ К ИНТЕРНЕТУ!")
                .setMessage("Для работы приложения необходимо подключение к интернету!\nПроверьте соединение с интернетом и попробуйте еще!")
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });
        AlertDialog alert1 = builder.create();
        alert1.show();
    }

}
