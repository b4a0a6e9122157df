/*
 * Refreshes the logged-in VK user's guest lists by merging three sources (friends, friend
 * suggestions, and message or notification activity) with the lists the guests server returned
 * after its last upload. It then uploads the merged model and fills in profile details. getGuests
 * asks the server for its stored lists and dates. checkGuestsTime then decides, source by source,
 * whether to reuse the server list or query VK again, writes each part to Realm through the realm
 * helper, and records new timestamps. Friends, suggestions and messages each set a readiness flag
 * and call checkResults, which posts modelToSend only once all three are set. After a successful
 * upload, createIds reads every stored guest id from Realm and getCatchUsersInfo fetches their
 * profiles, saves them and refreshes the fragments, while the progress dialog given to getGuests
 * is shared state that failure paths and the final step dismiss.
 */
package com.dev.puer.vkstat.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.dev.puer.vkstat.Enum.Url;
import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.Fan;
import com.dev.puer.vkstat.Models.Fans;
import com.dev.puer.vkstat.Models.NotifGetModel;
import com.dev.puer.vkstat.Models.NotifGuest;
import com.dev.puer.vkstat.Models.User;
import com.dev.puer.vkstat.Models.newGuests.CommonFriends;
import com.dev.puer.vkstat.Models.newGuests.Dates;
import com.dev.puer.vkstat.Models.newGuests.GuestResponse;
import com.dev.puer.vkstat.Models.newGuests.GuestToSend;
import com.dev.puer.vkstat.Models.newGuests.GuestsRealmModel;
import com.dev.puer.vkstat.Models.newGuests.GuestsToSend;
import com.dev.puer.vkstat.Models.newGuests.UserId;
import com.dev.puer.vkstat.Models.vk_conversation.Conversation;
import com.dev.puer.vkstat.Models.vk_conversation.ConversationItems;
import com.dev.puer.vkstat.Models.vk_conversation.MesModel;
import com.dev.puer.vkstat.Models.vk_conversation.MessagesModel;
import com.dev.puer.vkstat.Models.vk_conversation.Peer;
import com.dev.puer.vkstat.Models.vk_conversation.Profile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKApiConst;
import com.vk.sdk.api.VKBatchRequest;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Process-wide singleton; every timestamp it compares is in Unix seconds, taken as
 * System.currentTimeMillis() / 1000 or parsed from the server's string dates.
 */
public class GuestBuilder {
    private static final String BASE_URL = Url.base("https://guests-api.example/");
    /**
     * Both constants are in seconds, an hour being 3,600 and a day 86,400, to match the
     * second-based timestamps they are compared with.
     */
    private static final int ONE_HOUR = 3600;
    private static final long ONE_DAY = 86400L;

    /**
     * Created lazily by getInstance and then kept for the life of the process, together with the
     * context it was built with.
     */
    private static GuestBuilder instance = null;
    /**
     * The three readiness flags are cleared at the start of every round; each source sets its own
     * flag when its part of modelToSend is filled, and checkResults uploads only when all three
     * are true.
     */
    private boolean friendsReady = false;
    private boolean suggestionsReady = false;
    private boolean messagesReady = false;
    /**
     * Used for error toasts and by dismissProggress; it is the context passed to the first
     * getInstance call.
     */
    private Context context;
    private RealmHelperInterface realmHelper;
    /**
     * Upload payload rebuilt by checkGuestsTime each round; the asynchronous VK callbacks read
     * this field when they finish, so they write into whichever model is current at that moment.
     */
    private GuestToSend modelToSend;
    private Gson gson;
    private RetrofitInterface retrofitInterface;
    /**
     * Filled by createIds and handed to realmHelper.saveGuests for every fetched profile in
     * getCatchUsersInfo, so the two steps share this result set.
     */
    private RealmResults<GuestsRealmModel> guestsRealmModels;
    /**
     * Replaced on every getGuests call; dismissProggress closes whichever dialog is stored here.
     */
    private ProgressDialog progress;
    private MessagesModel messagesList;
    /**
     * Reloaded from SettingsHelper each time conversations are processed; its id excludes the
     * user's own conversation and identifies outgoing last messages.
     */
    private User loginUser;

    /**
     * Counts the retries made while no VK access token exists; it is only ever incremented, so at
     * most two such retries happen over the instance's lifetime.
     */
    private int counterForGetGuests = 0;


    /**
     * Builds the Retrofit client once with the shared Gson instance, so server bodies and VK JSON
     * strings are parsed with the same Gson configuration.
     */
    private GuestBuilder(Context context) {
        this.context = context;

        realmHelper = new RealmHelper();
        gson = new GsonBuilder().create();

        // Every call declared in RetrofitInterface resolves against BASE_URL; Retrofit requires
        // the URL passed to baseUrl to end with a slash.
        Retrofit retrofit = new Retrofit.Builder().addConverterFactory(
                GsonConverterFactory.create(gson))
                .baseUrl(BASE_URL)
                .build();

        retrofitInterface = retrofit.create(RetrofitInterface.class);
    }

    /**
     * The context argument matters only on the first call; later calls return the existing
     * instance whatever context they pass.
     */
    public static GuestBuilder getInstance(Context context) {
        Log.d("test_start", "GuestBuilder getInstance()");
        if (instance == null) {
            instance = new GuestBuilder(context);
        }

        return instance;
    }


    // Тут  произходят все процессы обновления.

    public void getGuests(final ProgressDialog progress) {
        this.progress = progress;
        // Without a token the user id is unknown, so nothing is sent; the method calls itself
        // again at once, at most twice in total because of counterForGetGuests.
        if (VKAccessToken.currentToken() != null) {
            // The VK user id is sent so the server can answer with the lists and dates it stored
            // for this user.
            UserId userId = new UserId(VKAccessToken.currentToken().userId);

            Call<GuestResponse> call = retrofitInterface.getGuests(userId);

            if (call != null) {
                call.enqueue(new Callback<GuestResponse>() {
                    @Override
                    public void onResponse(Call<GuestResponse> call, Response<GuestResponse> response) {
                        // Only a body whose status is true starts the refresh; any other answer ends it
                        // as a failure.
                        if (response.body() != null && response.body().getStatus()) {
                            checkGuestsTime(response.body());
                        } else {
                            // Reuses the failure handler with a null Throwable, so a false status
                            // or empty body ends the round like a network error: dialog closed,
                            // start fragment redrawn, error toast shown.
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<GuestResponse> call, Throwable t) {
                        dismissProggress();
                        // The start fragment is redrawn even on failure, so it shows whatever
                        // Realm already holds.
                        InstanceStartFragmentHelper.getSingletonObject().getStartFragment().updateFrame();
                        Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity()
                                , "Код 0. Ошибка при обновлении гостей! Проверьте соединение с интернетом и попробуйте ещё раз."
                                , Toast.LENGTH_LONG).show();
                    }
                });
            }
        } else {
            if (counterForGetGuests < 2) {
                counterForGetGuests++;
                getGuests(progress);
            }
        }

    }

    /**
     * Starts a round by calling realmHelper.clearGuests and building a fresh modelToSend before
     * any source runs, so each source fills both again. With server dates present, each source is
     * reused or refetched by age; without them every source is fetched from VK and all three dates
     * are set to now.
     */
    private void checkGuestsTime(final GuestResponse modelFromServer) {
        // Reset first so flags left from an earlier round cannot trigger an upload of this round's
        // half-built model.
        friendsReady = suggestionsReady = messagesReady = false;
        realmHelper.clearGuests();
        modelToSend = new GuestToSend();

        modelToSend.setGuests(new GuestsToSend());
        modelToSend.setUserId(VKAccessToken.currentToken().userId);
        if (modelFromServer.getDates() != null) {
            String friends;
            // Friends are refetched only when the server's friends date is more than a day old: a
            // date 90,000 seconds ago exceeds 86,400 and calls guestsFromFriends with a new date
            // of now, while one 80,000 seconds ago keeps the server list and its date.
            if ((System.currentTimeMillis() / 1000L) - Long.parseLong(modelFromServer.getDates().getFriends()) > ONE_DAY) {
                guestsFromFriends();
                friends = String.valueOf(System.currentTimeMillis() / 1000L);
            } else {
                List<CommonFriends> friendsFromServer = modelFromServer.getGuests().getFriends();
                if (friendsFromServer != null && friendsFromServer.size() > 0) {
                    // Collected first and removed afterwards, because removing from the list
                    // inside its own for-each loop would throw ConcurrentModificationException.
                    ArrayList<CommonFriends> listForCurrentRemove = new ArrayList<>();

                    for (CommonFriends cFriend : friendsFromServer) {
                        // Reused entries older than three days (259,200 seconds) are dropped;
                        // removeAll changes the server's list object itself, which is then placed
                        // into modelToSend.
                        if ((System.currentTimeMillis() / 1000L) - Long.parseLong(cFriend.getDate()) > ONE_DAY * 3)
                            listForCurrentRemove.add(cFriend);
                    }
                    if (listForCurrentRemove.size() > 0) {
                        friendsFromServer.removeAll(listForCurrentRemove);
                    }
                }

                // The original date is kept so the one-day age keeps counting from the last real
                // fetch rather than from this reuse.
                friends = modelFromServer.getDates().getFriends();
                modelToSend.getGuests().setFriends(friendsFromServer);
                // Sets friendsReady synchronously, whereas the VK path sets it only in its
                // callback.
                createFriendsFromServer(modelToSend.getGuests().getFriends());
            }

            String suggestions;
            // Suggestions use a shorter one-hour limit; when stale, checkSuggestions24 keeps
            // server suggestions under a day old and asks VK for more.
            if ((System.currentTimeMillis() / 1000L) - Long.parseLong(modelFromServer.getDates().getSuggestions()) > ONE_HOUR) {
                checkSuggestions24(modelFromServer.getGuests().getSuggestions());
                suggestions = String.valueOf(System.currentTimeMillis() / 1000L);
            } else {
                suggestions = modelFromServer.getDates().getSuggestions();
                modelToSend.getGuests().setSuggestions(modelFromServer.getGuests().getSuggestions());
                // Stores the server suggestions and marks suggestionsReady at once, since no
                // request is pending.
                createSuggestionsFromServer(modelToSend.getGuests().getSuggestions());
            }
            //TODO Здесь берутся топ.
            if (modelFromServer.getGuests().getTop() != null && modelFromServer.getGuests().getTop().size() != 0) {
                // Top guests go to Realm only; they are not put into modelToSend and no readiness
                // flag waits for them.
                createTopFromServer(modelFromServer.getGuests().getTop());
            }

            // Notifications are always queried on this path and only its callback sets
            // messagesReady, so the upload waits for it.
            guestsFromNotifications();
            String messages;
            // The messages date is only restamped here, not used to choose a source: a missing
            // date or one older than three hours (10,800 seconds) becomes now, otherwise the
            // server value is sent back unchanged.
            if (modelFromServer.getDates().getMessages() == null) {
                messages = String.valueOf(System.currentTimeMillis() / 1000L);
            } else if ((System.currentTimeMillis() / 1000L) - Integer.parseInt(modelFromServer.getDates().getMessages()) > 3 * ONE_HOUR) {//TODO 3 часа
                messages = String.valueOf(System.currentTimeMillis() / 1000L);
            } else {
                messages = modelFromServer.getDates().getMessages();
            }
            setDatesToSend(friends, suggestions, messages);

            // Uploads only if all three flags are already true at this point; otherwise the last
            // callback to finish triggers the upload.
            checkResults();
        } else {
            // First-round path: with no server dates nothing can be reused, so every source is
            // queried from VK with an empty carried-over list and a one-hour suggestion window.
            guestsFromFriends();
            guestsFromSuggestions(new ArrayList<CommonFriends>(), ONE_HOUR);
            guestsFromNotifications();

            long currentTime = System.currentTimeMillis() / 1000L;

            setDatesToSend(String.valueOf(currentTime), String.valueOf(currentTime), String.valueOf(currentTime));

            checkResults();
        }
    }


    /**
     * Fetches the friend list from VK and filters it through FaikeHelper. It turns the guests
     * FaikeHelper returns into id and last-seen entries, stores them as the friends part of
     * modelToSend and in Realm, then sets friendsReady.
     */
    private void guestsFromFriends() {
        new VKRequest("friends.get", VKParameters.from(
                "order", "hints", VKApiConst.FIELDS, "sex, photo_200, online, last_seen, blacklisted_by_me"
        )).executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);

                ArrayList<CommonFriends> commonFriendses = new ArrayList<>();
                try {
                    String jsonUserString = response.json.getJSONObject("response").toString();
                    Fans fans = gson.fromJson(jsonUserString, Fans.class);

                    fans = FaikeHelper.getInstance().friendsFiltering(fans);//TODO фильтруем отезы с ВК
                    if (fans.getCount() > 0) {
                        List<Fan> myGuests = FaikeHelper.getInstance().createGuestsFromFriends(fans);
                        for (Fan guest : myGuests) {
                            CommonFriends myGuest = new CommonFriends();

                            // The entry date is the friend's last_seen time as returned by getTime
                            // on the parsed model.
                            myGuest.setDate(String.valueOf(guest.getLast_seen().getTime()));
                            myGuest.setId(String.valueOf(guest.getId()));

                            commonFriendses.add(myGuest);
                        }
                    }
                } catch (JSONException e) {
                    dismissProggress();

                    if (context != null) {
                        Toast.makeText(context, "Код 21. Ошибка чтения: " + e.toString(), Toast.LENGTH_LONG).show();
                    }
                }

                modelToSend.getGuests().setFriends(commonFriendses);
                for (int i = 0; i < commonFriendses.size(); i++) {
                    realmHelper.addGuestPartToRealm(commonFriendses.get(i));
                }

                friendsReady = true;

                checkResults();
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                dismissProggress();

                if (context != null) {
                    Toast.makeText(context, "Код 2. Ошибка соединения с сервером VK: " + error.toString()
                            , Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    /**
     * Keeps the server suggestions dated within the last day and picks the window passed to
     * guestsFromSuggestions: the seconds since the newest kept suggestion, or one hour when none
     * was kept. With now at 1,000,000 and kept dates 950,000 and 996,400, time becomes 996,400 and
     * the window 3,600.
     */
    private void checkSuggestions24(List<CommonFriends> suggestionsFromServer) {
        ArrayList<CommonFriends> suggestionForCurrentGet = new ArrayList<>();
        long time = 0;
        // A null list skips the filtering, leaving time at 0 and the window at one hour.
        if (suggestionsFromServer != null) {
            long lastDate = 0;
            for (int i = 0; i < suggestionsFromServer.size(); i++) {
                if ((System.currentTimeMillis() / 1000L) - Long.parseLong(suggestionsFromServer.get(i).getDate()) < ONE_DAY) {
                    suggestionForCurrentGet.add(suggestionsFromServer.get(i));

                    // time keeps the newest kept date, whatever the order; lastDate holds the
                    // previous kept entry's date.
                    if (Long.parseLong(suggestionsFromServer.get(i).getDate()) > time) {
                        time = Long.parseLong(suggestionsFromServer.get(i).getDate());
                        lastDate = Long.parseLong(suggestionsFromServer.get(i).getDate());
                    } else {
                        lastDate = Long.parseLong(suggestionsFromServer.get(i).getDate());
                    }
                }
            }
        }

        if (time == 0) {
            guestsFromSuggestions(suggestionForCurrentGet, ONE_HOUR);
        } else {
            // Every kept date is under a day old, so the difference stays below 86,400 and fits
            // the int cast.
            int window = (int) ((System.currentTimeMillis() / 1000L) - time);
            guestsFromSuggestions(suggestionForCurrentGet, window);
        }

    }

    /**
     * Fetches VK friend suggestions, filters them, and asks FaikeHelper for guests within the
     * given window in seconds. The result is appended to the carried-over server suggestions and
     * stored as the suggestions part and in Realm.
     */
    private void guestsFromSuggestions(final ArrayList<CommonFriends> carriedOver, final int window) {
        new VKRequest("friends.getSuggestions", VKParameters.from(VKApiConst.FIELDS, "sex, photo_200, online, last_seen"))
                .executeWithListener(new VKRequest.VKRequestListener() {
                    @Override
                    public void onComplete(VKResponse response) {
                        super.onComplete(response);

                        // Copied so the additions do not change the caller's list.
                        ArrayList<CommonFriends> commonFriendses = new ArrayList<>(carriedOver);
                        try {
                            String jsonUserString = response.json.getJSONObject("response").toString();
                            Fans fans = gson.fromJson(jsonUserString, Fans.class);

                            fans = FaikeHelper.getInstance().suggestionsFiltering(fans);
                            if (fans.getCount() > 0) {

                                List<Fan> myGuests = FaikeHelper.getInstance().createGuestsFromSuggestions(fans, window);
                                for (Fan guest : myGuests) {
                                    CommonFriends myGuest = new CommonFriends();

                                    myGuest.setDate(String.valueOf(guest.getLast_seen().getTime()));
                                    myGuest.setId(String.valueOf(guest.getId()));

                                    commonFriendses.add(myGuest);

                                }
                            }
                        } catch (JSONException e) {
                            // As with friends, a parse error still stores the collected list and
                            // sets suggestionsReady after the catch.
                            dismissProggress();

                            if (context != null) {
                                Toast.makeText(context, "Код 31. Ошибка чтения: " + e.toString(), Toast.LENGTH_LONG).show();
                            }
                        }

                        modelToSend.getGuests().setSuggestions(commonFriendses);
                        for (int i = 0; i < commonFriendses.size(); i++) {
                            realmHelper.addGuestPartToRealm(commonFriendses.get(i));
                        }

                        suggestionsReady = true;

                        checkResults();
                    }

                    @Override
                    public void onError(VKError error) {
                        super.onError(error);
                        dismissProggress();

                        if (context != null) {
                            Toast.makeText(context, "Код 3. Ошибка соединения с сервером VK: " + error.toString()
                                    , Toast.LENGTH_LONG).show();
                        }
                    }
                });

    }

    /**
     * Reads up to 100 notifications from the last 48 hours (172,800 seconds) and turns the guests
     * FaikeHelper extracts into id and date entries. These become the messages part of
     * modelToSend.
     */
    private void guestsFromNotifications() {
        // Declared outside the listener so both callbacks can store it; onError stores it still
        // empty.
        final ArrayList<CommonFriends> commonFriendses = new ArrayList<>();

        final long startTime = (System.currentTimeMillis() / 1000L) - (ONE_HOUR * 48);
        VKRequest vkRequest = new VKRequest("notifications.get"
                , VKParameters.from(VKApiConst.COUNT, 100
                , "filters", "likes, mentions, comments, wall, reposts, followers, friends"
                , "start_time", startTime));

        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                //NOTIFS ALL model
                ArrayList<NotifGetModel> notifGetModelArrayList = new ArrayList<>();
                try {
                    JSONArray array = response.json.getJSONObject("response").getJSONArray("items");
                    ParserHelper.getInstance().parseNotifAll(array, notifGetModelArrayList);

                    ArrayList<NotifGuest> notifGuestArrayList = FaikeHelper.getInstance().getNotifFriends(notifGetModelArrayList);
                    for (int i = 0; i < notifGuestArrayList.size(); i++) {
                        CommonFriends cFriend = new CommonFriends();

                        cFriend.setDate(String.valueOf(notifGuestArrayList.get(i).getDate()));
                        cFriend.setId(String.valueOf(notifGuestArrayList.get(i).getId()));

                        // The list keeps one entry per id, the first one seen, while every
                        // notification guest, duplicates included, is written to Realm.
                        if (!idChecker(commonFriendses, String.valueOf(notifGuestArrayList.get(i).getId())))
                            commonFriendses.add(cFriend);
                        realmHelper.addNotifGuestPartToRealm(notifGuestArrayList.get(i));
                    }

                } catch (JSONException e) {
                    if (context != null) {
                        Toast.makeText(context, "Код 41. Ошибка чтения: " + e.toString(), Toast.LENGTH_LONG).show();
                    }
                }

                // Marks the user offline on VK through the activity when one is registered; both
                // callbacks do this.
                if (InstanceActivityHelper.getSingletonObject().getMainActivity() != null)
                    InstanceActivityHelper.getSingletonObject().getMainActivity().setVkOffline();
                modelToSend.getGuests().setMessages(commonFriendses);

                messagesReady = true;

                checkResults();
            }

            // Unlike the other sources, an error here still sets messagesReady and calls
            // checkResults, so a failed notifications request does not block the upload.
            @Override
            public void onError(VKError error) {
                if (InstanceActivityHelper.getSingletonObject().getMainActivity() != null)
                    InstanceActivityHelper.getSingletonObject().getMainActivity().setVkOffline();
                modelToSend.getGuests().setMessages(commonFriendses);

                messagesReady = true;

                checkResults();
                if (context != null) {
                    Toast.makeText(context, "Код 4. Ошибка соединения с сервером VK: " + error.toString()
                            , Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Builds the messages part from two VK requests sent as one batch: up to 200 conversations
     * with profiles, and the same 48-hour notification query as guestsFromNotifications.
     * nullLocalTimeDate selects the first-start rule (last message under a day old) over the
     * update rule (last message not older than the server's messages date). Responses are handled
     * in index order, so conversation guests enter commonFriendses first and notification guests
     * with the same id are skipped.
     */
    private void guestsFromMessagesAndNotifications(final GuestResponse modelFromServer, final boolean nullLocalTimeDate) {
        VKRequest conversationRequest = new VKRequest("messages.getConversations"
                , VKParameters.from(VKApiConst.COUNT, 200, VKApiConst.EXTENDED, 1, VKApiConst.FIELDS, "id, blacklisted_by_me"));

        final long startTime = (System.currentTimeMillis() / 1000L) - (ONE_HOUR * 48);
        VKRequest notifRequest = new VKRequest("notifications.get"
                , VKParameters.from(VKApiConst.COUNT, 100
                , "filters", "likes, mentions, comments, wall, reposts, followers, friends"
                , "start_time", startTime));

        VKBatchRequest batchRequest = new VKBatchRequest(conversationRequest, notifRequest);
        batchRequest.executeWithListener(new VKBatchRequest.VKBatchRequestListener() {
            @Override
            public void onComplete(VKResponse[] responses) {
                super.onComplete(responses);
                // Shared by both responses so idChecker can deduplicate across them.
                ArrayList<CommonFriends> commonFriendses = new ArrayList<>();

                // A continue inside the switch jumps to the next loop iteration, skipping the rest
                // of the conversation handling but not the notification response.
                for (int i = 0; i < responses.length; i++) {
                    switch (i) {
                        case 0:
                            try {

                                loginUser = SettingsHelper.getInstance().getUser();
                                // Without a stored login user the conversations are ignored and
                                // only notifications are used.
                                if (loginUser == null) continue;
                                // True only when the server model has a non-empty messages list.
                                boolean hasServerMessages = checkMessagesFromServer(modelFromServer);
                                // 3 * ONE_HOUR is 10,800 seconds.
                                // Conversations are refetched only on first start or when the
                                // server's messages date is older than that. Otherwise the else
                                // branch reuses stored message guests younger than a day.
                                if (nullLocalTimeDate || ((System.currentTimeMillis() / 1000L) - Integer.valueOf(modelFromServer.getDates().getMessages()) > 3 * ONE_HOUR)) {
                                    String jsonUserString = responses[0].json.getJSONObject("response").toString();
                                    messagesList = gson.fromJson(jsonUserString, MessagesModel.class);

                                    // When the response cannot be mapped, the server's message
                                    // guests younger than a day are used instead.
                                    if(messagesList == null) {
                                        if (hasServerMessages) {
                                            for (CommonFriends cFriend : modelFromServer.getGuests().getMessages()) {
                                                if (ONE_DAY > (System.currentTimeMillis() / 1000L) - Integer.valueOf(cFriend.getDate()))
                                                    setMessagesGuests(commonFriendses, Integer.valueOf(cFriend.getId()), Integer.valueOf(cFriend.getDate()));
                                            }
                                        }
                                        continue;
                                    }
                                    if(messagesList.getProfiles() == null ||  messagesList.getItems() == null) {
                                        if (hasServerMessages) {
                                            for (CommonFriends cFriend : modelFromServer.getGuests().getMessages()) {
                                                if (ONE_DAY > (System.currentTimeMillis() / 1000L) - Integer.valueOf(cFriend.getDate()))
                                                    setMessagesGuests(commonFriendses, Integer.valueOf(cFriend.getId()), Integer.valueOf(cFriend.getDate()));
                                            }
                                        }
                                        continue;
                                    }

                                    List<Profile> profiles = messagesList.getProfiles();
                                    ArrayList<ConversationItems> unReadedConversations = new ArrayList<>();
                                    // The values -1 and false stand for a missing server messages
                                    // date; in update mode that makes the scan stop at the first
                                    // conversation.
                                    int messageDate = -1;
                                    boolean haveLastDate = false;
                                    if (modelFromServer != null && (modelFromServer.getDates() != null && modelFromServer.getDates().getMessages() != null)) {
                                        messageDate = Integer.parseInt(modelFromServer.getDates().getMessages());
                                        haveLastDate = true;
                                    }
                                    // Conversations with any missing field are skipped rather than
                                    // failing, so one incomplete item does not drop the rest.
                                    for (ConversationItems cItem : messagesList.getItems()) {
                                        if (cItem == null) continue;
                                        Conversation conversation = cItem.getConversation();
                                        MesModel mesModel = cItem.getLastMessage();
                                        if (conversation == null || mesModel == null) continue;

                                        Peer peer = cItem.getConversation().getPeer();
                                        if (peer == null) continue;

                                        Integer id = peer.getId();
                                        String type = peer.getType();
                                        Integer date = mesModel.getDate();
                                        Integer fromId = mesModel.getFromId();
                                        Integer lastMessageId = conversation.getLastMessageId();
                                        Integer outRead = conversation.getOutRead();
                                        Integer inRead = conversation.getInRead();

                                        if (id == null || type == null || date == null || fromId == null || lastMessageId == null || outRead == null || inRead == null)
                                            continue;

                                        // the first conversation outside the time window ends the scan
                                        if (!nullLocalTimeDate) { //for update
                                            if (haveLastDate) {
                                                if (messageDate > date)
                                                    break;
                                            } else { // else if messageDate == null
                                                break;
                                            }
                                        } else { // for firstStart
                                            if (ONE_DAY < (System.currentTimeMillis() / 1000L) - date)
                                                break;
                                        }
                                        // Skips peer id 100, the user's own conversation, peers
                                        // whose type is not "user", and peers whose profile is
                                        // deactivated or blacklisted by the user.
                                        if (id == 100) continue;
                                        if (id == loginUser.getId()) continue;
                                        if (!type.equals("user")) continue;
                                        if (isDeactivated(profiles, id)) continue;
                                        if (isBlacklistedByMe(profiles, id)) continue;
                                        // When the user sent the last message, the conversation
                                        // counts only if both read markers have reached that
                                        // message; conversations last written by the other side
                                        // are always kept.
                                        if (fromId.equals(loginUser.getId())) {
                                            if (!isWasReading(inRead, outRead, lastMessageId))
                                                continue;
                                        }
                                        unReadedConversations.add(cItem);
                                    }

                                    // In both branches, when server message guests exist those
                                    // younger than a day are added before any new conversation, so
                                    // their entries win later id checks.
                                    if (unReadedConversations.size() == 0) {
                                        if (hasServerMessages) {
                                            for (CommonFriends cFriend : modelFromServer.getGuests().getMessages()) {
                                                if (ONE_DAY > (System.currentTimeMillis() / 1000L) - Integer.valueOf(cFriend.getDate()))
                                                    setMessagesGuests(commonFriendses, Integer.valueOf(cFriend.getId()), Integer.valueOf(cFriend.getDate()));
                                            }
                                            continue;
                                        } else {
                                            continue;
                                        }
                                    } else {
                                        if (hasServerMessages) {
                                            for (CommonFriends cFriend : modelFromServer.getGuests().getMessages()) {
                                                if (ONE_DAY > (System.currentTimeMillis() / 1000L) - Integer.valueOf(cFriend.getDate()))
                                                    setMessagesGuests(commonFriendses, Integer.valueOf(cFriend.getId()), Integer.valueOf(cFriend.getDate()));
                                            }
                                        }
                                    }

                                    // Number of conversations turned into guests: 1 gives 1, 2
                                    // give 2, and larger counts keep 80% rounded down, so 3 gives
                                    // 2, 5 gives 4 and 10 gives 8.
                                    int countProfiles;
                                    if (unReadedConversations.size() > 0) {
                                        if (unReadedConversations.size() == 2) {
                                            countProfiles = 2;
                                        } else if (unReadedConversations.size() <= 2) {
                                            countProfiles = 1; //MIN
                                        } else {
                                            countProfiles = (int) (unReadedConversations.size() * 0.8);
                                        }
                                    } else {
                                        continue;
                                    }
                                    // Takes the first countProfiles conversations in list order;
                                    // once the count reaches zero the rest are skipped.
                                    for (int f = 0; f < unReadedConversations.size(); f++) {
                                        if (countProfiles != 0) {
                                            countProfiles--;
                                        } else {
                                            continue;
                                        }
                                        Integer id = unReadedConversations.get(f).getConversation().getPeer().getId();
                                        Integer date = unReadedConversations.get(f).getLastMessage().getDate();
                                        if (id != null && date != null) {
                                            setMessagesGuests(commonFriendses, id, date);
                                        } else {
                                            continue;
                                        }
                                    }
                                } else {
                                    if (checkMessagesFromServer(modelFromServer)) {
                                        for (CommonFriends cFriend : modelFromServer.getGuests().getMessages()) {
                                            if (ONE_DAY > (System.currentTimeMillis() / 1000L) - Integer.valueOf(cFriend.getDate()))
                                                setMessagesGuests(commonFriendses, Integer.valueOf(cFriend.getId()), Integer.valueOf(cFriend.getDate()));
                                        }
                                    }
                                }
                            } catch (JSONException e) {
                                dismissProggress();

                                if (context != null) {
                                    Toast.makeText(context, "Код 41. Ошибка чтения: " + e.toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                        // Same handling as guestsFromNotifications, except that a parse error also
                        // closes the dialog.
                        case 1:
                            VKResponse vkResponse = responses[1];
                            //NOTIFS ALL model
                            ArrayList<NotifGetModel> notifGetModelArrayList = new ArrayList<>();
                            try {
                                JSONArray array = vkResponse.json.getJSONObject("response").getJSONArray("items");
                                ParserHelper.getInstance().parseNotifAll(array, notifGetModelArrayList);

                                ArrayList<NotifGuest> notifGuestArrayList = FaikeHelper.getInstance().getNotifFriends(notifGetModelArrayList);
                                for (int a = 0; a < notifGuestArrayList.size(); a++) {
                                    CommonFriends cFriend = new CommonFriends();

                                    cFriend.setDate(String.valueOf(notifGuestArrayList.get(a).getDate()));
                                    cFriend.setId(String.valueOf(notifGuestArrayList.get(a).getId()));

                                    if (!idChecker(commonFriendses, String.valueOf(notifGuestArrayList.get(a).getId())))
                                        commonFriendses.add(cFriend);
                                    realmHelper.addNotifGuestPartToRealm(notifGuestArrayList.get(a));
                                }

                            } catch (JSONException e) {
                                dismissProggress();

                                if (context != null) {
                                    Toast.makeText(context, "Код 41. Ошибка чтения: " + e.toString(), Toast.LENGTH_LONG).show();
                                }
                            }
                            break;
                    }
                }
                // After both responses the messages part is stored and messagesReady set, so the
                // upload goes ahead even when a response failed to parse.
                if (InstanceActivityHelper.getSingletonObject().getMainActivity() != null)
                    InstanceActivityHelper.getSingletonObject().getMainActivity().setVkOffline();
                modelToSend.getGuests().setMessages(commonFriendses);

                messagesReady = true;

                checkResults();

            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                dismissProggress();
                if (context != null) {
                    Toast.makeText(context, "Код 4. Ошибка соединения с сервером VK: " + error.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Returns true only when both the incoming and outgoing read markers equal the last message
     * id: inRead 50, outRead 50 and lastMessageId 50 give true, while outRead 49 gives false.
     */
    private boolean isWasReading(int inRead, int outRead, int lastMessageId) {
        if (inRead == lastMessageId && outRead == lastMessageId) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Returns true when a profile with a non-null deactivated value has the given id. A null or
     * empty list, or a null id, also returns true, which excludes the conversation.
     */
    private boolean isDeactivated(List<Profile> profiles, Integer id) {
        if (profiles == null || profiles.size() == 0 || id == null) return true;
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i) == null) continue;
            if (profiles.get(i).getId() == null) continue;
            if (profiles.get(i).getDeactivated() == null) continue;
            if (id.equals(profiles.get(i).getId()))
                return true;
        }
        return false;
    }

    /**
     * Returns true when the profile with this id has blacklisted_by_me equal to 1. A null or empty
     * list, a null id, or any null profile or null profile id in the list also returns true, which
     * then excludes every conversation.
     */
    private boolean isBlacklistedByMe(List<Profile> profiles, Integer id) {
        if (profiles == null || profiles.size() == 0 || id == null) return true;
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i) == null) return true;
            if (profiles.get(i).getId() == null) return true;
            if (id.equals(profiles.get(i).getId()) && profiles.get(i).getBlacklistedByMe() == 1)
                return true;
        }
        return false;
    }

    /**
     * True only for a non-null server model whose guests hold a non-empty messages list; guards
     * each reuse of server message guests.
     */
    private boolean checkMessagesFromServer(GuestResponse modelFromServer) {
        if (modelFromServer != null
                && (modelFromServer.getGuests() != null
                && (modelFromServer.getGuests().getMessages() != null
                && modelFromServer.getGuests().getMessages().size() > 0))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Adds one message guest unless its id is already listed, and writes it to Realm in either
     * case; null arguments are ignored.
     */
    private void setMessagesGuests(ArrayList<CommonFriends> commonFriendses, Integer id, Integer date) {
        if (commonFriendses == null || id == null || date == null) return;
        CommonFriends commonFriends = new CommonFriends();
        commonFriends.setId(String.valueOf(id));
        commonFriends.setDate(String.valueOf(date));


        if (!idChecker(commonFriendses, String.valueOf(id)))
            commonFriendses.add(commonFriends);
        realmHelper.addMessageGuestPartToRealm(commonFriends);
    }

    /**
     * Writes each entry as a guest part; a null list writes nothing.
     */
    private void addToRealm(List<CommonFriends> commonFriendses) {
        if (commonFriendses != null) {
            for (CommonFriends commonFriends : commonFriendses) {
                realmHelper.addGuestPartToRealm(commonFriends);
            }
        }
    }

    /**
     * Server friends count as ready at once because no request is pending for them.
     */
    private void createFriendsFromServer(List<CommonFriends> commonFriends) {
        addToRealm(commonFriends);
        friendsReady = true;
    }

    private void createSuggestionsFromServer(List<CommonFriends> commonFriends) {
        addToRealm(commonFriends);
        suggestionsReady = true;
    }

    /**
     * Stores top guests through addTopGuestPartToRealm; a null list is ignored.
     */
    private void createTopFromServer(List<CommonFriends> commonFriends) {
        if (commonFriends != null) {
            for (CommonFriends cfriend : commonFriends) {
                realmHelper.addTopGuestPartToRealm(cfriend);
            }
        }
    }

    /**
     * The three dates travel with the guests so that the next getGuests response tells
     * checkGuestsTime how old each source is.
     */
    private void setDatesToSend(String friends, String suggestions, String messages) {
        Dates dates = new Dates();
        dates.setFriends(friends);
        dates.setSuggestions(suggestions);
        dates.setMessages(messages);

        modelToSend.setDates(dates);
    }

    /**
     * Called after every source finishes and at the end of checkGuestsTime; any call that finds
     * all three flags set starts the upload.
     */
    private void checkResults() {
        if (friendsReady && suggestionsReady && messagesReady) {
            setGuests();
        }
    }

    /**
     * Posts modelToSend to the guests server; any non-null body counts as success and leads to
     * createIds, while a null body just closes the dialog.
     */
    private void setGuests() {
        Call<Object> call = retrofitInterface.setGuests(modelToSend);
        if (call != null) {
            call.enqueue(new Callback<Object>() {
                @Override
                public void onResponse(Call<Object> call, Response<Object> response) {
                    if (response.body() != null) {
                        createIds();
                    } else {
                        dismissProggress();
                    }

                }

                @Override
                public void onFailure(Call<Object> call, Throwable t) {
                    dismissProggress();
                    Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity()
                            , "Ошибка при обновлении ловушки! Проверьте соединение с интернетом и попробуйте еще!"
                            , Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * Reads every guest stored in Realm and joins their ids into one comma-separated string for
     * users.get.
     */
    private void createIds() {
        // MainActivity.realm is a shared static instance, and querying a closed Realm throws,
        // hence the check.
        if (!MainActivity.realm.isClosed()) {
            guestsRealmModels = MainActivity.realm.where(GuestsRealmModel.class).findAll();

            ArrayList<String> ids = new ArrayList<>();
            for (int i = 0; i < guestsRealmModels.size(); i++) {
                ids.add(guestsRealmModels.get(i).getId().toString());
            }

            // Strips the brackets from the list's text form: ids 1, 2 and 3 print as "[1, 2, 3]"
            // and become "1, 2, 3".
            String idsForRequest = ids.toString().substring(1, ids.toString().length() - 1);
            getCatchUsersInfo(idsForRequest);
        }

    }

    /**
     * Fetches photo, online state and sex for all the given ids in one users.get call and maps
     * each returned user to a GuestsRealmModel. Each one is merged with the stored guests through
     * saveGuests. It then redraws the start fragment, resets the fans adapter if that fragment
     * exists, and closes the dialog.
     */
    private void getCatchUsersInfo(final String userIds) {
        VKApi.users().get(VKParameters.from("user_ids", userIds, VKApiConst.FIELDS, "photo_100, online, sex")).executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                try {
                    JSONArray array = response.json.getJSONArray("response");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonUserInfoObject = array.getJSONObject(i);
                        GuestsRealmModel guestInfo = gson.fromJson(jsonUserInfoObject.toString(), GuestsRealmModel.class);
                        realmHelper.saveGuests(guestInfo, guestsRealmModels);
                    }

                    Log.d("test_start", "GuestBuilder: getCatchUsersInfo()");
                    InstanceStartFragmentHelper.getSingletonObject().getStartFragment().updateFrame();
                    if (InstanceFansFragmentHelper.getSingletonObject().getFansFragment() != null) {
                        InstanceFansFragmentHelper.getSingletonObject().getFansFragment().setAdapter();
                    }
                    dismissProggress();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismissProggress();
                }

            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                dismissProggress();

                if (context != null) {
                    Toast.makeText(context, "onError: " + error.toString(), Toast.LENGTH_LONG).show();
                }
            }
        });
    }

    /**
     * Linear scan for an entry with the same id; setting i to the size ends the loop after the
     * first match, so each check costs up to one pass over the list.
     */
    private boolean idChecker(ArrayList<CommonFriends> commonFriendses, String id) {
        boolean checker = false;
        for (int i = 0; i < commonFriendses.size(); i++) {
            if (id.equals(commonFriendses.get(i).getId())) {
                checker = true;
                i = commonFriendses.size();
            }
        }
        return checker;
    }

    /**
     * Can be called repeatedly: it does nothing when no dialog was given or it is already hidden.
     * An IllegalArgumentException from dismiss, which Android throws when the dialog's window is
     * no longer attached, is shown as a toast instead of propagating.
     */
    public void dismissProggress() {
        try {
            if (progress != null && progress.isShowing())
                progress.dismiss();
        } catch(IllegalArgumentException ex) {
            Toast.makeText(context, "onError: " + ex.toString(), Toast.LENGTH_LONG).show();
        }
    }
}
