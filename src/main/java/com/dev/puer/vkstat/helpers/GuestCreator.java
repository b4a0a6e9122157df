/*
 * Builds the list of profile visitors shown to the logged-in VK user by merging a record kept on a
 * backend server with data fetched from the VK API. getGuests asks the server for the stored lists
 * and dates, and on a true status checkTimes decides, for friends and suggestions, whether to
 * reuse the server list or rebuild it from VK; the message list is always rebuilt. Each branch
 * writes its entries to Realm through RealmHelper, fills its part of the shared modelToSend and
 * sets its ready flag, often inside an asynchronous VK callback. checkResults posts modelToSend
 * back only once all three flags are true. On success, createIds sends the Realm guest ids to
 * users.get, the returned profiles are saved, the fragments are refreshed and the progress dialog
 * is closed.
 */
package com.dev.puer.vkstat.helpers;

import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

import com.dev.puer.vkstat.Enum.Url;
import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.Fan;
import com.dev.puer.vkstat.Models.Fans;
import com.dev.puer.vkstat.Models.Last_seen;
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
import com.vk.sdk.api.VKBatchRequest;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GuestCreator {
    /**
     * Rebuilt at the start of every checkTimes; each branch fills its own part of its
     * GuestsToSend, and setGuests posts the finished object to the server.
     */
    private GuestToSend modelToSend;
    private Gson gson;
    /**
     * Dialog passed to the latest getGuests call; dismissProggress closes it on the success path
     * and on the error paths.
     */
    private ProgressDialog progress;
    /**
     * The three flags are reset to false at the start of checkTimes and set to true by whichever
     * path finished that category; checkResults needs all three before it posts.
     */
    private boolean friendsReady = false;
    private boolean suggestionsReady = false;
    private boolean messagesReady = false;
    private RealmHelperInterface realmHelper;
    private RetrofitInterface retrofitInterface;
    private Context context;
    /**
     * The first Context given to getInstance is the one kept, since later calls return this same
     * object.
     */
    private static GuestCreator instance;
    /**
     * Set by createIds and read later in the users.get callback, where it is passed to saveGuests,
     * so it links those two steps.
     */
    private RealmResults<GuestsRealmModel> guestsRealmModels;
    /**
     * Reloaded from SettingsHelper in createSuggestions and createNotifications before it is read.
     */
    private User loginUser;
    private MessagesModel messagesList;
    /**
     * Only ever incremented, so across the singleton's life getGuests retries at most twice in
     * total for a missing token.
     */
    private int counterForGetGuests = 0;

    /**
     * One Gson instance serves both the Retrofit converter and the manual parsing of VK JSON in
     * the callbacks.
     */
    private GuestCreator(Context context){
        this.context = context;
        realmHelper = new RealmHelper();
        gson = new GsonBuilder().create();
        Retrofit retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Url.base("https://guests-api.example/"))
                .build();
        retrofitInterface = retrofit.create(RetrofitInterface.class);
    }

    public static GuestCreator getInstance(Context context){
        if (instance == null) {
            instance = new GuestCreator(context);
        }
        return instance;
    }

    /**
     * Sends the current VK user id to the server and hands a successful answer to checkTimes.
     * Failures refresh the start fragment and show a long toast after closing the dialog.
     */
    public void getGuests(final ProgressDialog progress){
        this.progress = progress;
        if (VKAccessToken.currentToken() != null) {
            final UserId userId = new UserId(VKAccessToken.currentToken().userId);
            Call<GuestResponse> call = retrofitInterface.getGuests(userId);
            // When the interface returns no call, nothing is sent and no callback runs.
            if (call != null)
                call.enqueue(new Callback<GuestResponse>() {
                    @Override
                    public void onResponse(Call<GuestResponse> call, Response<GuestResponse> response) {
                        // Only a body whose status is true starts the refresh; any other answer ends it
                        // as a failure.
                        if (response.body() != null && response.body().getStatus()) {
                            checkTimes(response.body());
                        } else {
                            // Reuses the failure handling; the null throwable is never read there.
                            onFailure(call, null);
                        }
                    }

                    @Override
                    public void onFailure(Call<GuestResponse> call, Throwable t) {
                        dismissProggress();
                        InstanceStartFragmentHelper.getSingletonObject().getStartFragment().updateFrame();
                        Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "Ошибка при обновлении гостей! Проверьте соединение с интернетом и попродуйте ещё раз.", Toast.LENGTH_LONG).show();
                    }
                });
        } else {
            // retry a limited number of times while the token is missing
            if (counterForGetGuests < 2) {
                // The retry is an immediate recursive call with no wait, so it only helps if the
                // token appears in between.
                counterForGetGuests++;
                getGuests(progress);
            }
        }
    }

    /**
     * Times from the server are Unix seconds held as strings; Long.parseLong throws
     * NumberFormatException on text that is not a number. Realm guests are cleared first, so this
     * refresh writes a complete new set.
     */
    private void checkTimes(GuestResponse response){
        friendsReady = suggestionsReady = messagesReady = false;
        realmHelper.clearGuests();
        modelToSend = new GuestToSend();
        GuestsToSend guestsToSend = new GuestsToSend();
        modelToSend.setGuests(guestsToSend);
        modelToSend.setUserId(VKAccessToken.currentToken().userId);
        String lastFriendsGet;
        String lastSuggestionsGet;
        String lastMessagesGet;
        if (response.getDates() != null) {
            // Friends are rebuilt from VK once a day. For example, now 1,000,000 and a stored
            // 900,000 give 100,000 > 86400, so createGuests runs and friendsReady is set later in
            // its callback.
            if ( (System.currentTimeMillis() / 1000 - Long.parseLong(response.getDates().getFriends())) > 86400 ){        //24 часа
                createGuests();
                lastFriendsGet = String.valueOf(System.currentTimeMillis() / 1000);
            } else {
                // Otherwise the server's friends are reused, minus any whose date is over 259200 s
                // old; a date 300,000 s ago is dropped.
                List<CommonFriends> commonFriends = response.getGuests().getFriends();
                if (commonFriends != null && commonFriends.size() > 0){
                    ArrayList<CommonFriends> removeList = new ArrayList<>();
                    for (CommonFriends user : commonFriends){
                        if ( (System.currentTimeMillis() / 1000 - Long.parseLong(user.getDate())) > 259200 ){     //3дня. 86400 - сутки
                            removeList.add(user);
                        }
                    }
                    if (removeList.size() > 0){
                        // removeAll changes the server's list in place, and that same list then
                        // becomes the friends in modelToSend.
                        commonFriends.removeAll(removeList);
                    }
                }
                modelToSend.getGuests().setFriends(commonFriends);
                lastFriendsGet = response.getDates().getFriends();
                // This path sets friendsReady at once, with no network call.
                createFriendsFromServer(modelToSend.getGuests().getFriends());
            }
            // Suggestions are rebuilt once they are over an hour old; getSuggestions24 keeps the
            // recent ones and adds new ones.
            if ( (System.currentTimeMillis() / 1000 - Long.parseLong(response.getDates().getSuggestions())) > 3600){             //1 час
                getSuggestions24(response.getGuests().getSuggestions());
                lastSuggestionsGet = String.valueOf(System.currentTimeMillis() / 1000);
            } else {
                modelToSend.getGuests().setSuggestions(response.getGuests().getSuggestions());
                lastSuggestionsGet = response.getDates().getSuggestions();
                createSuggestionsFromServer(modelToSend.getGuests().getSuggestions());
            }
            // Top entries go only to Realm; they are not part of modelToSend and have no ready
            // flag.
            if (response.getGuests().getTop() != null && response.getGuests().getTop().size() != 0)
                createTopFromServer(response.getGuests().getTop());
            // Message guests are rebuilt on every refresh, which is why lastMessagesGet is always
            // the current time.
            createNotifications(response);
            lastMessagesGet = String.valueOf(System.currentTimeMillis() / 1000);
            setDatesToSend(lastFriendsGet, lastSuggestionsGet, lastMessagesGet);
            // Each asynchronous callback also calls checkResults, so whichever part finishes last
            // triggers the post; this call covers the case where all parts are already done.
            checkResults();
        } else {
            // No stored dates: every part is built from VK, and suggestions start from an empty
            // list with a one-hour spread of 3600 s.
            createGuests();
            createSuggestions(new ArrayList<CommonFriends>(), 3600);
            createNotifications(response);
            String timeNow = String.valueOf(System.currentTimeMillis() / 1000);
            // All three dates are set to the same current time.
            setDatesToSend(timeNow, timeNow, timeNow);
            checkResults();
        }
    }

    /**
     * Stores the reused server friends and marks them ready.
     */
    private void createFriendsFromServer(List<CommonFriends> friends){
        addToRealm(friends);
        friendsReady = true;
    }

    /**
     * Keeps server suggestions younger than 24 h and picks the time spread for the new ones.
     * lastSeen holds the previous kept date. lastDate takes a date only when it is newer than every
     * kept one before it. For dates 300, 100, 200 this gives lastDate 300.
     */
    private void getSuggestions24(List<CommonFriends> suggestions){
        long lastDate = 0;
        long lastSeen = 0;
        ArrayList<CommonFriends> oldSuggestions = new ArrayList<>();
        if (suggestions != null){
            for (int i = 0; i < suggestions.size(); i++){
                // Only suggestions younger than 86400 s are kept and carried into
                // createSuggestions.
                if ( (System.currentTimeMillis() / 1000 - Long.parseLong(suggestions.get(i).getDate())) < 86400){
                    oldSuggestions.add(suggestions.get(i));
                    if (Long.parseLong(suggestions.get(i).getDate()) > lastDate){
                        lastSeen = Long.parseLong(suggestions.get(i).getDate());
                        lastDate = Long.parseLong(suggestions.get(i).getDate());
                    } else {
                        lastSeen = Long.parseLong(suggestions.get(i).getDate());
                    }
                }
            }
        }
        // With nothing kept, lastDate stays 0, and the new suggestions spread over 86400/24 = 3600
        // s.
        if (lastDate == 0){
            createSuggestions(oldSuggestions, 86400/24);
        } else {
            // Otherwise the spread is the number of seconds since the newest kept date. For
            // example, a newest date 5000 s ago gives nextInt(5000), so the new dates fall inside
            // that gap.
            createSuggestions(oldSuggestions, (int) (System.currentTimeMillis()/1000 - lastDate));
        }
    }

    private void createSuggestionsFromServer(List<CommonFriends> suggestions){
        addToRealm(suggestions);
        suggestionsReady = true;
    }

    /**
     * Top entries go through their own RealmHelper method; a null list adds nothing.
     */
    private void createTopFromServer(List<CommonFriends> top){
        if (top != null){
            for (CommonFriends user : top){
                realmHelper.addTopGuestPartToRealm(user);
            }
        }
    }

    /**
     * Writes each entry as a guest part; a null list adds nothing.
     */
    private void addToRealm(List<CommonFriends> friends){
        if (friends != null){
            for (CommonFriends user : friends){
                realmHelper.addGuestPartToRealm(user);
            }
        }
    }

    /**
     * Loads the user's friends from friends.get in hints order and keeps those seen in the last 24
     * h who are neither blacklisted nor deactivated. It caps how many remain, moves each last_seen
     * back at random, and stores id and date pairs in modelToSend and Realm before setting
     * friendsReady.
     */
    private void createGuests(){
        final VKRequest vkRequest = new VKRequest("friends.get", VKParameters.from(
                "order", "hints", "fields", "sex, photo_200, online, last_seen, blacklisted_by_me"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                String jsonString = null;
                try {
                    jsonString = response.json.getJSONObject("response").toString();
                } catch (JSONException e) {
                    Toast.makeText(context, "onError: " + e.toString(), Toast.LENGTH_LONG).show();
                }
                Fans fans = gson.fromJson(jsonString, Fans.class);
                long dayAgo = (System.currentTimeMillis() / 1000) - 86400;      //24 часа
                for (int i = 0; i < fans.getItems().size(); i++){
                    if (fans.getItems().get(i).getBlacklisted_by_me() == 1 || fans.getItems().get(i).getDeactivated() != null || fans.getItems().get(i).getLast_seen() == null){
                        // Stepping i back after a removal keeps the element that slid into this
                        // index from being skipped.
                        fans.getItems().remove(i);
                        i--;
                    } else if (fans.getItems().get(i).getLast_seen() != null){
                        if (fans.getItems().get(i).getLast_seen().getTime() < dayAgo){
                            fans.getItems().remove(i);
                            i--;
                        }
                    }
                }
                // The cap comes from FaikeHelper using the total friend count; when more friends
                // remain than that, only the first ones in hints order are kept.
                int visitStatPerDay = FaikeHelper.getInstance().getNumberOfFaikeFriends(fans.getCount());
                if (fans.getItems().size() > visitStatPerDay){
                    ArrayList<Fan> tempItems = new ArrayList<>();
                    for (int i = 0; i < visitStatPerDay; i++){
                        tempItems.add(fans.getItems().get(i));
                    }
                    fans.setItems(tempItems);
                }
                fans.setItems(FaikeHelper.getInstance().getFaikeFriends(fans));
                // Each last_seen is moved back by a random amount below 86400 minus its age, so
                // the new time stays inside the last 24 h. For example, seen 1000 s ago gives a
                // random value in [0, 85400), so the new age is below 86400. A friend seen a full
                // day ago by now keeps its time, since nextInt needs a bound above 0.
                for (int i = 0; i < fans.getItems().size(); i++) {
                    long oldTime = (System.currentTimeMillis() / 1000) - fans.getItems().get(i).getLast_seen().getTime();
                    long newTime = fans.getItems().get(i).getLast_seen().getTime() - (new Random().nextInt(Math.max(1, 86400 - (int) oldTime)));
                    fans.getItems().get(i).getLast_seen().setTime(newTime);
                }
                // Each friend becomes an id and date pair, with the shifted last_seen time as the
                // date.
                ArrayList<CommonFriends> commonFriends = new ArrayList<>();
                for (int i = 0; i < fans.getItems().size(); i++) {
                    CommonFriends commonFriend = new CommonFriends();
                    commonFriend.setDate(String.valueOf(fans.getItems().get(i).getLast_seen().getTime()));
                    commonFriend.setId(String.valueOf(fans.getItems().get(i).getId()));
                    commonFriends.add(commonFriend);
                }
                modelToSend.getGuests().setFriends(commonFriends);
                for (int i = 0; i < commonFriends.size(); i++) {
                    realmHelper.addGuestPartToRealm(commonFriends.get(i));
                }
                friendsReady = true;
                checkResults();
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                dismissProggress();
                Toast.makeText(context, "onError: " + error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Takes the kept suggestions in commFriends and adds new ones from friends.getSuggestions,
     * asking for a count that FaikeHelper derives from the user's friend count. New entries must
     * have been seen within the last hour and not be blacklisted. Each new entry gets a date of
     * now minus a random value in [0, forRandom); with 3600 that lands inside the last hour.
     */
    private void createSuggestions(final ArrayList<CommonFriends> commFriends, final int forRandom){
        loginUser = SettingsHelper.getInstance().getUser();
        final int inputCount = FaikeHelper.getInstance().getSuggestionsFriends(loginUser.getCounters().getFriends());
        final VKRequest vkRequest = new VKRequest("friends.getSuggestions", VKParameters.from(
                "count", inputCount, "fields", "sex, photo_200, online, last_seen"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                ArrayList<CommonFriends> commonFriends = new ArrayList<>();
                commonFriends.addAll(commFriends);
                String jsonString = null;
                try {
                    jsonString = response.json.getJSONObject("response").toString();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                long hourAgo = (System.currentTimeMillis() / 1000) - 3600;      //час
                Fans fans = gson.fromJson(jsonString, Fans.class);
                // The count read from VK is replaced with the user's own friend count before the
                // list is passed to FaikeHelper.
                fans.setCount(loginUser.getCounters().getFriends());
                for (int i = 0; i < fans.getItems().size(); i++){
                    if (fans.getItems().get(i).getBlacklisted_by_me() == 1 || fans.getItems().get(i).getLast_seen() == null){
                        fans.getItems().remove(i);
                        i--;
                    } else if (fans.getItems().get(i).getLast_seen() != null){
                        if (fans.getItems().get(i).getLast_seen().getTime() < hourAgo){
                            fans.getItems().remove(i);
                            i--;
                        }
                    }
                }
                fans.setItems(FaikeHelper.getInstance().getFaikeSuggestions(fans));
                for (int i = 0; i < fans.getItems().size(); i++) {
                    long newTime = (System.currentTimeMillis() / 1000) - (new Random().nextInt(forRandom));
                    // Items returned by getFaikeSuggestions are not assumed to carry last_seen, so
                    // one is created before the time is set.
                    if (fans.getItems().get(i).getLast_seen() == null) {
                        fans.getItems().get(i).setLast_seen(new Last_seen());
                    }
                    fans.getItems().get(i).getLast_seen().setTime(newTime);
                }
                for (int i = 0; i < fans.getItems().size(); i++) {
                    CommonFriends commonFriend = new CommonFriends();
                    commonFriend.setDate(String.valueOf(fans.getItems().get(i).getLast_seen().getTime()));
                    commonFriend.setId(String.valueOf(fans.getItems().get(i).getId()));
                    commonFriends.add(commonFriend);
                }
                // The list holds the kept entries plus the new ones; all are written to Realm,
                // since clearGuests removed the kept ones earlier.
                modelToSend.getGuests().setSuggestions(commonFriends);
                for (int i = 0; i < commonFriends.size(); i++) {
                    realmHelper.addGuestPartToRealm(commonFriends.get(i));
                }
                suggestionsReady = true;
                checkResults();
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                dismissProggress();
                Toast.makeText(context, "onError: " + error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Sends one VK batch with two requests: up to 200 conversations with their profiles, and up to
     * 100 notifications since 24 h ago. Guests from conversations are collected first, and
     * notification guests whose id is not already listed are added after them. The combined list
     * becomes the messages in modelToSend, and messagesReady is set.
     */
    private void createNotifications(final GuestResponse modelFromServer){
        final long startTime = System.currentTimeMillis()/1000 - 86400;            // - 24 часа
        VKRequest messagesRequest = new VKRequest("messages.getConversations", VKParameters.from(
                "count", 200, "extended", 1, "fields", "id, blacklisted_by_me"));
        VKRequest notifsRequest = new VKRequest("notifications.get", VKParameters.from(
                "count", 100, "filters", "likes, mentions, comments, wall, reposts, followers, friends", "start_time", startTime));
        VKBatchRequest batch = new VKBatchRequest(messagesRequest, notifsRequest);
        batch.executeWithListener(new VKBatchRequest.VKBatchRequestListener() {
            @Override
            public void onComplete(VKResponse[] responses) {
                super.onComplete(responses);
                ArrayList<CommonFriends> notifMessGuests = new ArrayList<>();
                // The responses come back in the order they were passed to VKBatchRequest, so
                // index 1 is the notifications.
                VKResponse notifsResponse = responses[1];
                // a missing user or conversation list skips straight to the notifications
                conversations:
                try {
                    loginUser = SettingsHelper.getInstance().getUser();
                    if (loginUser == null)
                        break conversations;
                    String conversationsJson = responses[0].json.getJSONObject("response").toString();
                    messagesList = gson.fromJson(conversationsJson, MessagesModel.class);
                    if (messagesList == null ||
                            messagesList.getProfiles() == null || messagesList.getItems() == null)
                        break conversations;
                    boolean hasServerMessages = checkMessagesFromServer(modelFromServer);
                    List<Profile> profiles = messagesList.getProfiles();
                    List<ConversationItems> readyItems = new ArrayList<>();
                    for (ConversationItems items : messagesList.getItems()){
                        if (items == null) continue;
                        Conversation conversation = items.getConversation();
                        MesModel lastMessage = items.getLastMessage();
                        if (conversation == null || lastMessage == null) continue;
                        Peer peer = items.getConversation().getPeer();
                        if (peer == null) continue;
                        Integer id = peer.getId();
                        String aType = peer.getType();
                        Integer aDate = lastMessage.getDate();
                        Integer aFromId = lastMessage.getFromId();
                        Integer aLastMesId = conversation.getLastMessageId();
                        Integer aOutReadId = conversation.getOutRead();
                        Integer aInReadId = conversation.getInRead();

                        if (id == null || aType == null || aDate == null ||
                                aFromId == null || aLastMesId == null || aOutReadId == null || aInReadId == null)
                            continue;
                        // messages.getConversations lists the most recent conversations first, so
                        // the first one older than 24 h ends the scan.
                        if ((System.currentTimeMillis()/1000) - aDate > 86400) break;
                        // Skips the peer with id 100, the user's own id, and any peer whose type
                        // is not "user".
                        if (id == 100 || id == loginUser.getId() || !(aType.equals("user"))) continue;
                        if (isBlacklistedByMe(profiles, id)) continue;
                        // A conversation whose last message came from the user counts only if both
                        // read markers have reached that message.
                        if (aFromId.equals(loginUser.getId()) && !isWasReading(aInReadId, aOutReadId, aLastMesId)) continue;         //была ли прочитана/непрочитана
                        readyItems.add(items);
                    }
                    // Runs when there are recent conversations or the server sent stored message
                    // guests; with neither, only notifications add guests.
                    if (readyItems.size() != 0 || hasServerMessages) {
                        int paramForGetMessages;
                        if (readyItems.size() == 0){
                            // With no recent conversation, the server's stored message guests
                            // under 24 h old are reused.
                            for (CommonFriends commonFriends : modelFromServer.getGuests().getMessages()) {
                                if (86400 > (System.currentTimeMillis() / 1000) - Integer.valueOf(commonFriends.getDate())) {        //только что текущие
                                    setCommonFriends(notifMessGuests, Integer.valueOf(commonFriends.getId()), Integer.valueOf(commonFriends.getDate()));
                                }
                            }
                        } else {
                            // Picks how many conversations to use: 1 gives 1, 2 gives 2, and more
                            // than 2 gives 70% rounded down, so 10 gives 7 and 3 gives 2.
                            if (readyItems.size() == 2) {
                                paramForGetMessages = 2;
                            } else if (readyItems.size() > 2) {
                                paramForGetMessages = (int) (readyItems.size() * 0.7);
                            } else {
                                paramForGetMessages = 1;
                            }
                            // The quota is decremented before the null check, so a skipped item
                            // still uses up one slot.
                            for (int i = 0; i < readyItems.size() && paramForGetMessages != 0; i++){
                                paramForGetMessages--;
                                Integer id = readyItems.get(i).getConversation().getPeer().getId();
                                Integer aDate = readyItems.get(i).getLastMessage().getDate();
                                if (id == null || aDate == null) continue;
                                if (!hasServerMessages) {            //есть новые сообщения
                                    setCommonFriends(notifMessGuests, id, aDate);
                                } else {                       //старые сообщения с сервера
                                    boolean hasGuest = false;
                                    // A peer the server already knows keeps the server date while
                                    // it is under 24 h old; otherwise, or when the server has no
                                    // record, the conversation's last message date is used.
                                    for (CommonFriends serverGuest : modelFromServer.getGuests().getMessages()) {
                                        if (id.equals(Integer.valueOf(serverGuest.getId()))) {
                                            hasGuest = true;
                                            if ((System.currentTimeMillis() / 1000) - Integer.valueOf(serverGuest.getDate()) <= 86400) {        //актуальны ли сообщения либо это новые сообщения
                                                setCommonFriends(notifMessGuests, Integer.valueOf(serverGuest.getId()), Integer.valueOf(serverGuest.getDate()));
                                            } else {
                                                setCommonFriends(notifMessGuests, id, aDate);
                                            }
                                        }
                                    }
                                    if (!hasGuest) {
                                        setCommonFriends(notifMessGuests, id, aDate);
                                    }
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "onError: " + e.toString(), Toast.LENGTH_LONG).show();
                }
                try {
                    // The notification part runs even when the conversation part stopped early or
                    // threw a JSONException.
                    JSONArray itemsArray = notifsResponse.json.getJSONObject("response").getJSONArray("items");
                    ArrayList<NotifGetModel> notifs = new ArrayList<>();
                    ParserHelper.getInstance().parseNotifAll(itemsArray, notifs);
                    ArrayList<NotifGuest> guests = FaikeHelper.getInstance().getNotifFriends(notifs);
                    for (int i = 0; i < guests.size(); i++) {
                        CommonFriends commonFriend = new CommonFriends();
                        commonFriend.setDate(String.valueOf(guests.get(i).getDate()));
                        commonFriend.setId(String.valueOf(guests.get(i).getId()));
                        // Conversation entries come first, so a duplicate id keeps its message
                        // date; the notification guest is still written to Realm each time.
                        if (!idChecker(notifMessGuests, String.valueOf(guests.get(i).getId()))){
                            notifMessGuests.add(commonFriend);
                        }
                        realmHelper.addNotifGuestPartToRealm(guests.get(i));
                    }
                } catch (JSONException e) {
                    Toast.makeText(context, "onError: " + e.toString(), Toast.LENGTH_LONG).show();
                }
                modelToSend.getGuests().setMessages(notifMessGuests);
                messagesReady = true;
                checkResults();
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                dismissProggress();
                Toast.makeText(context, "onError: " + error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Returns true, meaning the peer is skipped, when profiles is null or empty, when id is null,
     * or when the scan meets a null profile or a profile without an id. It also returns true when
     * the matching profile has its blacklisted flag at 1. A peer with no matching profile gets
     * false.
     */
    private boolean isBlacklistedByMe(List<Profile> profiles, Integer id){
        if (profiles != null && profiles.size() != 0 && id != null) {
            boolean isBlack = false;
            for (int o = 0; o < profiles.size(); o++) {
                if (profiles.get(o) == null || profiles.get(o).getId() == null){
                    isBlack = true;
                    break;
                }
                if (id.equals(profiles.get(o).getId())) {
                    if (profiles.get(o).getBlacklistedByMe() == 1) {
                        isBlack = true;
                        break;
                    }
                }
            }
            return isBlack;
        }
        return true;
    }

    /**
     * True only when the server answer holds a non-empty message list.
     */
    private boolean checkMessagesFromServer(GuestResponse modelFromServer){
        return modelFromServer != null && modelFromServer.getGuests() != null && modelFromServer.getGuests().getMessages() != null && modelFromServer.getGuests().getMessages().size() > 0;
    }

    /**
     * The id is added to the list only once, but addMessageGuestPartToRealm runs on every call,
     * including for repeated ids.
     */
    private void setCommonFriends(ArrayList<CommonFriends> messGuests, Integer id, Integer date){
        if (messGuests == null || id == null || date == null) return;
        CommonFriends commonFriend = new CommonFriends();
        commonFriend.setId(String.valueOf(id));
        commonFriend.setDate(String.valueOf(date));
        if (!idChecker(messGuests, String.valueOf(id))){
            messGuests.add(commonFriend);
        }
        realmHelper.addMessageGuestPartToRealm(commonFriend);
    }


    /**
     * Stores the three last-refresh times, in Unix seconds as strings, for the server.
     */
    private void setDatesToSend(String lastFriendsGet, String lastSuggestionsGet, String lastMessagesGet){
        Dates dates = new Dates();
        dates.setFriends(lastFriendsGet);
        dates.setSuggestions(lastSuggestionsGet);
        dates.setMessages(lastMessagesGet);
        modelToSend.setDates(dates);
    }

    /**
     * Posts only after friends, suggestions and messages have all finished; calls made before that
     * do nothing.
     */
    private void checkResults(){
        if (friendsReady && suggestionsReady && messagesReady){
            setGuests();
        }
    }

    /**
     * Posts modelToSend to the server. A non-null body moves on to createIds, a null body only
     * closes the dialog, and a failure closes it and shows a toast.
     */
    private void setGuests(){
        Call<Object> call = retrofitInterface.setGuests(modelToSend);
        if (call != null)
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
                    Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "Ошибка при обновлении ловушки! Проверьте соединение с интернетом и попробуйте еще!", Toast.LENGTH_LONG).show();
                }
            });
    }

    /**
     * Reads every GuestsRealmModel from the shared Realm and joins their ids into one string.
     * ArrayList.toString gives "[1, 2, 3]" and the substring drops the brackets, leaving "1, 2,
     * 3"; an empty list gives "". A closed Realm makes it return at once.
     */
    private void createIds(){
        if (MainActivity.realm.isClosed()) return;
        guestsRealmModels = MainActivity.realm.where(GuestsRealmModel.class).findAll();
        ArrayList<String> guests = new ArrayList<>();
        for (int i = 0; i < guestsRealmModels.size(); i++){
            guests.add(guestsRealmModels.get(i).getId().toString());
        }
        getCatchUsersInfo(guests.toString().substring(1, guests.toString().length() - 1));
    }

    /**
     * Calls users.get for the joined ids. Each returned profile is parsed into a GuestsRealmModel
     * and saved against the results read in createIds. The start fragment is then refreshed, and
     * the fans fragment too when it exists, before the dialog is closed.
     */
    private void getCatchUsersInfo(String guestsId){
        VKRequest vkRequest = VKApi.users().get(VKParameters.from("user_ids", guestsId, "fields",
                "photo_100, online, sex"));
        vkRequest.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                try {
                    JSONArray users = response.json.getJSONArray("response");

                    for (int i = 0; i < users.length(); i++){
                        JSONObject profile = users.getJSONObject(i);
                        GuestsRealmModel guestModel = gson.fromJson(profile.toString(), GuestsRealmModel.class);
                        realmHelper.saveGuests(guestModel, guestsRealmModels);
                    }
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
                Toast.makeText(context, "onError: " + error.toString(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Linear scan comparing ids as strings; true on the first match.
     */
    private boolean idChecker(ArrayList<CommonFriends> guests, String id){
        boolean hasId = false;
        for (int i = 0; i < guests.size(); i++){
            if (id.equals(guests.get(i).getId())){
                hasId = true;
                break;
            }
        }
        return hasId;
    }

    /**
     * Safe to call repeatedly, since it only dismisses a showing dialog. The
     * IllegalArgumentException that dismiss can throw when the dialog's window is gone is shown as
     * a toast instead of crashing.
     */
    public void dismissProggress(){
        try {
            if (progress != null && progress.isShowing()){
                progress.dismiss();
            }
        } catch (IllegalArgumentException e){
            Toast.makeText(context, "onError: " + e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * True only when both the in-read and out-read markers equal the last message id.
     */
    private boolean isWasReading(int readedId, int outId, int mesId){
        return readedId == mesId && outId == mesId;
    }

}
