/*
 * Runs the app's main screen: a toolbar with nine alternative button frames, a five-tab bar and
 * one fragment container, R.id.container_main, into which the replace methods swap the login,
 * start, guests, trap, rating, PR, coin and photo-picker screens. onCreate opens Realm, builds the
 * OkHttp and Retrofit clients, binds views and listeners, then shows either the login fragment or,
 * for a user already logged in to VK, the start fragment plus a server check of the user id. A
 * fresh VK login comes back through onActivityResult, which loads the user, registers the device
 * for OneSignal notifications and opens the start screen. logoutVK undoes this and wipes the local
 * Realm tables. The coin balance is kept in the static balance field and three labels and is
 * refreshed by server callbacks, while spending goes through changeBalance requests carrying an
 * MD5 string. Flags such as activityRunning, wasStarted and wasDestroyed decide when dialogs, data
 * loads and fragment commits may run.
 */
package com.dev.puer.vkstat;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.crashlytics.android.Crashlytics;
import com.dev.puer.vkstat.Enum.Url;
import com.dev.puer.vkstat.Fragments.AboutPrFragment;
import com.dev.puer.vkstat.Fragments.CatchFragment;
import com.dev.puer.vkstat.Fragments.ChosePhotoFragment;
import com.dev.puer.vkstat.Fragments.FansFragment;
import com.dev.puer.vkstat.Fragments.HistoryFragment;
import com.dev.puer.vkstat.Fragments.LoginFragment;
import com.dev.puer.vkstat.Fragments.MonetsFragment;
import com.dev.puer.vkstat.Fragments.OrderPrFragment;
import com.dev.puer.vkstat.Fragments.PhotoFragment;
import com.dev.puer.vkstat.Fragments.PrFragment;
import com.dev.puer.vkstat.Fragments.RatingFragment;
import com.dev.puer.vkstat.Fragments.StartFragment;
import com.dev.puer.vkstat.Interfaces.RetrofitInterface;
import com.dev.puer.vkstat.Models.AddToTopResponse;
import com.dev.puer.vkstat.Models.ChangeBalanceModel;
import com.dev.puer.vkstat.Models.ChangeBalanceResponseModel;
import com.dev.puer.vkstat.Models.DeviceRegistrationModel;
import com.dev.puer.vkstat.Models.GetBalanceModel;
import com.dev.puer.vkstat.Models.GetBalanceResponseModel;
import com.dev.puer.vkstat.Models.JSONCheckID;
import com.dev.puer.vkstat.Models.JSONPRId;
import com.dev.puer.vkstat.Models.PRGuest;
import com.dev.puer.vkstat.Models.ResponseUpdateMessageModel;
import com.dev.puer.vkstat.Models.SetPreviewModel;
import com.dev.puer.vkstat.Models.SetPreviewResponseModel;
import com.dev.puer.vkstat.Models.User;
import com.dev.puer.vkstat.RealmModel.HistoryUserInfo;
import com.dev.puer.vkstat.RealmModel.PRUserModel;
import com.dev.puer.vkstat.RealmModel.PhotoStatus;
import com.dev.puer.vkstat.RealmModel.RealmPhotoModel;
import com.dev.puer.vkstat.Threads.DataThread;
import com.dev.puer.vkstat.helpers.BillingHelper;
import com.dev.puer.vkstat.helpers.EncryptionHelper;
import com.dev.puer.vkstat.helpers.GuestBuilder;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.dev.puer.vkstat.helpers.ParserHelper;
import com.dev.puer.vkstat.helpers.RealmHelper;
import com.dev.puer.vkstat.helpers.SettingsHelper;
import com.dev.puer.vkstat.notifications.onesignal.MyNotificationOpenedHandler;
import com.dev.puer.vkstat.notifications.onesignal.MyNotificationReceivedHandler;
import com.dev.puer.vkstat.requests.PrRequests;
import com.dev.puer.vkstat.requests.VKRequests;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.onesignal.OSSubscriptionObserver;
import com.onesignal.OSSubscriptionStateChanges;
import com.onesignal.OneSignal;
import com.vk.sdk.VKAccessToken;
import com.vk.sdk.VKCallback;
import com.vk.sdk.VKSdk;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import io.fabric.sdk.android.Fabric;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The activity registers itself as the listener for tabs, toolbar clicks, balance-label touches,
 * several fragments' interaction callbacks and OneSignal subscription changes, so all of these
 * call back into this one instance.
 */
public class MainActivity extends AppCompatActivity
        implements TabLayout.OnTabSelectedListener,
        View.OnClickListener, View.OnTouchListener,
        PrFragment.OnFragmentInteractionListener,
        PhotoFragment.OnFragmentInteractionListener,
        HistoryFragment.OnFragmentInteractionListener,
        AboutPrFragment.OnFragmentInteractionListener,
        OrderPrFragment.OnFragmentInteractionListener,
        OSSubscriptionObserver {

    /**
     * Log tag used by onActivityResult and by every branch of setActiveToolbarframe.
     */
    private static final String TAG = "com.dev.puer.vkstat";
    /**
     * Keys are ascending powers of 1000 mapped to a suffix letter; because a TreeMap keeps keys
     * sorted, a lookup such as floorEntry(2500) returns 1000 → "K" and floorEntry(3000000) returns
     * 1000000 → "M".
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<>();
    /**
     * The three balance labels show the same number; setHowMoney writes all three, and
     * replaceOrderPr writes howMoney3 from the static balance.
     */
    private TextView title, howMoney, howMoney2, howMoney3;
    private Button infoBut, addTopPaid, moneyBut, moneyBut2, historyBut, logoutBut, btnHelp,
            infoPay, backPay, backPay2, backPay3, plusPr, backButtonOrder, backButtonOrder1, backButtonChoosePhoto;
    private LinearLayout  orderMonets;

    /**
     * anim is played when a toolbar frame becomes visible and anim2 when one is hidden; both are
     * loaded once in onCreate and shared by all nine frames.
     */
    private Animation anim, anim2;
    private TextView tabOne, tabTwo, tabThree, tabFour, tabFive;
    /**
     * Holds this activity, so dialogs and toasts built inside Retrofit and dialog callbacks get an
     * activity context.
     */
    Context context;
    /**
     * activityRunning is true from onStart to onStop and gates allertBlur, showTroubleAlert and
     * the connectivity check in getUser_2; isActive is true from onResume to onStop, because no
     * onPause override clears it.
     */
    public boolean isActive, activityRunning;
    private TabLayout allTabs;
    /**
     * Static and shared: opened in onCreate, used by logoutVK to clear tables, closed in
     * onDestroy, after which any further use of this instance fails.
     */
    public static Realm realm;
    /**
     * rating is sent with setAddTopPaid, version holds the digits of versionName as an int, and
     * balance is the last coin count received, read when dialogs are built and when the price
     * check runs.
     */
    public static int rating, version, balance;
    /**
     * Position of the last tab selected while logged in; onTabSelected jumps back to it when a tab
     * is picked with no VK session.
     */
    private int tabPosition;
    public ProgressDialog progress;
    /**
     * Replaced by alertIsLike with a builder for the given context; alertNoLike and alertYesLike
     * then reuse that same builder, overwriting its title, message and buttons.
     */
    private AlertDialog.Builder builderWall;
    /**
     * retrofitInterface is built once in onCreate and serves balance, preview and changeBalance
     * calls; retrofitInterface1 is rebuilt on each setAddTopPaid, retrofitInterface2 on each
     * chekUser and checkMessage, and the notification one in initializeRetrofitNotification.
     */
    public RetrofitInterface retrofitInterface, retrofitInterface1, retrofitInterface2, retrofitInterfaceNotification;
    public Retrofit retrofit, retrofit1;
    private Retrofit retrofit2_2;
    /**
     * Read here before opening the PR tab and before the paid-top dialog; while it stays at its
     * default false, both actions show the "service unavailable" toast instead.
     */
    static boolean checkBalanceOk;
    public OkHttpClient okHttpClient;
    /**
     * VK permissions requested by VKSdk.login in VKLogin; the granted token then backs every VK
     * API call made here.
     */
    private String[] scope = new String[]{"friends", "wall", "photos", "notifications",
            "notify", "notes", "groups", "ads", "direct",
            "pages", "stats", "status", "offline", "video"};
    boolean isNoDemo;
    public Gson gson;
    /**
     * Assigned only in replaceFans, so getFansFragment returns null until the guests screen has
     * been shown, and afterwards returns the last instance created even if another fragment
     * replaced it.
     */
    private FansFragment fansFragment;
    /**
     * Assigned only in replaceCatch, with the same null-until-shown behaviour through
     * getCatchFragment.
     */
    CatchFragment catchFragment;
    private BillingHelper billingHelper;
    /**
     * Set once replaceStart has started getUser_2, so the user is loaded once per start; onStop,
     * onDestroy and logoutVK reset it so the next start screen loads the user again.
     */
    private boolean wasStarted;
    /**
     * Set in onDestroy; replaceStart skips its fragment commit and openFrame skips showing the
     * progress dialog once this is true.
     */
    private boolean wasDestroyed;
    /**
     * Lets onCreate call replaceStart for a logged-in user only while it is still true; it is
     * cleared right after that call.
     */
    private boolean startApp = true;
    /**
     * Nine alternative toolbar button sets; setActiveToolbarframe leaves at most one of them
     * visible.
     */
    private FrameLayout activeFrame, activeFrame2, activeFrame3, activeFrame4,activeFrame5, activeFrame6,
            activeFrame7, activeFrame8, activeFrame9;

    static {
        // Filled once when the class loads, before any instance exists.
        suffixes.put(1000L, "K");
        suffixes.put(1000000L, "M");
        suffixes.put(1000000000L, "B");
        suffixes.put(1000000000000L, "T");
        suffixes.put(1000000000000000L, "P");
        suffixes.put(1000000000000000000L, "E");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The superclass call must come first, before the layout is set or any view is looked up.
        super.onCreate(savedInstanceState);
        wasDestroyed = false;
        // Crash reporting is started before the rest of onCreate, so failures in the setup below
        // are reported as well.
        Fabric.with(this, new Crashlytics());
        setContentView(R.layout.activity_main);
        // Hands this instance to the InstanceActivityHelper singleton before any network or
        // fragment work starts.
        InstanceActivityHelper.getSingletonObject().setMainActivity(this);
        context = this;
        // Realm.init must run before getDefaultInstance or any other Realm call in this class.
        Realm.init(this);
        try {
            // If opening the default Realm throws, for example on a schema mismatch, the catch
            // below opens a configuration that deletes the file instead of migrating it, so the
            // old local data is lost but the app starts.
            realm = Realm.getDefaultInstance();
        } catch (Exception e) {
            RealmConfiguration realmConfig = new RealmConfiguration.Builder().deleteRealmIfMigrationNeeded().build();
            // Realm compacts a file only while no instance of it is open, so compaction runs
            // before getInstance opens it again.
            Realm.compactRealm(realmConfig);
            realm = Realm.getInstance(realmConfig);
        }
        builderWall = new AlertDialog.Builder(context);
        // One Gson instance is reused by every Retrofit builder in this class except the
        // notification one.
        gson = new GsonBuilder()
                .create();
        // Connect, read and write each get 60 seconds; this single client is shared by all
        // Retrofit instances built here.
        okHttpClient = new OkHttpClient()
                .newBuilder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
        // The main Retrofit client; its interface serves getBalance, setPreviewUsed and
        // changeBalance.
        retrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Url.base("https://api.example/"))
                .build();
        retrofitInterface = retrofit.create(RetrofitInterface.class);
        anim = AnimationUtils.loadAnimation(this, R.anim.trans);
        anim2 = AnimationUtils.loadAnimation(this, R.anim.trans_out);
        // The progress dialog cannot be cancelled by the user and closes only through
        // dismissProgress or direct calls, so each request path that shows it must also close it.
        progress = new ProgressDialog(this);
        progress.setMessage("Пожалуйста подождите...");
        progress.setCancelable(false);
        // Tabs are added before the tab listener is registered further below, so the automatic
        // selection of the first tab added does not reach onTabSelected.
        allTabs = (TabLayout) findViewById(R.id.tabs);
        setupTabIcons();
        title = (TextView) findViewById(R.id.title_text);
        infoBut = (Button) findViewById(R.id.info_button);
        infoPay = (Button) findViewById(R.id.info_button_pay);
        backPay = (Button) findViewById(R.id.back_button_pay);
        backPay2 = (Button) findViewById(R.id.back_button_pay2);
        backPay3 = (Button) findViewById(R.id.back_button_pay3);
        orderMonets = (LinearLayout) findViewById(R.id.order_monets_button);
        historyBut = (Button) findViewById(R.id.history_button_pay);
        moneyBut = (Button) findViewById(R.id.money_button_pay);
        moneyBut2 = (Button) findViewById(R.id.money_button_pay2);
        backButtonOrder = (Button) findViewById(R.id.back_button_order);
        backButtonOrder1 = (Button) findViewById(R.id.back_button_order1);
        backButtonChoosePhoto = (Button) findViewById(R.id.back_button_browse_photo);
        plusPr = (Button) findViewById(R.id.plus_pr_btn);
        howMoney = (TextView) findViewById(R.id.txtHowMoney);
        howMoney2 = (TextView) findViewById(R.id.txtHowMoney2);
        howMoney3 = (TextView) findViewById(R.id.howMoney3);
        activeFrame = (FrameLayout) findViewById(R.id.active_toolbar_frame);
        activeFrame2 = (FrameLayout) findViewById(R.id.active_toolbar_frame2);
        activeFrame3 = (FrameLayout) findViewById(R.id.active_toolbar_frame3);
        activeFrame4 = (FrameLayout) findViewById(R.id.active_toolbar_frame4);
        activeFrame5 = (FrameLayout) findViewById(R.id.active_toolbar_frame5);
        activeFrame6 = (FrameLayout) findViewById(R.id.active_toolbar_frame6);
        activeFrame7 = (FrameLayout) findViewById(R.id.active_toolbar_frame7);
        activeFrame8 = (FrameLayout) findViewById(R.id.active_toolbar_frame8);
        activeFrame9 = (FrameLayout) findViewById(R.id.active_toolbar_frame9);
        addTopPaid = (Button) findViewById(R.id.btnAddTopPay);
        logoutBut = (Button) findViewById(R.id.logout_button);
        btnHelp = (Button) findViewById(R.id.btnHelp);
        // The one-day access flag is recomputed from the stored timestamp at every launch.
        checkOneDay();
        // BillingHelper is created here; handleResult later reads its static mHelper to route
        // purchase results.
        billingHelper = new BillingHelper(this);
        // Must run after every findViewById above, since it attaches listeners to those fields and
        // would fail on a null view.
        setOnClickListeners(); //Назначаем слушатели на кнопки
        PackageInfo pInfo = null;
        try {
            pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // The dots are stripped from versionName and the rest parsed, e.g. "2.1.5" → "215" → 215.
        version = Integer.parseInt(pInfo.versionName.replaceAll("\\.", ""));
        // The update-message request goes out on every launch, whether the user is logged in or
        // not.
        checkMessage();
        allTabs.addOnTabSelectedListener(this);
        // OneSignal is set up before the login branch, so the notification Retrofit interface
        // exists by the time onActivityResult registers the device.
        initializeOneSignal();
        // With a VK session the start screen is shown and the id is checked on the server; without
        // one only the login fragment is shown.
        if (checkLogin()) {
            if (startApp) {
                Log.d("test_start", "1. Replace start");
                replaceStart();
                startApp = false;
            }
            chekUser();
            // Saving the id lets getVkId fall back to it later when the VK token is missing.
            if (VKAccessToken.currentToken() != null) {
                SettingsHelper.getInstance().saveVkId(VKAccessToken.currentToken().userId);
            }
        } else {
            replaceLogin();
        }
        // Runs on every launch, logged in or not, and advances the stored start counter.
        checkShowAlert();
        Log.d("test_lifecycle", "OnCreate()");
    }

    @Override
    protected void onStart() {
        super.onStart();
        // From here until onStop, dialogs gated on activityRunning may be shown.
        activityRunning = true;
        Log.d("test_lifecycle", "OnStart()");
    }

    @Override
    protected void onResume() {
        // isActive is set only here and cleared only in onStop.
        super.onResume();
        this.isActive = true;
        Log.d("test_lifecycle", "OnResume()");
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Clearing wasStarted lets the next replaceStart after a restart load the user again
        // instead of reusing the earlier load.
        this.isActive = false;
        this.activityRunning = false;
        wasStarted = false;
        Log.d("test_lifecycle", "OnStop()");
    }

    @Override
    protected void onDestroy() {
        // Teardown order: billing is released, both progress dialogs are closed so no window
        // outlives the activity, and the static Realm is closed last.
        super.onDestroy();
        wasDestroyed = true;
        billingHelper.destroyBilling();
        GuestBuilder.getInstance(this).dismissProggress();
        dismissProgress();
        wasStarted = false;
        // realm is static, so after this close it stays closed until the next onCreate opens a new
        // one.
        realm.close(); /*закрываем реалм*/
        Log.d("test_lifecycle", "OnDestroy");
    }

    private void initializeOneSignal() {
        // Notifications received while the app is open are shown as system notifications, and the
        // device is unsubscribed while notifications are disabled in the system settings.
        OneSignal.startInit(this)
                .setNotificationReceivedHandler(new MyNotificationReceivedHandler(this))
                .setNotificationOpenedHandler(new MyNotificationOpenedHandler(this))
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();
        // Subscription is switched on at every launch, then the Retrofit interface used to
        // register and unregister the device is built.
        OneSignal.setSubscription(true);
        initializeRetrofitNotification();
    }

    private void initializeRetrofitNotification() {
        // A separate client with its own default Gson converter, sharing the OkHttp client and its
        // 60-second timeouts.
        retrofitInterfaceNotification =
                new Retrofit.Builder()
                        .client(okHttpClient)
                        .addConverterFactory(GsonConverterFactory.create())
                        .baseUrl(Url.base("https://api.example/"))
                        .build()
                        .create(RetrofitInterface.class);
    }

    private int getCurrentUserVkId() throws NullPointerException {
        return Integer.parseInt(VKAccessToken.currentToken().userId);
    }

    /**
     * Returns this device's OneSignal user id; declared with NullPointerException because any step
     * of the getter chain may be missing, and both callers catch it.
     */
    private String getSenderId() throws NullPointerException {
        return OneSignal.getPermissionSubscriptionState().getSubscriptionStatus().getUserId();
    }

    /**
     * Sends the numeric VK id, the OneSignal id and the fixed value 2 to addDeviceId
     * asynchronously; the result is only logged.
     */
    private void registerDeviceForNotification(@NonNull String vk_id) {
        try {
            Call<Object> call = retrofitInterfaceNotification.addDeviceId(new DeviceRegistrationModel(Integer.parseInt(vk_id), getSenderId(), 2));
            // Retrofit interfaces normally return a call, but the null check keeps a missing call
            // from failing inside enqueue.
            if (call != null) {
                call.enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                        if (response.body() != null) {
                            Log.i("test", "MainActivity.registerDeviceForNotification: Запрос отправлен успешно. Устройство зарегистрировано для работы с уведомлениями!");
                        } else {
                            // An empty body still closes any open progress dialog, so a waiting
                            // screen does not hang on it.
                            dismissProgress();
                            Log.w("test", "MainActivity.registerDeviceForNotification: Запрос отправлен успешно, но с сервера пришел пустой ответ.");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                        Log.e("test", "MainActivity.registerDeviceForNotification: Ошибка отправления запроса на сервер. Устройство не зарегистрировано для работы с уведомлениями!");
                    }
                });
            }
        } catch (NullPointerException e) {
            // A NullPointerException from getSenderId lands here and leaves the device
            // unregistered; a non-numeric vk_id would throw NumberFormatException, which this
            // catch does not handle.
            e.getStackTrace();
            Log.w("test", "MainActivity.registerDeviceForNotification: Устройство не зарегистрировано для работы с уведомлениями!");
        }
    }

    /**
     * Mirrors registerDeviceForNotification with delDeviceId and the same three values; logoutVK
     * calls it while the stored VK id still exists.
     */
    private void unregisterDeviceForNotification(@NonNull String vk_id) {
        try {
            Call<Object> call = retrofitInterfaceNotification.delDeviceId(new DeviceRegistrationModel(Integer.parseInt(vk_id), getSenderId(), 2));
            if (call != null) {
                call.enqueue(new retrofit2.Callback<Object>() {
                    @Override
                    public void onResponse(@NonNull Call<Object> call, @NonNull Response<Object> response) {
                        if (response.body() != null) {
                            Log.i("test", "MainActivity.unregisterDeviceForNotification: Запрос отправлен успешно. Устройство отключено от работы с уведомлениями!");
                        } else {
                            dismissProgress();
                            Log.w("test", "MainActivity.unregisterDeviceForNotification: Запрос отправлен успешно, но с сервера пришел пустой ответ.");
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<Object> call, @NonNull Throwable t) {
                        Log.e("test", "MainActivity.unregisterDeviceForNotification: Ошибка отправления запроса на сервер. Устройство продолжает работать с уведомлениями!");
                    }
                });
            }
        } catch (NullPointerException e) {
            e.getStackTrace();
            Log.w("test", "MainActivity.unregisterDeviceForNotification: NullPointerException. Устройство продолжает работать с уведомлениями!");
        }
    }

    public void replaceLogin() {
        // Every replace method reads the fragment currently in container_main first, so a screen
        // already on display is not rebuilt.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof LoginFragment)) {
            setTitle("Авторизация");
            LoginFragment loginFragment = new LoginFragment();
            FragmentManager manager = getSupportFragmentManager();
            // commitAllowingStateLoss lets this run from asynchronous callbacks even after the
            // activity saved its state, at the cost of losing the change if the activity is then
            // recreated.
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, loginFragment)
                    .commitAllowingStateLoss();
        }
        // The help button is hidden whether or not the fragment was swapped.
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    /*!!!Заходим в ВК*/
    public void VKLogin() {
        // Offline, only the dialog is shown; online, the login result comes back through
        // onActivityResult.
        if (isConnected()) {//если интернет есть
            VKSdk.login(this, scope);
        } else {
            offlineDialog();
        }
    }


    /**
     * Any NullPointerException thrown by the SDK check is treated as not logged in.
     */
    private boolean checkLogin() {
        try {
            if (VKSdk.isLoggedIn()) {
                return true;
            }
        } catch (NullPointerException e) {
            return false;
        }
        return false;
    }

    /*!!!Получаем ID!!!*/
    public String getVkId() {
        // The id comes from the live VK token, then from the stored copy, and otherwise is the
        // text "VkAccessToken null", which getUserBalance, sendPreviewUsed and
        // changeBalanceOneDayView test for before sending anything.
        String userVkId;
        if (VKAccessToken.currentToken() != null) {
            userVkId = VKAccessToken.currentToken().userId;
            // Each successful token read refreshes the stored copy, so the fallback below holds
            // the latest id.
            SettingsHelper.getInstance().saveVkId(VKAccessToken.currentToken().userId);
        } else {
            // "VK_id_null" is compared as the stored value that means no id has been saved.
            if (!SettingsHelper.getInstance().getVkId().equals("VK_id_null")) {
                userVkId = SettingsHelper.getInstance().getVkId();
            } else {
                userVkId = "VkAccessToken null";
            }
        }
        return userVkId;
    }

    // указываем, что делать при результате login
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // VKSdk.onActivityResult returns true when the result belongs to VK login and then reports
        // through this callback; otherwise the result is offered to billing and finally to the
        // superclass.
        if (!VKSdk.onActivityResult(requestCode, resultCode, data, new VKCallback<VKAccessToken>() {
            @Override
            public void onResult(VKAccessToken res) {
                Log.d(TAG, "onActivityResult");
                // DataThread is started with a foaf.php URL built from the id of the user who just
                // logged in.
                new DataThread(context).execute("http://vk.com/foaf.php?id="+res.userId);
                Log.d("test_start", "2. Replace start");
                // Order after login: the start screen is shown (which loads the user once), the id
                // is checked on the server, then the id is stored and the device is registered for
                // notifications.
                replaceStart(); //заменяем стартфрагментом
                chekUser();//проверка ид на сервере
                if (VKAccessToken.currentToken() != null) {
                    SettingsHelper.getInstance().saveVkId(VKAccessToken.currentToken().userId);
                    registerDeviceForNotification(VKAccessToken.currentToken().userId);
                }
            }

            @Override
            public void onError(VKError error) {
                // A failed VK login closes the progress dialog and leaves the current screen in
                // place.
                dismissProgress();
                Toast.makeText(getApplicationContext(), "ОШИБКА ПОДКЛЮЧЕНИЯ! Проверьте соединение с интернетом и попробуйте еще!", Toast.LENGTH_LONG).show();
            }
        })) {
            // Only results that neither VK nor billing handled reach the superclass, which then
            // dispatches them to fragments.
            if (!handleResult(requestCode, resultCode, data)) {
                super.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    private boolean handleResult(int requestCode, int resultCode, Intent data) {
        // mHelper is static and may still be null, in which case the result counts as not handled.
        if (BillingHelper.mHelper != null) {
            return BillingHelper.mHelper.handleActivityResult(requestCode, resultCode, data);
        } else {
            return false;
        }
    }

    public void logoutVK() {
        // Unregistering runs first, while SettingsHelper still holds the VK id that clearUser
        // wipes a few steps later.
        unregisterDeviceForNotification(SettingsHelper.instance.getVkId());
        VKSdk.logout();
        wasStarted = false;
        SettingsHelper.getInstance().clearUser();
        SettingsHelper.getInstance().cleanDateCreated();
        // Position 0 hides all nine toolbar frames, so the login screen shows none of them.
        setActiveToolbarframe(0);
        // All five local tables are emptied in one Realm transaction, so the next user does not
        // see the previous session's guests, PR users, history or photos.
        realm.executeTransaction(realm -> {
            //Очищаем приложение от данных предыдущей сессии
            RealmResults<PRUserModel> realmResults = realm.where(PRUserModel.class).findAll();
            RealmResults<PRGuest> realmResults2 = realm.where(PRGuest.class).findAll();
            RealmResults<HistoryUserInfo> realmResults3 = realm.where(HistoryUserInfo.class).findAll();
            RealmResults<RealmPhotoModel> realmResults4 = realm.where(RealmPhotoModel.class).findAll();
            RealmResults<PhotoStatus> realmResults5 = realm.where(PhotoStatus.class).findAll();
            realmResults.deleteAllFromRealm();
            realmResults2.deleteAllFromRealm();
            realmResults3.deleteAllFromRealm();
            realmResults4.deleteAllFromRealm();
            realmResults5.deleteAllFromRealm();
        });
        // The login fragment replaces whatever screen was open, finishing the logout.
        replaceLogin();//выходим на фрагмент авторизации

    }

    public void setVkOffline() {
        // Calls the VK method account.setOffline; both listener methods only delegate to the
        // defaults, so the result is not used here.
        VKRequest request = new VKRequest("account.setOffline"); //создаем запрос
        request.executeWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);

            }
        });
    }

    /*!!!Проверяем активное подключение к сети!!!*/
    public boolean isConnected() {
        ConnectivityManager cm = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null with no network, which counts as disconnected, as does
        // a network that is neither connected nor connecting.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null &&
                activeNetwork.isConnectedOrConnecting();
    }

    public void offlineDialog() {
        // A non-cancelable dialog whose only button closes it; shown wherever a network step is
        // skipped for lack of connection.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ОТСУТСТВУЕТ ПОДКЛЮЧЕНИЕ К ИНТЕРНЕТУ!")
                .setMessage("Для работы приложения необходимо подключение к интернету!\nПроверьте соединение с интернетом и попробуйте еще!")
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void errorDialog() {
        // Same layout as offlineDialog but reports that user data could not be loaded.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ОШИБКА АВТОРИЗАЦИИ!")
                .setMessage("Не удалось загрузить пользовательские данные!\nПроверьте соединение с интернетом и попробуйте еще!")
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setPositiveButton("Ok",
                        (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    /*!!!Диалог выхода из приложения!!!*/
    public void exitDialog() {
        // The dialog cannot be dismissed by tapping outside; "Да" logs out only while a connection
        // exists and otherwise shows offlineDialog, keeping the session.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ВНИМАНИЕ!")
                .setMessage("Вы действительно хотите выйти?")
                .setCancelable(false)
                .setNegativeButton("Нет",
                        (dialog, id) -> dialog.cancel())
                .setPositiveButton("Да",
                        (dialog, id) -> {
                            if (isConnected()) {//если интернет есть
                                logoutVK();

                            } else {
                                offlineDialog();
                            }
                            dialog.cancel();
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    /*!!!Назначаем слушатели на кнопки тулбара!!!*/
    private void setOnClickListeners() {
        // Every toolbar button and the order-coins layout route to onClick, and the three balance
        // labels route to onTouch.
        infoBut.setOnClickListener(this);
        plusPr.setOnClickListener(this);
        backButtonOrder.setOnClickListener(this);
        backButtonOrder1.setOnClickListener(this);
        logoutBut.setOnClickListener(this);
        howMoney.setOnTouchListener(this);
        howMoney2.setOnTouchListener(this);
        howMoney3.setOnTouchListener(this);
        infoPay.setOnClickListener(this);
        backPay2.setOnClickListener(this);
        backPay3.setOnClickListener(this);
        backPay.setOnClickListener(this);
        orderMonets.setOnClickListener(this);
        historyBut.setOnClickListener(this);
        moneyBut.setOnClickListener(this);
        moneyBut2.setOnClickListener(this);
        addTopPaid.setOnClickListener(this);
        btnHelp.setOnClickListener(this);
        backButtonChoosePhoto.setOnClickListener(this);
    }

    /*!!!Устанавливаем заголовок тулбара!!!*/
    public void setTitle(String titleStr) {
        // Taking a String, this overload is more specific than Activity.setTitle(CharSequence), so
        // string literals passed here change the custom toolbar text and not the activity title.
        title.setText(titleStr);
    }

    public void selectTab (int tab) {
        try {
            // getTabAt returns null for an index outside the tab range, and the resulting
            // NullPointerException is swallowed; selecting an unselected tab fires onTabSelected,
            // and selecting the current tab only fires the empty onTabReselected.
            allTabs.getTabAt(tab).select();
        } catch (NullPointerException e) {
            return;
        }
    }

    /*!!!Настройка табов!!!*/
    private void setupTabIcons() {

        // Tabs are added in the order activity, guests, trap, rating, PR, so the guests tab is
        // position 1, tabFive (trap) is position 2, tabThree (rating) is 3 and tabFour (PR) is 4.
        tabOne = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabOne.setText("Активность");
        // Only the first tab starts bold with its "on" icon, matching the start screen shown
        // first.
        tabOne.setTypeface(null, Typeface.BOLD);
        tabOne.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_face_on, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabOne));

        tabTwo = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabTwo.setText("Гости");
        tabTwo.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_people_off, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabTwo));

        tabFive = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFive.setText("Ловушка");
        tabFive.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_catch_off, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabFive));

        tabThree = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabThree.setText("Рейтинг");
        tabThree.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_rating_off, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabThree));

        tabFour = (TextView) LayoutInflater.from(this).inflate(R.layout.custom_tab, null);
        tabFour.setText("Пиар");
        tabFour.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_promote_off, 0, 0);
        allTabs.addTab(allTabs.newTab().setCustomView(tabFour));


    }

    /*!!!Заменяем фрагментом рейтинг!!!*/
    public void replaceRating() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof RatingFragment)) {
            // Position 0 hides every toolbar frame for the rating screen.
            setActiveToolbarframe(0);
            setTitle("РЕЙТИНГ");//Устанавливаем заголовок тулбара
            RatingFragment ratingFragment = new RatingFragment();
            FragmentManager manager = getSupportFragmentManager();
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, ratingFragment)
                    .commitAllowingStateLoss();
        }
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    /*!!!Заменяем фрагментом старта!!!*/
    public void replaceStart() {
        // The start screen is the one replace method that also triggers the user data load.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof StartFragment)) {
            // Position 1 shows activeFrame, the start screen's toolbar, and hides the other eight.
            setActiveToolbarframe(1);
            setTitle("");//заголовка нет
            StartFragment startFragment = new StartFragment();
            // If tab 0 is not selected yet, this call runs onTabSelected, which can re-enter
            // replaceStart before the new fragment is committed; wasStarted then keeps getUser_2
            // to a single call.
            selectTab(0);
            FragmentManager manager = getSupportFragmentManager();
            // After onDestroy the transaction is skipped, since the activity's fragment manager is
            // no longer usable.
            if (!wasDestroyed) manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, startFragment)
                    .commitAllowingStateLoss();
            //при первом запуске СТАРТФРАГМЕНТА получаем данные пользователя и данные гостей для листов
            if (!wasStarted){
                // Runs only when the fragment was actually swapped and no load has happened since
                // the last onStart, logout or destroy.
                Log.d("test_start", "Get User");
                getUser_2();
                wasStarted =true;
            }
        }
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    public CatchFragment getCatchFragment() {
        // May be null or stale; see the catchFragment field.
        return catchFragment;
    }

    /*!!!Заменяем фрагментом ловушки!!!*/
    public void replaceCatch() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof CatchFragment)) {
            setActiveToolbarframe(0);
            setTitle("ЛОВУШКА");//Устанавливаем заголовок тулбара
            // The new instance is kept so other classes can reach the trap screen through
            // getCatchFragment.
            catchFragment = new CatchFragment();
            FragmentManager manager = getSupportFragmentManager();
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, catchFragment)
                    .commitAllowingStateLoss();
        }
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    public FansFragment getFansFragment() {
        return fansFragment;
    }

    /*!!!Заменяем фрагментом ГОСТЕЙ!!!*/
    public void replaceFans() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof FansFragment)) {
            setActiveToolbarframe(0);
            setTitle("ПОСЛЕДНИЕ ГОСТИ");//Устанавливаем заголовок тулбара
            // The new instance is kept for getFansFragment; replacing it later leaves this
            // reference pointing at the old one.
            fansFragment = new FansFragment();
            FragmentManager manager = getSupportFragmentManager();
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, fansFragment)
                    .commitAllowingStateLoss();
        }
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    /*!!!Заменяем фрагментом ПИАРА!!!*/
    public void replacePiar(boolean replaceHistory) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof PrFragment)) {
            setTitle("ПИАР");//Устанавливаем заголовок тулбара
            setActiveToolbarframe(0);
            PrFragment prFragment = new PrFragment();
            Bundle bundle = new Bundle();
            // PrFragment receives the flag under the key "replaceHistory"; e.g. replacePiar(false)
            // stores false, as the back buttons and the PR tab do.
            if (replaceHistory) {
                bundle.putBoolean("replaceHistory", true);
            } else {
                bundle.putBoolean("replaceHistory", false);
            }
            prFragment.setArguments(bundle);
            FragmentManager manager = getSupportFragmentManager();
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, prFragment)
                    .commitAllowingStateLoss();
        }
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    /*!!!Заменяем фрагментом ПОЯСНЕНИЕМ В РАБОТЕ ПИАРА!!!*/
    public void replaceAboutPr() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof AboutPrFragment)) {
            setTitle("КАК РАБОТАЕТ ПИАР");//Устанавливаем заголовок тулбара
            setActiveToolbarframe(0);
            AboutPrFragment aboutPr = new AboutPrFragment();
            FragmentManager manager = getSupportFragmentManager();
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, aboutPr)
                    .commitAllowingStateLoss();
        }
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    /*!!!Заменяем фрагментом ЗАКАЗА В ПИАРЕ!!!*/
    public void replaceOrderPr() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof OrderPrFragment)) {
            // The order screen's balance label is filled from the static balance before the
            // fragment appears, so it shows the last value received, not a fresh one.
            howMoney3.setText(String.valueOf(balance));
            setTitle("ЗАКАЗАТЬ ПИАР");//Устанавливаем заголовок тулбара
            setActiveToolbarframe(0);
            OrderPrFragment orderPrFragment = new OrderPrFragment();
            FragmentManager manager = getSupportFragmentManager();
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, orderPrFragment)
                    .commitAllowingStateLoss();
        }
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    /*!!!Заменяем фрагментом МОНЕТОК!!!*/
    public void replaceMonets() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof MonetsFragment)) {
            // Unlike the other replace methods, no toolbar frame is changed here, and plain
            // commit() is used, which throws IllegalStateException if called after the activity
            // saved its state.
            setTitle("МОНЕТЫ");//Устанавливаем заголовок тулбара
            MonetsFragment monetsFragment = new MonetsFragment();
            FragmentManager manager = getSupportFragmentManager();
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, monetsFragment)
                    .commit();
        }
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    /*!!!Заменяем фрагментом ВЫБОРА ФОТО!!!*/
    public void replaceChoosePhoto(int state) {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        /*проверяем чтобы фрагмент не пересозд. если это тот объект, который уже есть в памяти*/
        if (!(currentFragment instanceof ChosePhotoFragment)) {
            // The int argument reaches ChosePhotoFragment under the key "type"; this method also
            // uses plain commit() and leaves the toolbar frames unchanged.
            Bundle bundle = new Bundle();
            bundle.putInt("type", state);
            setTitle("ВЫБРАТЬ ФОТО");//Устанавливаем заголовок тулбара
            ChosePhotoFragment pickerFragment = new ChosePhotoFragment();
            pickerFragment.setArguments(bundle);
            FragmentManager manager = getSupportFragmentManager();
            manager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                    .replace(R.id.container_main, pickerFragment)
                    .commit();
        }
        btnHelp.setVisibility(View.GONE);//скрываем кнопку помощи
    }

    /*!!!Очищаем табы!!!*/
    private void cleanTab() {
        int icon;
        try {
            // Resets each tab to normal text and its "off" icon by position: 0 face, 1 people, 2
            // catch, 3 rating, 4 promote; a position past 4 gets no icon.
            for (int i = 0; i < allTabs.getTabCount(); i++) {
                ((TextView) allTabs.getTabAt(i).getCustomView()).setTypeface(null, Typeface.NORMAL);
                switch (i) {
                    case 0:
                        icon = R.drawable.ic_face_off;
                        break;
                    case 1:
                        icon = R.drawable.ic_people_off;
                        break;
                    case 2:
                        icon = R.drawable.ic_catch_off;
                        break;
                    case 3:
                        icon = R.drawable.ic_rating_off;
                        break;
                    case 4:
                        icon = R.drawable.ic_promote_off;
                        break;
                    default:
                        icon = 0;
                        break;
                }
                ((TextView) allTabs.getTabAt(i)
                        .getCustomView()).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            }
        } catch (NullPointerException e) {
            // A tab whose custom view is missing aborts the reset silently, leaving later tabs as
            // they were.
            return;
        }
    }

    final void dismissProgress() {
        // Dismissing is skipped while the activity is finishing or the dialog is not showing, so
        // this may be called from any callback, repeatedly and late.
        if (!isFinishing() && progress != null && progress.isShowing()) progress.dismiss();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        try {
            // All tabs are reset first, then the chosen one is made bold and given its "on" icon
            // before its screen is swapped in.
            if (VKSdk.isLoggedIn()) {
                cleanTab();
                int icon = 0;
                tabPosition = tab.getPosition();
                TextView textView = (TextView) tab.getCustomView();
                textView.setTypeface(null, Typeface.BOLD);
                // Tabs are told apart by comparing their custom views with the TextView fields
                // created in setupTabIcons, not by position.
                if (tab.getCustomView().equals(tabOne)) {
                    ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_face_on, 0, 0);
                    // If the login screen is open, choosing the first tab keeps the login screen
                    // instead of jumping to the start screen.
                    if (getSupportFragmentManager().findFragmentById(R.id.container_main) instanceof LoginFragment) {
                        replaceLogin();
                    } else {
                        Log.d("test_start", "3. Replace start");
                        replaceStart();
                    }
                } else if (tab.getCustomView().equals(tabTwo)) {
                    ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_people_on, 0, 0);
                    replaceFans();
                } else if (tab.getCustomView().equals(tabThree)) {
                    ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_rating_on, 0, 0);
                    replaceRating();
                } else if (tab.getCustomView().equals(tabFive)){
                    ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_catch_on, 0, 0);
                    replaceCatch();
                } else if (tab.getCustomView().equals(tabFour)) {
                    // The PR tab opens only when the server balance check succeeded; otherwise the
                    // tab still counts as selected and shows the "off" icon set by cleanTab.
                    if (checkBalanceOk) {
                        icon = R.drawable.ic_promote_on;
                        ((TextView) tab.getCustomView()).setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
                        replacePiar(false);
                    } else {
                        Toast.makeText(getBaseContext(), "Приносим свои извинения, сервис временно недоступен. На данный момент функционал приложения частично ограничен.", Toast.LENGTH_LONG).show();
                    }
                }
            } else {
                // With no VK session the previous tab is selected again, undoing the user's
                // choice.
                allTabs.getTabAt(tabPosition).select();
            }
        } catch (NullPointerException e) {
            // Any NullPointerException from a missing tab or view ends the handling silently.
            return;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        // Unselect and reselect need no work, because onTabSelected redraws every tab itself.
        return;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        return;
    }

    public void infoDialog() {
        // Support dialog: the positive button opens an email with the support address, a fixed
        // subject and the diagnostics from createMailSubj.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Внимание!")
                .setMessage(getString(R.string.tech_info_text))
                .setIcon(R.drawable.ic_atention)
                .setCancelable(false)
                .setNegativeButton(getString(R.string.close),
                        (dialog, id) -> dialog.cancel())
                .setPositiveButton(getString(R.string.tech_info),
                        (dialog, id) -> {
                            Intent i = new Intent(Intent.ACTION_SEND);
                            i.setType("text/plain");
                            i.putExtra(Intent.EXTRA_EMAIL, new String[]{getString(R.string.support_email)});
                            i.putExtra(Intent.EXTRA_SUBJECT, "Гости ВК (Android)");
                            i.putExtra(Intent.EXTRA_TEXT, createMailSubj().toString());
                            // startActivity throws ActivityNotFoundException if no installed app
                            // accepts ACTION_SEND with text/plain.
                            startActivity(i);
                            dialog.cancel();
                        });
        AlertDialog alert = builder.create();
        alert.show();
    }

    public StringBuilder createMailSubj() {
        // The body starts with six blank lines, then one line each for the VK id (only if a token
        // exists), device model, SDK level and app version, e.g. "Id: 123\nDevice: Pixel\nSystem
        // version: 28\nApp version: 2.1.5".
        StringBuilder builder = new StringBuilder();
        builder.append("\n\n\n\n\n\n");
        if (VKAccessToken.currentToken() != null) builder.append("Id: ").append(VKAccessToken.currentToken().userId).append("\n");
        builder.append("Device: ").append(Build.MODEL).append("\n");
        builder.append("System version: ").append(Build.VERSION.SDK_INT).append("\n");
        builder.append("App version: ");
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            builder.append(pInfo.versionName);
        } catch (PackageManager.NameNotFoundException e) {
            // If the package lookup fails, the version line stays empty and the text is still
            // returned.
            e.printStackTrace();
        }
        return builder;
    }

    @Override
    public void onClick(View view) {
        // Three ids open infoDialog; the back buttons lead to the start or PR screens; the
        // paid-top button needs checkBalanceOk. A click from a view whose id has no case here is
        // ignored.
        switch (view.getId()) {
            case R.id.info_button:
                infoDialog();
                break;
            case R.id.info_button_pay:
                infoDialog();
                break;
            case R.id.back_button_pay2:
                Log.d("test_start", "4. Replace start");
                // The start screen is shown and tab 0 is selected, so the tab bar matches the
                // screen.
                replaceStart();
                selectTab(0);
                break;
            case R.id.back_button_order:
                replacePiar(false);
                break;
            case R.id.back_button_order1:
                replacePiar(false);
                break;
            case R.id.plus_pr_btn:
                replaceAboutPr();
                break;
            case R.id.order_monets_button:
                replaceMonets();
                break;
            case R.id.logout_button:
                exitDialog();
                break;
            case R.id.btnAddTopPay:
                if (checkBalanceOk) {
                    allertTopPaid();
                }  else {
                    Toast.makeText(getBaseContext(), "Приносим свои извинения, сервис временно недоступен. На данный момент функционал приложения частично ограничен.", Toast.LENGTH_LONG).show();
                }
                break;
            case R.id.btnHelp:
                infoDialog();
                break;
            case R.id.back_button_browse_photo:
                replaceOrderPr();
                break;
        }
    }

    public void buy(int purche) {
        // The purchase is handed to BillingHelper with this activity; its result comes back
        // through onActivityResult and handleResult.
        billingHelper.buy(purche, this);
    }

    public void replaceFragment() {
        // Detaching and re-attaching the current fragment in one transaction rebuilds its view
        // without creating a new fragment instance.
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(R.id.container_main);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.detach(currentFragment);
        ft.attach(currentFragment);
        ft.commit();
    }

    public void alertIsLike(Context context) {
        // A new builder is stored in builderWall, so the follow-up dialogs opened from its buttons
        // reuse this context.
        builderWall = new AlertDialog.Builder(context);
        builderWall.setTitle("ВНИМАНИЕ!")
                .setMessage("Вам понравилось приложение?")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("Да",
                        (dialog, id) -> {
                            alertYesLike();
                            dialog.cancel();
                        })
                .setNegativeButton("Нет",
                        (dialog, id) -> {
                            alertNoLike();
                            dialog.cancel();
                        });
        AlertDialog alert = builderWall.create();
        alert.show();
    }

    public void alertNoLike() {
        // Reuses builderWall from alertIsLike; its buttons are set again here, replacing the
        // "Да"/"Нет" buttons on that shared builder.
        builderWall.setTitle("ИНФОРМАЦИЯ!")
                .setMessage("Расскажите пожалуйста нам о Вашей проблеме.")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton(getString(R.string.tech_info), new SendEmailListener(this))
                .setNegativeButton("Отмена", new DismissListener(this));
        AlertDialog alert = builderWall.create();
        alert.show();
    }

    public void alertYesLike() {
        // Also reuses builderWall; the positive button opens the store page through
        // OpenMarketListener.
        builderWall.setTitle("ОЦЕНКА!")
                .setMessage("Оцените пожалуйста наше приложение. Ваши положительные отзывы мотивируют нас выпускать обновление еще лучше!")
                .setIcon(R.mipmap.ic_launcher)
                .setCancelable(false)
                .setPositiveButton("Оценить приложение", new OpenMarketListener(this))
                .setNegativeButton("Отмена", new DismissListener(this));
        AlertDialog alert = builderWall.create();
        alert.show();
    }

    private void checkShowAlert() {
        // The rating prompt is scheduled only when the stored counter reads 1 or 14 before this
        // launch increments it, e.g. 1 → prompt, counter saved as 2.
        int counter = SettingsHelper.getInstance().getStartCount();
        if (counter == 1 || counter == 14) {
            runTimer(this);
        }
        SettingsHelper.getInstance().setStartCount(counter + 1);
    }

    public void runTimer(Context context) {
        // The Handler binds to the looper of the thread creating it, here the main thread, and the
        // prompt runs 16000 ms (16 s) later.
        Handler handler = new Handler();
        handler.postDelayed(new AlertIsLikeRunnable(this, context), 16000);
    }


    public void allertBlur() {
        // Shown only between onStart and onStop; its three buttons lead to one-day access, back to
        // the first tab, or the full-version offer.
        if (activityRunning) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setTitle("ВНИМАНИЕ!")
                    .setMessage("Постоянный доступ к статистике посещений, а так же данные о переходах по ссылке-ловушке доступны в полной версии приложения.")
                    .setIcon(R.drawable.ic_atention)
                    .setCancelable(false)
                    .setPositiveButton("Получить доступ на сутки", new OneDayCheckListener(this))
                    .setNegativeButton("Отказаться", new ReturnToFirstTabListener(this))
                    .setNeutralButton("Полная версия", new FullCheckListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public void allertChekOneDay() {
        // The one-day price comes from SettingsHelper and is formatted by ParserHelper; the
        // balance is shown in bold through Html.fromHtml, using the value stored at that moment.
        int oneDayPrice = SettingsHelper.getInstance().getRobolikerOneDay();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ВНИМАНИЕ!")
                .setMessage(Html.fromHtml("Желаете открыть доступ к гостям на сутки за "
                        + ParserHelper.parserMany(oneDayPrice)
                        + "<br />На Вашем счету: <b>" + balance + "</b> монет."))
                .setIcon(R.drawable.ic_atention)
                .setCancelable(false)
                .setPositiveButton("Да", new BalanceOneDayListener(this))
                .setNeutralButton("Купить монеты", new OpenMonetsTitledListener(this))
                .setNegativeButton("Нет", new CancelListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void allertChekFull() {
        // "Да" starts the purchase via BuyListener; "Нет" returns to the first tab.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("ВНИМАНИЕ!")
                .setMessage("Желаете преобрести полную версию приложения?")
                .setIcon(R.drawable.ic_atention)
                .setCancelable(false)
                .setPositiveButton("Да", new BuyListener(this))
                .setNegativeButton("Нет", new ReturnToFirstTabListener(this));
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void chekUser() {//проверка ид на сервере
        // A new Retrofit client and interface are built on each call, replacing retrofit2_2 and
        // retrofitInterface2.
        retrofit2_2 = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Url.base("https://api.example/"))
                .build();
        retrofitInterface2 = retrofit2_2.create(RetrofitInterface.class);
        JSONCheckID json = new JSONCheckID();
        // getVkId may return the "VkAccessToken null" text, which is sent as is; CheckUserCallback
        // handles the answer.
        json.setVk_id(getVkId());
        Call<Object> call = retrofitInterface2.checkUser(json);
        if (call != null) {
            call.enqueue(new CheckUserCallback(this));
        }
    }

    @Override
    public void onFragmentInteraction(Uri uri) {
    }

    @Override
    public void onOSSubscriptionChanged(OSSubscriptionStateChanges stateChanges) {
        // Reacts only to a change from not subscribed to subscribed; every other subscription
        // change is ignored.
        if (!stateChanges.getFrom().getSubscribed() && stateChanges.getTo().getSubscribed()) {
            stateChanges.getTo().getUserId();
            Log.d("test", "MainActivity.onOSSubscriptionChanged:Выполняется когда приложение удаляется и устанавливается заново.");
        }
    }

    public void setHowMoney(int how) {
        // The labels are looked up again before writing, then all three get the same number, e.g.
        // 1500 → "1500".
        howMoney = (TextView) findViewById(R.id.txtHowMoney);
        howMoney2 = (TextView) findViewById(R.id.txtHowMoney2);
        howMoney3 = (TextView) findViewById(R.id.howMoney3);
        howMoney.setText(String.valueOf(how));
        howMoney2.setText(String.valueOf(how));
        howMoney3.setText(String.valueOf(how));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Returning false does not consume the touch, so the labels' normal touch handling still
        // runs.
        return false;
    }

    public void getUser_2() {// получение данных пользователя
        // The progress dialog is shown only if it is not already showing and the activity is not
        // finishing.
        if (!isFinishing() && progress != null && !progress.isShowing())
            progress.show();  //при вызове метода показываем прогресс бар
        // The connection check runs only while the activity is started; otherwise the VK request
        // is sent without it.
        if (activityRunning) { //при вызове метода сначала проверим подключение к интернету.
            if (!isConnected()) {//если интернета нет
                dismissProgress();//закрываем прогресс бар
                offlineDialog();//показываем диалог
                return;
            }
        }
        // Requests the current user's VK profile with the listed fields; VkUserRequestListener
        // receives the result.
        VKRequest request = VKApi.users().get(VKParameters.from("fields",
                "photo_max, counters,sex,bdate,city"));//делаем запрос на получение данных пользователя
        request.executeWithListener(new VkUserRequestListener(this));
    }

    void prepareAlbum(){
        // Stored photo models are deleted first, so the photo request refills the table and does
        // not add to old entries.
        new RealmHelper().deleteRealmPhotoModel();
        VKRequests requests = new VKRequests(context, getVkId(), progress);
        requests.getPhoto("photo_604");
    }

    void getPRGuest(JSONPRId jsonprId) {
        // The PR guest request is handed to PrRequests with the given id model.
        new PrRequests().getPRGuests(jsonprId);
    }

    public void getUserBalance(final String saveOrNo) {
        Log.d("test_start", "getUserBalance()");
        GetBalanceModel getBalanceModel = new GetBalanceModel();
        // With no usable id, no request is sent and a toast asks for a restart; the saveOrNo text,
        // e.g. "noSaving", is passed on to GetBalanceCallback.
        if (!getVkId().equals("VkAccessToken null")) {
            getBalanceModel.setVk_id(getVkId());
            Call<GetBalanceResponseModel> call = retrofitInterface.getBalance(getBalanceModel);
            if (call != null) {
                call.enqueue(new GetBalanceCallback(this, saveOrNo));
            }
        } else {
            Toast.makeText(context, "Баланс не обновлён, попробуйте перезапустить приложение!", Toast.LENGTH_LONG).show();
        }
    }

    public void sendPreviewUsed() {
        SetPreviewModel setPreviewModel = new SetPreviewModel();
        // Same id guard as getUserBalance; SetPreviewCallback handles the answer.
        if (!getVkId().equals("VkAccessToken null")) {
            setPreviewModel.setVk_id(getVkId());
            Call<SetPreviewResponseModel> call = retrofitInterface.setPreviewUsed(setPreviewModel);
            if (call != null) {
                call.enqueue(new SetPreviewCallback(this));
            }
        } else {
            Toast.makeText(context, "Возникла непредвиденная ошибка, попробуйте перезапустить приложение!", Toast.LENGTH_LONG).show();
        }
    }

    /*!!!Покупка монет - ТОП!!!*/
    public void changeBalanceTop(final int howPays) {
        // Spends howPays coins to buy a place in the top list; on success setAddTopPaid places the
        // user and the new balance is saved and shown.
        ChangeBalanceModel changeBalanceModel = new ChangeBalanceModel();
        changeBalanceModel.setVk_id(getVkId());
        changeBalanceModel.setCoins(howPays);
        changeBalanceModel.setAccess_hash(getString(R.string.hash_access));
        // The MD5 input is "coco_spend", the id, "+" and the amount, e.g. id "123" and 1000 coins
        // give md5("coco_spend123+1000").
        changeBalanceModel.setBalance(EncryptionHelper.getInstance().md5Apache("coco_spend" + getVkId() + "+" + howPays));//хеш из "coco_spend", ID и списываемой суммы
        Call<ChangeBalanceResponseModel> call = retrofitInterface.changeBalance(changeBalanceModel);
        if (call != null) {
            call.enqueue(new retrofit2.Callback<ChangeBalanceResponseModel>() {
                @Override
                public void onResponse(@NonNull Call<ChangeBalanceResponseModel> call, @NonNull Response<ChangeBalanceResponseModel> response) {
                    if (response.body() != null) {
                        final ChangeBalanceResponseModel changeBalanceResponseModel = response.body();
                        // Checks run in order: status with an update flag, then a "roboliker"
                        // error with status false, then a "balance limited" error; only a true
                        // status with none of these counts as success. A false status with any
                        // other error changes nothing.
                        if (changeBalanceResponseModel.isStatus() && changeBalanceResponseModel.isUpdate()) {//показываем алерт попроси попробоват позже
                            showTroubleAlert();
                        } else if (checkRoboError(changeBalanceResponseModel)) {
                            showTroubleAlert(); //показываем алерт попроси попробоват позже
                        } else if (changeBalanceResponseModel.isStatus()) {//Если всЁ ок, то закрываем progress dialog
                            if (checkBallanceError(changeBalanceResponseModel)) {
                                showTroubleAlert(); //показываем алерт попроси попробоват позже
                            } else {
                                dismissProgress();
                                // The top placement request is sent before the balance fields are
                                // updated from the same response.
                                setAddTopPaid();//добавляем в топ
                                SettingsHelper.getInstance().saveRobolikerBalance(changeBalanceResponseModel.getBalance());
                                setHowMoney(changeBalanceResponseModel.getBalance()); //отображаем актуальный баланс
                                balance = changeBalanceResponseModel.getBalance(); //берем актуальный баланс
                                SettingsHelper.getInstance().saveRobolikerBalance(changeBalanceResponseModel.getBalance());
                                setHowMoney(changeBalanceResponseModel.getBalance()); //отображаем актуальный баланс
                                balance = changeBalanceResponseModel.getBalance(); //берем актуальный баланс
                            }
                        }
                    }
                }

                @Override
                public void onFailure(@NonNull Call<ChangeBalanceResponseModel> call, @NonNull Throwable t) {
                    // A transport failure shows the raw exception text and leaves any open
                    // progress dialog showing.
                    Toast.makeText(context, "" + t.toString(), Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    public void checkMessage() {
        String version = "";
        // Builds its own Retrofit client and replaces retrofit2_2 and retrofitInterface2, the same
        // fields chekUser uses.
        retrofit2_2 = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Url.base("https://api.example/"))
                .build();
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(getPackageName(), 0);
            // The integer versionCode is sent as text; if the package lookup fails the string
            // stays empty and no request is made.
            version = pInfo.versionCode + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        retrofitInterface2 = retrofit2_2.create(RetrofitInterface.class);
        if (!version.equals("")) {
            Call<ResponseUpdateMessageModel> call = retrofitInterface2.getUpdateMessage(version);
            if (call != null) {
                call.enqueue(new retrofit2.Callback<ResponseUpdateMessageModel>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseUpdateMessageModel> call, @NonNull Response<ResponseUpdateMessageModel> response) {
                        if (response.body() != null) {
                            ResponseUpdateMessageModel updateMesModel = response.body();
                            if (updateMesModel.isStatus()) {
                                // A non-empty second message wins and appears as a toast; only
                                // when it is empty is the first message shown as an update dialog
                                // with a store button.
                                if (!updateMesModel.getTwo_msg().equals("")) {
                                    showCustomMessage(updateMesModel.getTwo_msg());
                                } else if (!updateMesModel.getFirst_msg().equals("")) {
                                    showUpdateAlert(updateMesModel.getFirst_msg());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseUpdateMessageModel> call, @NonNull Throwable t) {
                        Toast.makeText(context, "" + t.toString(), Toast.LENGTH_LONG).show();
                    }
                });
            }
        }
    }

    final void showUpdateAlert(String textMess) {
        // The dialog cannot be dismissed by tapping outside; "Обновить" opens the store through
        // OpenMarketListener.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle("ВНИМАНИЕ!")
                .setMessage(textMess)
                .setIcon(R.drawable.ic_warning)
                .setCancelable(false)
                .setPositiveButton("Обновить", new OpenMarketListener(this))
                .setNegativeButton("Отмена",
                        (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    final void showCustomMessage(String textMess) {
        Toast.makeText(this, textMess, Toast.LENGTH_LONG).show();
    }

    final boolean checkRoboError(ChangeBalanceResponseModel changeBalanceResponseModel) {
        // True only when the error text is exactly "roboliker" and the status is false; a null
        // error is false.
        if (changeBalanceResponseModel.getError() != null) {
            if (changeBalanceResponseModel.getError().equals("roboliker") && !changeBalanceResponseModel.isStatus()) {
                return true;
            }
        }
        return false;
    }

    final boolean checkBallanceError(ChangeBalanceResponseModel changeBalanceResponseModel) {
        // True for the exact error text "balance limited", whatever the status.
        if (changeBalanceResponseModel.getError() != null) {
            if (changeBalanceResponseModel.getError().equals("balance limited")) {
                return true;
            }
        }
        return false;
    }

    final void showTroubleAlert() {
        // Skipped when the activity is not started; its only button returns to the first tab.
        if (activityRunning) {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("ВНИМАНИЕ!")
                    .setMessage("Не удалось сформировать покупку! Проверьте соединение с интернетом и попробуйте еще!")
                    .setIcon(R.drawable.ic_warning)
                    .setCancelable(false)
                    .setPositiveButton("Ok", new ReturnToFirstTabListener(this));
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    public void changeBalanceOneDayView(final int howPays) {
        // Same signed request as changeBalanceTop, but guarded against the missing-id text and
        // answered by ChangeBalanceCallback.
        ChangeBalanceModel changeBalanceModel = new ChangeBalanceModel();
        if (!getVkId().equals("VkAccessToken null")) {
            changeBalanceModel.setVk_id(getVkId());
            changeBalanceModel.setCoins(howPays);
            changeBalanceModel.setAccess_hash(getString(R.string.hash_access));
            changeBalanceModel.setBalance(EncryptionHelper.getInstance().md5Apache("coco_spend" + getVkId() + "+" + howPays));
            Call<ChangeBalanceResponseModel> call = retrofitInterface.changeBalance(changeBalanceModel);
            if (call != null) {
                call.enqueue(new ChangeBalanceCallback(this));
            }
        } else {
            Toast.makeText(context, "Возникла непредвиденная ошибка, попробуйте перезапустить приложение!", Toast.LENGTH_LONG).show();
        }
    }

    final void checkOneDay() {

        // The stored time is compared with now; a 24 × 60 × 60 × 1000 = 86,400,000 ms window keeps
        // access open, e.g. bought 10 hours ago → 36,000,000 ms → open.
        long timeOpen = SettingsHelper.getInstance().getOneDayTime();
        if (System.currentTimeMillis() - timeOpen < 24 * 60 * 60 * 1000) {
            SettingsHelper.getInstance().setOneDayOpen(true);
        } else {
            SettingsHelper.getInstance().setOneDayOpen(false);
        }
    }

    public void openFrame() {//загружаем гостей
        // The progress dialog is shown unless already visible or the activity is destroyed, then
        // handed to GuestBuilder, which works with the application-level base context.
        if (progress != null) {
            if (!progress.isShowing() && !wasDestroyed) progress.show(); //открываем прогресс
        }
        Log.d("test_start", "В методе openFrame()");
        GuestBuilder builder = GuestBuilder.getInstance(getBaseContext());
        builder.getGuests(progress);
    }

    final void setAddTopPaid() {
        // Each call builds a fresh Retrofit client, replacing retrofit1 and retrofitInterface1.
        retrofit1 = new Retrofit.Builder()
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .baseUrl(Url.base("https://api.example/"))
                .build();
        retrofitInterface1 = retrofit1.create(RetrofitInterface.class);
        Map<String, Object> stringObjectMap = new HashMap<>();
        // The body is a map with keys "user_vk_id" and "rating", the latter taken from the static
        // rating field; AddToTopCallback handles the answer.
        stringObjectMap.put("user_vk_id", getVkId());
        stringObjectMap.put("rating", rating);
        Call<AddToTopResponse> call = retrofitInterface1.setTopPaid(stringObjectMap);
        if (call != null) {
            call.enqueue(new AddToTopCallback(this));
        }
    }

    public void allertTopPaid() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Хотите попасть в топ?")
                .setMessage("Получите сотни гостей и просмотров профиля просто добавив свою страницу в топ рейтинга пользователей. Время прибывания в топе ограничено только до тех пор, пока следующий пользователь не перекупит Ваше место и не сместит Вас вниз. Количество мест в топе ограничено - всего три места.")
                .setIcon(R.drawable.ic_atention)
                .setPositiveButton("Получить место в топе",
                        (dialog, id) -> {
                            // The payment dialog is built right away with the current balance
                            // while a fresh balance request runs in parallel, so the displayed
                            // number may lag, but the check below reads balance at tap time.
                            allertHowToCustomPaid(1000);
                            getUserBalance("noSaving");//получаем новый баланс
                        })
                .setNegativeButton("Отмена",
                        (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void allertHowToCustomPaid(int how){
        // The dialog text shows balance when the dialog is built; how is the price, 1000 from
        // allertTopPaid.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Выберите способ оплаты")
                .setMessage("На Вашем счету: " + balance + " монет.")
                .setIcon(R.drawable.ic_atention)
                .setCancelable(false)
                .setPositiveButton("1000 монет",
                        (dialog, id) -> {
                            // The price is compared when the button is tapped, e.g. balance 800 <
                            // 1000 shows the "not enough coins" dialog, while 1200 goes on to
                            // changeBalanceTop(1000).
                            if (balance < how){
                                AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
                                builder1.setTitle("ВНИМАНИЕ!")
                                        .setMessage("У вас недостаточно монет для этого заказа!")
                                        .setIcon(R.drawable.ic_warning)
                                        .setCancelable(false)
                                        .setNeutralButton("Купить",
                                                (dialog1, id1) -> {
                                                    // "Купить" opens the coin screen and then selects
                                                    // position 3, the rating tab, which fires
                                                    // onTabSelected.
                                                    replaceMonets();
                                                    selectTab(3);
                                                    dialog1.cancel();
                                                })
                                        .setPositiveButton("Ok",
                                                (dialog12, id12) -> dialog12.cancel());
                                AlertDialog alert1 = builder1.create();
                                alert1.show();
                            } else {
                                changeBalanceTop(how);
                            }
                        })
                .setNeutralButton("Отмена",
                        (dialog, id) -> dialog.cancel());
        AlertDialog alert = builder.create();
        alert.show();
    }

    public void setActiveToolbarframe(int position){
        // 0 hides all nine frames; 1 shows activeFrame and 2–9 show the frame with that number,
        // hiding the other eight. Any other value changes nothing.
        switch (position){
            case 0://Любой другой фрагмент
                // Each frame is animated and hidden only if it is visible, so frames already
                // hidden do not replay the exit animation.
                if (activeFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame");
                    activeFrame.startAnimation(anim2);
                    activeFrame.setVisibility(View.INVISIBLE);
                }
                if (activeFrame2.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame2.startAnimation(anim2);
                    activeFrame2.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame5.startAnimation(anim2);
                    activeFrame5.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame3.startAnimation(anim2);
                    activeFrame3.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame6.startAnimation(anim2);
                    activeFrame6.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame7.startAnimation(anim2);
                    activeFrame7.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.startAnimation(anim2);
                    activeFrame8.setVisibility(View.INVISIBLE);
                }
                if (activeFrame9.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.startAnimation(anim2);
                    activeFrame9.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame4.startAnimation(anim2);
                    activeFrame4.setVisibility(View.INVISIBLE);
                }
                break;
            // Start screen: activeFrame is the frame made visible.
            case 1://Стартовый фрагмент
                if (activeFrame2.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 1: activeFrame2");
                    activeFrame2.startAnimation(anim2);
                    activeFrame2.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 1: activeFrame3");
                    activeFrame3.startAnimation(anim2);
                    activeFrame3.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame5.startAnimation(anim2);
                    activeFrame5.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 1: activeFrame3");
                    activeFrame4.startAnimation(anim2);
                    activeFrame4.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame6.startAnimation(anim2);
                    activeFrame6.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame7.startAnimation(anim2);
                    activeFrame7.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.startAnimation(anim2);
                    activeFrame8.setVisibility(View.INVISIBLE);
                }
                if (activeFrame9.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.startAnimation(anim2);
                    activeFrame9.setVisibility(View.INVISIBLE);
                }
                // For the frame being shown the order is reversed: it is made visible first so the
                // entry animation is seen, and only if it was INVISIBLE, so a GONE frame stays
                // hidden.
                if (activeFrame.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 1: activeFrame");
                    activeFrame.setVisibility(View.VISIBLE);
                    activeFrame.startAnimation(anim);
                }
                break;
            // Shows activeFrame2 and hides all others.
            case 2:
                if (activeFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame");
                    activeFrame.startAnimation(anim2);
                    activeFrame.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame3");
                    activeFrame3.startAnimation(anim2);
                    activeFrame3.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame5.startAnimation(anim2);
                    activeFrame5.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame3");
                    activeFrame4.startAnimation(anim2);
                    activeFrame4.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame6.startAnimation(anim2);
                    activeFrame6.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame7.startAnimation(anim2);
                    activeFrame7.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.startAnimation(anim2);
                    activeFrame8.setVisibility(View.INVISIBLE);
                }
                if (activeFrame9.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.startAnimation(anim2);
                    activeFrame9.setVisibility(View.INVISIBLE);
                }
                // Same reveal step as above, applied to activeFrame2.
                if (activeFrame2.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 2: activeFrame2");
                    activeFrame2.setVisibility(View.VISIBLE);
                    activeFrame2.startAnimation(anim);
                }
                break;
            // Shows activeFrame3 and hides all others.
            case 3:
                if (activeFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame");
                    activeFrame.startAnimation(anim2);
                    activeFrame.setVisibility(View.INVISIBLE);
                }
                if (activeFrame2.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame2");
                    activeFrame2.startAnimation(anim2);
                    activeFrame2.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame5.startAnimation(anim2);
                    activeFrame5.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame3");
                    activeFrame4.startAnimation(anim2);
                    activeFrame4.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame6.startAnimation(anim2);
                    activeFrame6.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame7.startAnimation(anim2);
                    activeFrame7.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.startAnimation(anim2);
                    activeFrame8.setVisibility(View.INVISIBLE);
                }
                if (activeFrame9.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.startAnimation(anim2);
                    activeFrame9.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 3: activeFrame3");
                    activeFrame3.setVisibility(View.VISIBLE);
                    activeFrame3.startAnimation(anim);
                }
                break;
            // Shows activeFrame4 and hides all others.
            case 4:
                if (activeFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame");
                    activeFrame.startAnimation(anim2);
                    activeFrame.setVisibility(View.INVISIBLE);
                }
                if (activeFrame2.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame2");
                    activeFrame2.startAnimation(anim2);
                    activeFrame2.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame3");
                    activeFrame3.startAnimation(anim2);
                    activeFrame3.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame5.startAnimation(anim2);
                    activeFrame5.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame6.startAnimation(anim2);
                    activeFrame6.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame7.startAnimation(anim2);
                    activeFrame7.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.startAnimation(anim2);
                    activeFrame8.setVisibility(View.INVISIBLE);
                }
                if (activeFrame9.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.startAnimation(anim2);
                    activeFrame9.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 3: activeFrame3");
                    activeFrame4.setVisibility(View.VISIBLE);
                    activeFrame4.startAnimation(anim);
                }
                break;
            // Shows activeFrame5 and hides all others.
            case 5:
                if (activeFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame");
                    activeFrame.startAnimation(anim2);
                    activeFrame.setVisibility(View.INVISIBLE);
                }
                if (activeFrame2.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame2");
                    activeFrame2.startAnimation(anim2);
                    activeFrame2.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame3");
                    activeFrame3.startAnimation(anim2);
                    activeFrame3.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame4.startAnimation(anim2);
                    activeFrame4.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame6.startAnimation(anim2);
                    activeFrame6.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame7.startAnimation(anim2);
                    activeFrame7.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.startAnimation(anim2);
                    activeFrame8.setVisibility(View.INVISIBLE);
                }
                if (activeFrame9.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.startAnimation(anim2);
                    activeFrame9.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 3: activeFrame3");
                    activeFrame5.setVisibility(View.VISIBLE);
                    activeFrame5.startAnimation(anim);
                }
                break;
            // Shows activeFrame6 and hides all others.
            case 6:
                if (activeFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame");
                    activeFrame.startAnimation(anim2);
                    activeFrame.setVisibility(View.INVISIBLE);
                }
                if (activeFrame2.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame2");
                    activeFrame2.startAnimation(anim2);
                    activeFrame2.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame3");
                    activeFrame3.startAnimation(anim2);
                    activeFrame3.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame4.startAnimation(anim2);
                    activeFrame4.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame5.startAnimation(anim2);
                    activeFrame5.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame7.startAnimation(anim2);
                    activeFrame7.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.startAnimation(anim2);
                    activeFrame8.setVisibility(View.INVISIBLE);
                }
                if (activeFrame9.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.startAnimation(anim2);
                    activeFrame9.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 3: activeFrame3");
                    activeFrame6.setVisibility(View.VISIBLE);
                    activeFrame6.startAnimation(anim);
                }
                break;
            // Shows activeFrame7 and hides all others.
            case 7:
                if (activeFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame");
                    activeFrame.startAnimation(anim2);
                    activeFrame.setVisibility(View.INVISIBLE);
                }
                if (activeFrame2.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame2");
                    activeFrame2.startAnimation(anim2);
                    activeFrame2.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame3");
                    activeFrame3.startAnimation(anim2);
                    activeFrame3.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame4.startAnimation(anim2);
                    activeFrame4.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame5.startAnimation(anim2);
                    activeFrame5.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame6.startAnimation(anim2);
                    activeFrame6.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.startAnimation(anim2);
                    activeFrame8.setVisibility(View.INVISIBLE);
                }
                if (activeFrame9.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.startAnimation(anim2);
                    activeFrame9.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 3: activeFrame3");
                    activeFrame7.setVisibility(View.VISIBLE);
                    activeFrame7.startAnimation(anim);
                }
                break;
            // Shows activeFrame8 and hides all others.
            case 8:
                if (activeFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame");
                    activeFrame.startAnimation(anim2);
                    activeFrame.setVisibility(View.INVISIBLE);
                }
                if (activeFrame2.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame2");
                    activeFrame2.startAnimation(anim2);
                    activeFrame2.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame3");
                    activeFrame3.startAnimation(anim2);
                    activeFrame3.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame4.startAnimation(anim2);
                    activeFrame4.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame5.startAnimation(anim2);
                    activeFrame5.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame6.startAnimation(anim2);
                    activeFrame6.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame3");
                    activeFrame7.startAnimation(anim2);
                    activeFrame7.setVisibility(View.INVISIBLE);
                }
                if (activeFrame9.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.startAnimation(anim2);
                    activeFrame9.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.setVisibility(View.VISIBLE);
                    activeFrame8.startAnimation(anim);
                }
                break;
            // Shows activeFrame9 and hides all others.
            case 9:
                if (activeFrame.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame");
                    activeFrame.startAnimation(anim2);
                    activeFrame.setVisibility(View.INVISIBLE);
                }
                if (activeFrame2.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame2");
                    activeFrame2.startAnimation(anim2);
                    activeFrame2.setVisibility(View.INVISIBLE);
                }
                if (activeFrame3.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 2: activeFrame3");
                    activeFrame3.startAnimation(anim2);
                    activeFrame3.setVisibility(View.INVISIBLE);
                }
                if (activeFrame4.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame4.startAnimation(anim2);
                    activeFrame4.setVisibility(View.INVISIBLE);
                }
                if (activeFrame5.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame5.startAnimation(anim2);
                    activeFrame5.setVisibility(View.INVISIBLE);
                }
                if (activeFrame6.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame6.startAnimation(anim2);
                    activeFrame6.setVisibility(View.INVISIBLE);
                }
                if (activeFrame7.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 3: activeFrame3");
                    activeFrame7.startAnimation(anim2);
                    activeFrame7.setVisibility(View.INVISIBLE);
                }
                if (activeFrame8.getVisibility() == View.VISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame8.startAnimation(anim2);
                    activeFrame8.setVisibility(View.INVISIBLE);
                }
                // As in the other cases, the target frame appears only if it was INVISIBLE; a
                // frame that is already visible is left alone and not animated again.
                if (activeFrame9.getVisibility() == View.INVISIBLE) {
                    Log.d(TAG, "case 0: activeFrame2");
                    activeFrame9.setVisibility(View.VISIBLE);
                    activeFrame9.startAnimation(anim);
                }
                break;
        }
    }
}
