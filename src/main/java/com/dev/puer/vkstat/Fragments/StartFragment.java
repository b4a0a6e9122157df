/*
 * Shows the logged-in user's activity summary and a popularity rating. updateFrame reads every
 * guest record from the shared Realm instance, totals likes, comments and other activity, and
 * counts guests by sex. It adds the user's gift, friend and follower counters to get the rating,
 * then shows the results in labelled text views. It stores the rating in MainActivity.rating and
 * posts it to the rating service through the Retrofit client built in onCreate. Pull-to-refresh
 * asks the main activity to reload the user, and the share button captures the screen into a share
 * dialog.
 */
package com.dev.puer.vkstat.Fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.dev.puer.vkstat.Enum.Url;
import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.User;
import com.dev.puer.vkstat.Models.newGuests.GuestsRealmModel;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.Transform.CircleMaskedBitmapUsingShader;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.dev.puer.vkstat.helpers.InstanceStartFragmentHelper;
import com.dev.puer.vkstat.helpers.ParserHelper;
import com.dev.puer.vkstat.helpers.SettingsHelper;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.picasso.Picasso;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;
import com.vk.sdk.dialogs.VKShareDialogBuilder;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class StartFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener{

    private static final String TAG = "com.dev.puer.guestsvk";

    /**
     * Filled only by updateFrame, each as a localized label followed by a space and a number.
     */
    private TextView textComent, textlike, textOtherActive, textAll, textAllGuest, textMan, textWoman, textTime,
            textGifts, textRaiting;

    /**
     * Snapshot taken from SettingsHelper on each updateFrame; the title, photo and counter-based
     * totals all come from it.
     */
    private User loginUser;

    private ImageView imgView;
    private LinearLayout screenLayout;
    private Button fab, btnHelp;

    private SwipeRefreshLayout mSwipeLayout;

    /**
     * The network stack is built in onCreate, which the fragment lifecycle runs before
     * onCreateView, so retrofitInterface is ready when updateFrame calls saveRating.
     */
    private Retrofit retrofit;
    private RetrofitInterface retrofitInterface;
    private Gson gson;
    public OkHttpClient okHttpClient;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("test_start", "StartFragment: onCreate()");
        gson = new GsonBuilder()
                .create();
        // Connect, read and write each get a 60-second timeout.
        okHttpClient = new OkHttpClient().newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60,TimeUnit.SECONDS)
                .writeTimeout(60,TimeUnit.SECONDS)
                .build();
        // The Gson converter lets calls declared as Call<Object> decode any JSON body into generic
        // maps and lists.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Url.base("https://rating-service.example/"))
                .build();
        retrofitInterface = retrofit.create(RetrofitInterface.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.start_layout, container, false);

        // Registers this instance with the helper singleton before the first updateFrame runs.
        InstanceStartFragmentHelper.getSingletonObject().setStartFragment(this);

        imgView = (ImageView) view.findViewById(R.id.imageView2);
        mSwipeLayout = view.findViewById(R.id.swipestart);
        screenLayout = view.findViewById(R.id.screen_layout);
        textComent = (TextView) view.findViewById(R.id.text_coments);
        textOtherActive = (TextView) view.findViewById(R.id.text_other_active);
        textlike = (TextView) view.findViewById(R.id.text_like);
        textAllGuest = (TextView) view.findViewById(R.id.text_all_guest);
        textMan = (TextView) view.findViewById(R.id.text_man);
        textWoman = (TextView) view.findViewById(R.id.text_woman);
        textAll = (TextView) view.findViewById(R.id.text_all);
        textTime = (TextView) view.findViewById(R.id.text_time);
        textGifts = (TextView) view.findViewById(R.id.text_gift);
        textRaiting = (TextView) view.findViewById(R.id.text_raiting);

        fab = (Button) view.findViewById(R.id.share_fab);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                screenDialog();
            }
        });

        mSwipeLayout.setOnRefreshListener(this);
        mSwipeLayout.setColorSchemeResources(R.color.colorDarkBlue, R.color.blue_swipe);

        // Must run after every findViewById above, because updateFrame writes into those views.
        updateFrame();

        return view;
    }

    @Override
    public void onRefresh() {
        // The spinner is cleared right after the reload is requested, not when it finishes, so it
        // does not track the request.
        InstanceActivityHelper.getSingletonObject().getMainActivity().getUser_2();
        mSwipeLayout.setRefreshing(false);
    }

    public void updateFrame() {
        // A detached fragment has no context, and getString or getActivity would then fail, so the
        // whole update is skipped.
        if (getContext() != null) {
            RealmResults<GuestsRealmModel> realmGuests = MainActivity.realm.where(GuestsRealmModel.class).findAll();
            loginUser = SettingsHelper.getInstance().getUser();

            ((MainActivity) getActivity()).setTitle(loginUser.getFirst_name());

            // Loads the largest profile photo, masks it to a circle and scales it to the view,
            // with a placeholder shown until it loads.
            Picasso.get().load(loginUser.getPhoto_max())
                    .placeholder(R.drawable.ic_photo)
                    .transform(new CircleMaskedBitmapUsingShader(InstanceActivityHelper.getSingletonObject().getMainActivity()))
                    .fit()
                    .into(imgView);

            int all = 0, lik = 0, coment = 0, woman = 0, man = 0, otherActive = 0;

            all = realmGuests.size();

            // Example: two guests with likes 3 and 1, comments 0 and 2, and other/mentions/wall of
            // 1/0/0 and 0/1/1 give lik 4, coment 2 and otherActive 3.
            for (int i = 0; i < realmGuests.size(); i++) {
                lik += realmGuests.get(i).getLikes();
                coment += realmGuests.get(i).getComents();
                otherActive += realmGuests.get(i).getOther() + realmGuests.get(i).getMentions() + realmGuests.get(i).getWall();
                // Sex code 1 counts as woman and 2 as man. Code 0 and any unlisted value count
                // toward neither, so woman plus man can be less than all.
                switch (realmGuests.get(i).getSex()) {
                    case 0:
                        break;
                    case 1:
                        woman++;
                        break;
                    case 2:
                        man++;
                        break;
                }
            }

            // rating = guest activity plus the user's gifts, friends and followers
            int rat = lik + coment + otherActive + loginUser.getCounters().getGifts() + loginUser.getCounters().getFriends() +
                    loginUser.getCounters().getFollowers();

            // Continuing the example with 5 gifts, 100 friends and 20 followers: rat = 4 + 2 + 3 +
            // 5 + 100 + 20 = 134.
            MainActivity.rating = rat;

            textlike.setText(getString(R.string.like_on_page) + " " + lik);
            textComent.setText(getString(R.string.coments) + " " + coment);
            textOtherActive.setText(getString(R.string.other_active) + " " + otherActive);
            textAllGuest.setText(getString(R.string.all_visit_people) + " " + all);
            textWoman.setText(getString(R.string.women) + " " + woman);
            textMan.setText(getString(R.string.men) + " " + man);
            textRaiting.setText(getString(R.string.your_raiting) + " " + rat);
            textGifts.setText(getString(R.string.gifts) + " " + loginUser.getCounters().getGifts());
            // ParserHelper turns the stored account creation date into a number of days, and a
            // fixed Russian suffix is appended.
            textTime.setText(getString(R.string.page_time) + " " + ParserHelper.getInstance()
                    .parserDataDays(SettingsHelper.getInstance().getDateCreated()) + " дней");
            // Friends and followers are summed into one figure; the same two counters are already
            // part of the rating.
            textAll.setText(getString(R.string.all_frends) + " " +
                    (loginUser.getCounters().getFriends() + loginUser.getCounters().getFollowers()));

            // Every call to updateFrame posts the rating, so each redraw also sends a network
            // request.
            saveRating(rat);
        }
    }

    /**
     * Captures the root view's drawing cache, which covers the whole window and not just
     * screenLayout. It encodes the capture as a JPEG at quality 0.9 and attaches it, with fixed
     * text and a store link, to the share dialog.
     */
    private void screenDialog() {
        View rootView = screenLayout.getRootView();
        rootView.setDrawingCacheEnabled(true);
        Bitmap bitmap = rootView.getDrawingCache();
        VKUploadImage image = new VKUploadImage(bitmap, VKImageParameters.jpgImage(.9f));

        VKShareDialogBuilder builder = new VKShareDialogBuilder();
        builder.setText("Мой рейтинг популярности! " +
                "Взято из приложения \"Гости ВК\" для Android и IOS")
                .setAttachmentImages(new VKUploadImage[]{
                        image
                })
                .setAttachmentLink("\"Гости ВК\" для Android",
                        "https://play.google.com/store/apps/details?id=com.dev.puer.vkstat");
        // Showing the dialog can throw IllegalStateException, for example after the fragment
        // manager has saved its state. The exception is swallowed, so the dialog simply does not
        // appear.
        try {
            builder.show(getFragmentManager(), "Shape");
        } catch (IllegalStateException e) {

        }
    }

    /**
     * Sends the rating only when the main activity exists and its id is not the literal string
     * "VkAccessToken null". The body is a map with keys user_vk_id and rating, which Gson
     * serializes to JSON.
     */
    private void saveRating(int rat) {
        Map<String, Object> jsonParams = new HashMap<>();
        if (InstanceActivityHelper.getSingletonObject().getMainActivity() != null &&
                !InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId()
                        .equals("VkAccessToken null")) {
            jsonParams.put("user_vk_id", InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId());
            jsonParams.put("rating", rat);

            Call<Object> call = retrofitInterface.saveRating(jsonParams);
            if (call != null) {
                // A successful response is ignored. A failure shows a toast, but only while the
                // fragment is visible.
                call.enqueue(new Callback<Object>() {
                    @Override
                    public void onResponse(Call<Object> call, Response<Object> response) {

                    }

                    @Override
                    public void onFailure(Call<Object> call, Throwable t) {
                        if (isVisible()) {
                            Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(),
                                    "ОШИБКА! Не удалось обновить рейтинг!", Toast.LENGTH_LONG).show();
                        }
                    }
                });
            }
        }
    }

}
