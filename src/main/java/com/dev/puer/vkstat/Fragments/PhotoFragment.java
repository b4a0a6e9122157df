/*
 * Shows a cover-flow carousel of PR users' photos read from Realm, with name, city and age under
 * it, a count of unseen photos, the coin balance, and wink and super buttons that cost balance.
 * onCreateView binds the views, registers the fragment in InstancePhotoFragmentHelper, shows a
 * blocking dialog and sends PrRequests.showPRUser; startFragment then builds the carousel and
 * fills in the first page. Pager positions index straight into photoLinks, and per-photo state
 * lives in Realm as PhotoStatus (already shown) and PhotoEmotionStatus (emotion sent), keyed by
 * prId. Each first view of a photo credits one coin through addUserBalance, and a forward swipe
 * onto an unseen photo locks swiping for 6 seconds while the progress bar fills.
 */
package com.dev.puer.vkstat.Fragments;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.dd.ShadowLayout;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.JSONPRLike;
import com.dev.puer.vkstat.Models.JSONPRUserId;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.RealmModel.PRUserModel;
import com.dev.puer.vkstat.RealmModel.PhotoEmotionStatus;
import com.dev.puer.vkstat.RealmModel.PhotoStatus;
import com.dev.puer.vkstat.helpers.InstanceActivityHelper;
import com.dev.puer.vkstat.helpers.InstancePhotoFragmentHelper;
import com.dev.puer.vkstat.helpers.RealmHelper;
import com.dev.puer.vkstat.helpers.SettingsHelper;
import com.dev.puer.vkstat.requests.PrRequests;

import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import me.crosswall.lib.coverflow.CoverFlow;
import me.crosswall.lib.coverflow.core.PagerContainer;

import org.apache.commons.lang3.StringEscapeUtils;

public class PhotoFragment extends Fragment implements View.OnClickListener {

    /**
     * Bundle keys used by newInstance and read back in onCreate into mParam1 and mParam2.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";
    private ViewPager viewPager;
    private MyFragmentPagerAdapter pagerAdapter;
    /**
     * Holds the PhotoStatus that initializeFirstPhoto finds for the first page, or null when that
     * photo had not been shown yet.
     */
    private PhotoStatus photoStatus;
    private ScrollView mainLayout;

    private FrameLayout winkButton, superButton;
    private PagerContainer pagerContainer;
    private ShadowLayout shadow1, shadow2;
    private ImageView superImage, winkImage, noPhotoImage;
    private TextView nameText, cityText, ageText, countPhotoText, coinsText, noPhotoText;
    private Button next_photo, no_photo, order_pr;
    private LinearLayout linearInfo;

    private String mParam1;
    private String mParam2;

    /**
     * Created along with the fragment, so it posts to the thread that constructs it;
     * onPageSelected uses it to unlock swiping after a delay.
     */
    private Handler handler = new Handler();
    /**
     * Swapped onto the pager by setNextPhoto; returning true consumes every touch so the pager
     * cannot be swiped, while swipeEnable returns false and lets touches through.
     */
    private View.OnTouchListener swipeDisable;
    private View.OnTouchListener swipeEnable;
    private ProgressBar progress;
    /**
     * Previously selected page, compared in onPageSelected to tell a forward move from a backward
     * one; it starts at 0 to match the first page.
     */
    private int lastPosition = 0;

    private OnFragmentInteractionListener mListener;
    /**
     * Both the progress bar maximum and the number of 1 ms steps in startProgress, so the bar
     * needs at least 4.3 s to fill, inside the 6000 ms swipe lock.
     */
    private final int mTotalTime = 4300;

    /**
     * Shown in onCreateView and handed to showPRUser; startFragment dismisses it once the data is
     * in.
     */
    public ProgressDialog progressDialog;

    private Animation anim;

    /**
     * Built in the field initializer, so MainActivity.realm must already be open when the fragment
     * is constructed. Page 0 is the user with the highest prId, and every pager position is used
     * as an index into these results.
     */
    RealmResults<PRUserModel> photoLinks = MainActivity.realm.where(PRUserModel.class).findAll().sort("prId", Sort.DESCENDING);

    public PhotoFragment() {
    }

    /**
     * Packs both strings into the argument Bundle so they survive the fragment being recreated by
     * the system.
     */
    public static PhotoFragment newInstance(String param1, String param2) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is made with the bare constructor instead of
        // newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    /**
     * Because of the annotation, this method is only declared to run on API N and above.
     */
    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_photo, container, false);

        // Registration comes before the request below, so the fragment is already reachable
        // through the helper when the answer arrives.
        InstancePhotoFragmentHelper.getSingletonObject().setPhotoFragment(PhotoFragment.this);
        anim = AnimationUtils.loadAnimation(InstanceActivityHelper.getSingletonObject().getMainActivity(), R.anim.alpha);

        progressDialog = new ProgressDialog(getContext());
        progressDialog.setMessage("Пожалуйста подождите...");
        // Not cancelable, so the user cannot close the dialog before startFragment dismisses it.
        progressDialog.setCancelable(false);
        progressDialog.show();

        mainLayout = (ScrollView) view.findViewById(R.id.photo_main_layout);

        // Asks for PR users by the current user's sex; the dialog is passed along so the request
        // side can work with it.
        new PrRequests().showPRUser(SettingsHelper.getInstance().getUser().getSex(), progressDialog);

        pagerContainer = (PagerContainer) view.findViewById(R.id.pager_container);
        shadow1 = (ShadowLayout) view.findViewById(R.id.shadow1);
        shadow2 = (ShadowLayout) view.findViewById(R.id.shadow2);

        superImage = (ImageView) view.findViewById(R.id.super_image);
        winkImage = (ImageView) view.findViewById(R.id.wink_image);

        winkButton = (FrameLayout) view.findViewById(R.id.photo_wink_btn);
        superButton = (FrameLayout) view.findViewById(R.id.photo_super_btn);

        nameText = (TextView) view.findViewById(R.id.photo_name_text);
        cityText = (TextView) view.findViewById(R.id.photo_city_text);
        ageText = (TextView) view.findViewById(R.id.photo_age_text);
        countPhotoText = (TextView) view.findViewById(R.id.photo_count);
        noPhotoText = (TextView) view.findViewById(R.id.no_photos_text);
        noPhotoImage = (ImageView) view.findViewById(R.id.no_photos_image);


        coinsText = (TextView) view.findViewById(R.id.howMoney);
        // Shows the balance at once with space-separated groups, for example 12345 becomes "12
        // 345".
        coinsText.setText(reformatNumber(MainActivity.balance));

        progress = (ProgressBar) view.findViewById(R.id.photo_progress);

        next_photo = (Button) view.findViewById(R.id.next_photo);
        no_photo = (Button) view.findViewById(R.id.no_photo);

        order_pr = (Button) view.findViewById(R.id.order_pr_btn);

        linearInfo = (LinearLayout) view.findViewById(R.id.linear_info);

        // The pager is owned by PagerContainer; overlap lets neighbouring pages show beside the
        // centred one.
        viewPager = pagerContainer.getViewPager();
        pagerContainer.setOverlapEnabled(true);


        // The range runs from 0 to mTotalTime, so startProgress's counter maps one to one onto the
        // bar.
        progress.setProgress(0);
        progress.setMax(mTotalTime);
        chageColorProgress(getActivity().getResources().getColor(R.color.colorGreen), getActivity().getResources().getColor(R.color.colorOrange));

        swipeEnable = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        };

        swipeDisable = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        };

        winkButton.setOnClickListener(this);
        superButton.setOnClickListener(this);
        next_photo.setOnClickListener(this);
        order_pr.setOnClickListener(this);

        // Shows a one-time explanatory dialog on the first PR launch only.
        showAlert();

        return view;
    }

    /**
     * Safe to call early: does nothing until onCreateView has created viewPager and
     * progressDialog. An answer that comes after the fragment has left only closes its dialog.
     */
    public void startFragment() {

        if (viewPager == null || progressDialog == null)
            return;

        progressDialog.dismiss();
        if (!isAdded()) return;
        // The carousel is built first, and setting the adapter does not select page 0 through
        // onPageSelected, so initializeFirstPhoto(0) fills in the first page's info and status
        // itself.
        initializeCarousel();
        initializeFirstPhoto(0);
        mainLayout.setVisibility(View.VISIBLE);
        mainLayout.startAnimation(anim);
    }

    /**
     * Builds the local emotion record for the photo now centred in the pager: id 3 marks a wink
     * and id 2 a super, the same codes onClick sends to the server. Any other id returns a record
     * with no prId and no flag set.
     */
    private PhotoEmotionStatus createPhotoEmotionStatusModel(ViewPager viewPager, int id) {

        PhotoEmotionStatus emotionStatus = new PhotoEmotionStatus();
        if (id == 3) {
            emotionStatus.setPrId(photoLinks.get(viewPager.getCurrentItem()).getPrId());
            emotionStatus.setWinkPressed(true);
        } else if (id == 2) {
            emotionStatus.setPrId(photoLinks.get(viewPager.getCurrentItem()).getPrId());
            emotionStatus.setSuperPressed(true);
        }
        return emotionStatus;
    }

    /**
     * Wraps a prId in the request body that getPRUser sends.
     */
    private JSONPRUserId setId(int id) {
        JSONPRUserId jsonprUserId = new JSONPRUserId();
        jsonprUserId.setPr_user(id);
        return jsonprUserId;
    }

    /**
     * Fills the info area for page current and, when it has no PhotoStatus, counts it as a first
     * view: it writes the status, recounts, and credits 1 coin. setPhotoStatus runs before
     * setPhotoCount so the count leaves out this photo; with 5 unseen photos the counter shows 4.
     * When nothing is left unseen, next_photo is swapped for no_photo. An empty list switches to
     * the empty-state layout.
     */
    private void initializeFirstPhoto(int current) {
        if (photoLinks.size() != 0) {

            photoStatus = MainActivity.realm.where(PhotoStatus.class).equalTo("prId", photoLinks.get(current).getPrId()).findFirst();
            if (photoStatus == null) {
                setPhotoStatus(current);
                setPhotoCount();
                new PrRequests().addUserBalance(1, coinsText);


            } else {
                setPhotoCount();
            }

            checkEmotion(current);


            nameText.setText(StringEscapeUtils.unescapeJava(photoLinks.get(current).getName()));
            setCity(StringEscapeUtils.unescapeJava(photoLinks.get(current).getCity()));
            setAge(photoLinks.get(current));
            if (getPhotoCount() == 0) {
                next_photo.setVisibility(View.INVISIBLE);
                no_photo.setVisibility(View.VISIBLE);
            }
            new PrRequests().getPRUser(setId(photoLinks.get(current).getPrId()));
        } else {
            setVisibility();
        }
    }

    /**
     * Sets the adapter and cover-flow effect (scale 0.3, 40° Y rotation, margin from resources)
     * and attaches the page listener. The offscreen limit equals the page count, so every page
     * fragment is kept alive.
     */
    private void initializeCarousel() {
        if (photoLinks.size() != 0) {

            pagerAdapter = new MyFragmentPagerAdapter(getChildFragmentManager(), photoLinks);
            pagerAdapter.notifyDataSetChanged();
            viewPager.setOffscreenPageLimit(pagerAdapter.getCount());
            viewPager.setAdapter(pagerAdapter);
            new CoverFlow.Builder()
                    .with(viewPager)
                    .scale(0.3f)
                    .pagerMargin(InstanceActivityHelper.getSingletonObject().getMainActivity().getResources().getInteger(R.integer.pagerMargin))
                    .spaceSize(0f)
                    .rotationY(40f)
                    .build();

            // Posted so it runs after the pager has laid out its pages; instantiateItem(…, 0) then
            // returns the existing first fragment, which gets an 8 px elevation. If anything on
            // this path is null, the exception is caught and no elevation is set.
            viewPager.post(new Runnable() {
                @Override
                public void run() {
                    try {
                        Fragment fragment = (Fragment) viewPager.getAdapter().instantiateItem(viewPager, 0);
                        viewPager.getAdapter().notifyDataSetChanged();
                        if (fragment.getView() != null)
                            ViewCompat.setElevation(fragment.getView(), 8.0f);
                    } catch (NullPointerException e) {

                    }
                }
            });

            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

                }

                // Only a forward move onto a photo without a PhotoStatus costs time: 1 coin is
                // credited, the next button and swiping are locked, the bar starts, and the lock
                // is lifted 6000 ms later. A forward move onto a seen photo unlocks at once, and a
                // backward move skips this branch entirely. For example, going from page 2 to an
                // unseen page 3 locks for 6 s, and going back to 2 changes nothing.
                @Override
                public void onPageSelected(int position) {
                    if (lastPosition < position) {
                        if (MainActivity.realm.where(PhotoStatus.class).equalTo("prId", photoLinks.get(position).getPrId()).findFirst() == null) {
                            new PrRequests().addUserBalance(1, coinsText);
                            setNextPhoto(false, viewPager);
                            startProgress();
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    setNextPhoto(true, viewPager);
                                }
                            }, 6000);
                            setPhotoStatus(position);
                            setPhotoCount();
                        } else {
                            setNextPhoto(true, viewPager);
                        }
                    }

                    // Updated after the comparison above; assigning it earlier would make every
                    // move look non-forward.
                    lastPosition = position;

                    // The name and city pass through checkString before unescaping, which the
                    // first page in initializeFirstPhoto does not do.
                    nameText.setText(StringEscapeUtils.unescapeJava(checkString(photoLinks.get(position).getName())));
                    setCity(StringEscapeUtils.unescapeJava(checkString(photoLinks.get(position).getCity())));
                    setAge(photoLinks.get(position));
                    checkEmotion(position);
                    if (getPhotoCount() == 0) {
                        next_photo.setVisibility(View.INVISIBLE);
                        no_photo.setVisibility(View.VISIBLE);
                    }
                    new PrRequests().getPRUser(setId(photoLinks.get(position).getPrId()));
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        } else {
            setVisibility();
        }
    }

    private String checkString(String s) {
        return s.endsWith("\\u") ? s.substring(0, s.length() - 2) : s;
    }

    /**
     * Counts photos that have no PhotoStatus yet, with one Realm query per photo, and shows the
     * result. getPhotoCount runs the same loop but returns the number instead.
     */
    private void setPhotoCount() {
        int counter = 0;
        for (int i = 0; i < photoLinks.size(); i++) {
            if (MainActivity.realm.where(PhotoStatus.class).equalTo("prId", photoLinks.get(i).getPrId()).findFirst() == null)
                counter += 1;
        }
        countPhotoText.setText(String.valueOf(counter));
    }

    private int getPhotoCount() {
        int counter = 0;
        for (int i = 0; i < photoLinks.size(); i++) {
            if (MainActivity.realm.where(PhotoStatus.class).equalTo("prId", photoLinks.get(i).getPrId()).findFirst() == null)
                counter += 1;
        }
        return counter;
    }

    /**
     * Upserts a PhotoStatus with photoShown true for the photo at current, so later visits are not
     * treated as first views.
     */
    private void setPhotoStatus(int current) {
        new RealmHelper().copyToRealmOrUpdate(createPhotoStatusModel(current));
    }

    private PhotoStatus createPhotoStatusModel(int current) {
        PhotoStatus photoStatus = new PhotoStatus();
        photoStatus.setPrId(photoLinks.get(current).getPrId());
        photoStatus.setPhotoShown(true);
        return photoStatus;
    }

    /**
     * Builds the like payload: pr_user is the photo's prId, user_vk_id is the photo owner's id,
     * guest_vk_id is the current user's id, and like is 2 for super or 3 for wink.
     */
    private JSONPRLike setEmotion(Long user, Long owner, Long who, int like) {
        JSONPRLike jsonprLike = new JSONPRLike();
        jsonprLike.setPr_user(user);
        jsonprLike.setUser_vk_id(owner);
        jsonprLike.setGuest_vk_id(who);
        jsonprLike.setLike(like);
        return jsonprLike;
    }

    /**
     * Restores the button state for a photo from its stored emotion record; the wink flag is
     * checked first, and a photo with no record gets both buttons enabled again.
     */
    private void checkEmotion(int current) {
        PhotoEmotionStatus photoEmotionStatus = MainActivity.realm.where(PhotoEmotionStatus.class).equalTo("prId", photoLinks.get(current).getPrId()).findFirst();
        if (photoEmotionStatus != null) {
            if (photoEmotionStatus.isWinkPressed()) {
                winkPressed();
            } else if (photoEmotionStatus.isSuperPressed()) {
                superPressed();
            }

        } else {
            nothingPressed();
        }
    }

    /**
     * The first-launch flag is cleared right after the dialog is shown, so the dialog appears once
     * per install. Sex 1 gets the girl variant and every other value the boy variant.
     */
    private void showAlert() {
        if (SettingsHelper.getInstance().isFirstPRLaunch()) {
            if (SettingsHelper.getInstance().getUser().getSex() == 1) {
                showAlertGirl();
            } else {
                showAlertBoy();
            }
            SettingsHelper.getInstance().setFirstPRLaunch(false);
        }
    }

    private void showAlertGirl() {
        final AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
        ad.setTitle("Внимание!")  // заголовок
                .setMessage(getString(R.string.alert_pr_text_girl)) // сообщение
                .setIcon(R.drawable.ic_atention)
                .setCancelable(false)
                .setNegativeButton("Ок", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Бесплатно 100 показов", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        checkMoney(0, 5);
                        dialogInterface.cancel();
                    }
                });
        ad.create().show();
    }

    /**
     * Opens the photo-choice screen of the given type when the balance covers money, and otherwise
     * shows the no-money alert. A NullPointerException, such as getActivity() returning null after
     * detach, is turned into a restart toast.
     */
    private void checkMoney(int money, int type) {
        try {
            if (MainActivity.balance >= money) {
                ((MainActivity) getActivity()).replaceChoosePhoto(type);
            } else {
                new PrRequests().allertNoMoney();
            }
        } catch (NullPointerException e) {
            Toast.makeText(InstanceActivityHelper.getSingletonObject().getMainActivity(), "Упс... Что-то пошло не так. Перезапустите приложение.", Toast.LENGTH_LONG).show();
        }
    }

    private void showAlertBoy() {
        final AlertDialog.Builder ad = new AlertDialog.Builder(getActivity());
        ad.setTitle("Внимание!")  // заголовок
                .setMessage(getString(R.string.alert_pr_text_boy)) // сообщение
                .setIcon(R.drawable.ic_atention)
                .setCancelable(false)
                .setNegativeButton("Ок", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                })
                .setPositiveButton("Заказать пиар", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        InstanceActivityHelper.getSingletonObject().getMainActivity().replaceAboutPr();
                        dialogInterface.cancel();
                    }
                });
        ad.create().show();
    }

    /**
     * Picks the Russian plural form for the age: 11 to 19 always take "лет"; otherwise a last
     * digit of 1 takes "год", 2 to 4 take "года", and the rest take "лет". So 21 gives "год", 23
     * gives "года", and 25 and 12 give "лет". An age of 0 is treated as unknown and clears the
     * text.
     */
    private void setAge(PRUserModel model) {
        if (model.getAge() != 0) {
            long age = model.getAge();
            if (age >= 11 && age <= 19) {
                ageText.setText(", " + age + " лет");
            } else {
                long ostatok = age % 10;
                if (ostatok == 2 || ostatok == 3 || ostatok == 4) {
                    ageText.setText(", " + age + " года");
                } else if (ostatok == 1) {
                    ageText.setText(", " + age + " год");
                } else {
                    ageText.setText(", " + age + " лет");
                }
            }
        } else {
            ageText.setText("");
        }
    }

    /**
     * An empty city string shows a fixed placeholder text instead.
     */
    private void setCity(String city) {
        if (city.equals("")) {
            cityText.setText("Город не определён");
        } else {
            cityText.setText(city);
        }
    }

    /**
     * Locks or unlocks both ways of moving forward together: the next button and touch swiping on
     * the pager.
     */
    private void setNextPhoto(boolean state, ViewPager viewPager) {
        if (state) {
            next_photo.setEnabled(true);
            viewPager.setOnTouchListener(swipeEnable);
        } else {
            next_photo.setEnabled(false);
            viewPager.setOnTouchListener(swipeDisable);
        }
    }

    /**
     * Empty-state layout: the no-photos image, text and order button are shown, and the carousel,
     * shadows and info row are hidden.
     */
    private void setVisibility() {
        noPhotoImage.setVisibility(View.VISIBLE);
        noPhotoText.setVisibility(View.VISIBLE);
        order_pr.setVisibility(View.VISIBLE);

        shadow1.setVisibility(View.INVISIBLE);
        shadow2.setVisibility(View.INVISIBLE);
        pagerContainer.setVisibility(View.INVISIBLE);
        linearInfo.setVisibility(View.INVISIBLE);
    }

    /**
     * Builds a three-layer drawable tagged with the ids that ProgressBar looks for. The background
     * is the second colour at alpha 99 of 255, the secondary layer is nearly transparent at alpha
     * 1, and the progress layer is a ScaleDrawable that grows from the start edge with the bar's
     * level. A scaleHeight of -1 leaves the height unscaled.
     */
    private void chageColorProgress(int color, int opasitiColor) {
        Drawable backgroundDrawable = new ColorDrawable(opasitiColor);
        backgroundDrawable.setAlpha(99);
        Drawable secondaryDrawable = new ColorDrawable(color);
        secondaryDrawable.setAlpha(1);
        Drawable progressDrawable = new ScaleDrawable(new ColorDrawable(color), Gravity.START, 1.0F, -1.0F);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{backgroundDrawable, secondaryDrawable, progressDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        progress.setProgressDrawable(layerDrawable);
    }

    /**
     * Both buttons are disabled and dimmed to 0.6 alpha, so each photo takes only one emotion; the
     * wink icon becomes a check mark. superPressed does the same with the check on super.
     */
    private void winkPressed() {
        winkButton.setEnabled(false);
        superButton.setEnabled(false);
        winkButton.setAlpha(0.6f);
        superButton.setAlpha(0.6f);

        winkImage.setImageDrawable(InstanceActivityHelper.getSingletonObject().getMainActivity().getResources().getDrawable(R.drawable.photo_check));
        superImage.setImageDrawable(InstanceActivityHelper.getSingletonObject().getMainActivity().getResources().getDrawable(R.drawable.photo_super));
    }

    private void superPressed() {
        superButton.setEnabled(false);
        winkButton.setEnabled(false);
        superButton.setAlpha(0.6f);
        winkButton.setAlpha(0.6f);

        superImage.setImageDrawable(InstanceActivityHelper.getSingletonObject().getMainActivity().getResources().getDrawable(R.drawable.photo_check));
        winkImage.setImageDrawable(InstanceActivityHelper.getSingletonObject().getMainActivity().getResources().getDrawable(R.drawable.photo_wink));
    }

    /**
     * Resets both buttons to enabled, fully opaque, with their normal icons.
     */
    private void nothingPressed() {
        winkButton.setEnabled(true);
        superButton.setEnabled(true);
        winkButton.setAlpha(1f);
        superButton.setAlpha(1f);
        winkImage.setImageDrawable(InstanceActivityHelper.getSingletonObject().getMainActivity().getResources().getDrawable(R.drawable.photo_wink));
        superImage.setImageDrawable(InstanceActivityHelper.getSingletonObject().getMainActivity().getResources().getDrawable(R.drawable.photo_super));
    }

    // Formats the number with a space between groups of three digits
    private String reformatNumber(int number) {
        DecimalFormat df = new DecimalFormat();
        df.setGroupingUsed(true);
        df.setGroupingSize(3);
        DecimalFormatSymbols symbols = df.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(' ');
        df.setDecimalFormatSymbols(symbols);
        return df.format(number);
    }

    /**
     * Runs on a new thread with its own counter starting at 0, stepping the bar from 1 to
     * mTotalTime with a 1 ms sleep per step, so a fill takes at least 4.3 s.
     */
    public void startProgress() {
        new Thread(new Runnable() {
            int counter = 0;

            @Override
            public void run() {
                while (counter < mTotalTime) {
                    counter++;
                    try {
                        Thread.sleep(1);
                        progress.setProgress(counter);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next_photo:
                // Moves one page forward with animation; the pager's own listener then applies the
                // unseen-photo handling.
                int position = viewPager.getCurrentItem();
                viewPager.setCurrentItem(position + 1, true);
                break;

            case R.id.order_pr_btn:
                // Opens the order screen only while the activity reports that it is running.
                if (InstanceActivityHelper.getSingletonObject().getMainActivity().activityRunning) {
                    InstanceActivityHelper.getSingletonObject().getMainActivity().replaceOrderPr();
                }
                break;
            case R.id.photo_super_btn:
                // A super requires a balance of at least 2 and a wink at least 3. The buttons are
                // locked and the emotion is stored locally before setPRLike is sent, and coinsText
                // is passed so the request side can update the shown balance.
                if (MainActivity.balance >= 2) {
                    superPressed();
                    new RealmHelper().copyToRealmOrUpdate(createPhotoEmotionStatusModel(viewPager, 2));
                    new PrRequests().setPRLike(setEmotion((long) photoLinks.get(viewPager.getCurrentItem()).getPrId(), photoLinks.get(viewPager.getCurrentItem()).getVkID(), Long.parseLong(InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId()), 2), coinsText);
                } else {
                    new PrRequests().allertNoMoneyForEmotion();
                }

                break;
            case R.id.photo_wink_btn:
                if (MainActivity.balance >= 3) {
                    winkPressed();
                    new RealmHelper().copyToRealmOrUpdate(createPhotoEmotionStatusModel(viewPager, 3));
                    new PrRequests().setPRLike(setEmotion((long) photoLinks.get(viewPager.getCurrentItem()).getPrId(), photoLinks.get(viewPager.getCurrentItem()).getVkID(), Long.parseLong(InstanceActivityHelper.getSingletonObject().getMainActivity().getVkId()), 3), coinsText);
                } else {
                    new PrRequests().allertNoMoneyForEmotion();
                }
                break;
        }
    }

    /**
     * Creates one OverlapFragment per PRUserModel from its photo link and user id. The page count
     * reads the live results size, and the state adapter keeps the pages' saved state in the child
     * FragmentManager.
     */
    private class MyFragmentPagerAdapter extends FragmentStatePagerAdapter {
        private RealmResults<PRUserModel> photoLinks;

        MyFragmentPagerAdapter(FragmentManager fm, RealmResults<PRUserModel> photoLinks) {
            super(fm);
            this.photoLinks = photoLinks;
            notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int i) {
            notifyDataSetChanged();
            return OverlapFragment.newInstance(photoLinks.get(i).getPhotoLink(), photoLinks.get(i).getVkID());
        }

        @Override
        public int getCount() {
            return photoLinks.size();
        }
    }

    /**
     * Refreshes the balance text each time the fragment becomes visible again, since the balance
     * can change on other screens.
     */
    @Override
    public void onStart() {
        super.onStart();
        coinsText.setText(reformatNumber(MainActivity.balance));
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * The host context must implement OnFragmentInteractionListener; any other host makes attach
     * fail with a RuntimeException.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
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

    /**
     * Removes every change listener registered on the shared results when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        photoLinks.removeAllChangeListeners();
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
