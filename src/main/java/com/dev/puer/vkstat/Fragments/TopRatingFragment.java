/*
 * Shows a leaderboard of ratings. On view creation it starts the refresh spinner and fetches the
 * top list from the rating service. It joins the paid entries and the top-100 entries into
 * topList. getTopInfo then fetches names, city and photo for all those ids in one VK users.get
 * request and merges them in, and updateAdapter redraws the list and stops the spinner. Tapping a
 * row opens that user's VK profile. For anyone but the logged-in user, the tap also records a
 * guest visit through GuestAdder.
 */
package com.dev.puer.vkstat.Fragments;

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
import android.widget.Toast;

import com.dev.puer.vkstat.Adapters.TopAdapter;
import com.dev.puer.vkstat.Enum.Url;
import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.dev.puer.vkstat.Listners.RecyclerItemClickListener;
import com.dev.puer.vkstat.Models.RequestTopRating;
import com.dev.puer.vkstat.Models.RequestVKTOP;
import com.dev.puer.vkstat.Models.TopModelPlus;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.GuestAdder;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.dev.puer.vkstat.helpers.SettingsHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TopRatingFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "myTag";
    private RecyclerView recyclerView;
    private TopAdapter adapter = null;
    private SwipeRefreshLayout mSwipeLayout;

    /**
     * Replaced by a new list on each successful load; updateAdapter hands the new reference to the
     * adapter.
     */
    private ArrayList<TopModelPlus> topList;

    private Retrofit retrofit;
    private RetrofitInterface retrofitInterface;
    private Gson gson;
    public OkHttpClient okHttpClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gson = new GsonBuilder()
                .create();
        // Connect, read and write each get a 60-second timeout.
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .writeTimeout(60,TimeUnit.SECONDS)
                .build();
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Url.base("https://rating-service.example/"))
                .build();
        retrofitInterface = retrofit.create(RetrofitInterface.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.top_main, container, false);

        mSwipeLayout = view.findViewById(R.id.swipetop);
        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.colorDarkBlue, R.color.blue_swipe);

        recyclerView = view.findViewById(R.id.recycler_view_top);

        // Starts empty, so the list shows no rows until the first load completes.
        topList = new ArrayList<>();
        adapter = new TopAdapter(getContext(), topList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);

        recyclerView.addOnItemTouchListener(listner);

        // Posting delays the spinner and first load until the view is attached; only then does
        // setRefreshing(true) reliably show the spinner.
        mSwipeLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeLayout.setRefreshing(true);
                loadTopRating();
            }
        });
        return view;
    }

    /**
     * Both branches open the profile page, and only rows whose id differs from the stored own id
     * also call addGuest. The stored id is parsed as an int for the comparison.
     */
    RecyclerItemClickListener listner = new RecyclerItemClickListener(getContext(),new RecyclerItemClickListener.OnItemClickListener() {
        @Override public void onItemClick(View view, int position) {
            try {
                if (topList.get(position).getUser_vk_id() != Integer.parseInt(SettingsHelper.getInstance().getVkId())) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://vk.com/id" + topList.get(position).getUser_vk_id())));

                    new GuestAdder().addGuest(String.valueOf(topList.get(position).getUser_vk_id()));
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://vk.com/id" + topList.get(position).getUser_vk_id())));
                }
            } catch (IndexOutOfBoundsException e) {

            }

        }
    });

    private void loadTopRating() {
        Call<Object> call = retrofitInterface.getTopRating();
        if (call != null) {
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (response.body() != null) {
                        if (isVisible()) {
                            // The body arrives as generic Gson maps and lists. It is serialized
                            // back to JSON and parsed again so it can be read as a typed
                            // RequestTopRating.
                            RequestTopRating requestTopRating = gson.fromJson(gson.toJson(response.body()), RequestTopRating.class);
                            // A non-null error field means the service rejected the request; its
                            // message is shown and loading stops.
                            if (requestTopRating.getError() != null) {
                                if (isVisible()) {
                                    Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(),
                                            "ОШИБКА! " + requestTopRating.getError(), Toast.LENGTH_LONG).show();
                                }
                                mSwipeLayout.setRefreshing(false);
                            } else {
                                if (isVisible()) {
                                    // Paid entries come first and the top 100 are appended to that
                                    // same list, so paid rows always lead.
                                    topList = requestTopRating.getTop_paid();
                                    topList.addAll(requestTopRating.getTop_100());

                                    // The spinner stays on here; updateAdapter turns it off once
                                    // the VK lookup finishes.
                                    getTopInfo();
                                }
                            }
                        } else {
                            // While the fragment is hidden, the result is dropped and only the
                            // spinner is stopped.
                            mSwipeLayout.setRefreshing(false);
                        }
                    } else {
                        mSwipeLayout.setRefreshing(false);
                    }
                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    if (isVisible()) {
                        Toast.makeText(getContext(), "ОШИБКА! Не удалось получить ТОП-рейтинг!", Toast.LENGTH_LONG).show();
                    }
                    mSwipeLayout.setRefreshing(false);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // SwipeRefreshLayout shows the spinner itself on a pull; every end path of the load turns
        // it off again.
        loadTopRating();
    }

    /**
     * Builds one comma-separated id string for a single batched request. Example: ids 5, 7 and 9
     * give "5, 7, 9", and an empty list gives "".
     */
    public void getTopInfo() {
        Log.d(TAG, "getTopInfo()");
        String ids = "";
        for (int i = 0; i < topList.size(); i++) {
            ids += "" + topList.get(i).getUser_vk_id();
            if (i != topList.size() - 1) {
                ids += ", ";
            }
        }

        Log.d(TAG, "ids: " + ids);
        Log.d(TAG, "ids length: " + ids.length());

        // Asks for city and photo_100 on top of the default name fields.
        VKRequest request = VKApi.users().get(VKParameters.from("user_ids", ids,"fields", "city, photo_100"));
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                if (isVisible()) {
                    Log.d(TAG, response.json.toString());
                    RequestVKTOP requestVKTOP = gson.fromJson(response.json.toString(), RequestVKTOP.class);
                    Log.d(TAG, "getTop() = " + requestVKTOP.getResponse().size());
                    // fill in VK profile data for each top entry with a matching id
                    for (int i = 0; i < topList.size(); i++) {
                        // Scans the VK results for the entry's id and stops at the first match.
                        // Entries with no match keep only the service data.
                        for (int j = 0; j < requestVKTOP.getResponse().size(); j++) {
                            if (requestVKTOP.getResponse().get(j).getId() == topList.get(i).getUser_vk_id()) {
                                Log.d(TAG, "" + requestVKTOP.getResponse().get(j).getId() + " : " + topList.get(i).getUser_vk_id());
                                // City is copied only when present with a non-empty title. For
                                // photo and names, an empty VK value leaves the service's value in
                                // place.
                                if (requestVKTOP.getResponse().get(j).getCity() != null && !requestVKTOP.getResponse().get(j).getCity().getTitle().isEmpty()) {
                                    topList.get(i).setCity(requestVKTOP.getResponse().get(j).getCity().getTitle());
                                }
                                if (!requestVKTOP.getResponse().get(j).getPhoto_100().isEmpty()) {
                                    topList.get(i).setPhoto_100(requestVKTOP.getResponse().get(j).getPhoto_100());
                                }
                                if (!requestVKTOP.getResponse().get(j).getFirst_name().isEmpty()) {
                                    topList.get(i).setFirst_name(requestVKTOP.getResponse().get(j).getFirst_name());
                                }
                                if (!requestVKTOP.getResponse().get(j).getLast_name().isEmpty()) {
                                    topList.get(i).setLast_name(requestVKTOP.getResponse().get(j).getLast_name());
                                }
                                break;
                            }
                        }
                    }

                    if (isVisible()) {
                        updateAdapter();
                    }
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                if (isVisible()) {
                    Toast.makeText(getContext(),
                            "ОШИБКА ПОДКЛЮЧЕНИЯ! Проверьте соединение с интернетом и попробуйте еще!",
                            Toast.LENGTH_LONG)
                            .show();

                    // After a VK error, the list is still shown using only the rating service
                    // data.
                    updateAdapter();
                }
            }
        });
    }

    /**
     * adapter is created in onCreateView, so the else branch is the usual path. The null branch
     * clears recycled views and attaches a fresh adapter.
     */
    public void updateAdapter() {
        if (adapter == null) {
            recyclerView.getRecycledViewPool().clear();
            adapter = new TopAdapter(getContext(), topList);
            recyclerView.setAdapter(adapter);
        } else {
            // The adapter needs the new reference, because loadTopRating reassigns topList rather
            // than filling the old list.
            adapter.setTop(topList);
            adapter.notifyDataSetChanged();
        }

        // This is where both the success path and the VK-error path end the refresh spinner.
        mSwipeLayout.setRefreshing(false);
    }
}
