/*
 * Binds promotion packages to an expandable list: each PRGuest row from the Realm results is a
 * group header, and each entry in its guest list is a child row. Group and child methods index
 * straight into prGuests, so positions follow the live result order. getGroupView and getChildView
 * first look up their row's views into shared fields, then call helpers such as checkPackageType,
 * chageColorProgress, setOnline, setCity and setAge, which write to those fields. Child rows load
 * each guest's profile by guest id from the Realm held by MainActivity.
 */
package com.dev.puer.vkstat.Adapters;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ScaleDrawable;
import android.text.format.DateUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dev.puer.vkstat.MainActivity;
import com.dev.puer.vkstat.Models.AbstractModel;
import com.dev.puer.vkstat.Models.PRGuest;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.RealmModel.HistoryUserInfo;
import com.dev.puer.vkstat.mvp.Const;

import io.realm.RealmResults;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private Context mContext;
    private LayoutInflater inflater;
    private ArrayList<AbstractModel> mGroups;
    /**
     * Backs every group: its size and order define group positions, and each element's guest list
     * supplies that group's children.
     */
    private RealmResults<PRGuest> prGuests;
    private RealmResults<HistoryUserInfo> userInfos;

    /**
     * The context is used to inflate layouts, read drawables and colors, and drive Glide; prGuests
     * is what every count and binding reads.
     */
    public ExpandableListAdapter(Context context, RealmResults<PRGuest> prGuests, RealmResults<HistoryUserInfo> userInfos) {
        this.mContext = context;
        this.prGuests = prGuests;
        this.userInfos = userInfos;
    }

    @Override
    public int getGroupCount() {
        return prGuests.size();
    }

    // Получаем размер дочернего списка
    @Override
    public int getChildrenCount(int groupPosition) {
        // A package with an empty guest list reports 0 children and has nothing to expand.
        return prGuests.get(groupPosition).getGuestForPackagePRArrayList().size();
    }

    // Получаем данные из основного списка
    @Override
    public Object getGroup(int groupPosition) {
        return prGuests.get(groupPosition);
    }

    // Получаем данные из дочернего списка
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return prGuests.get(groupPosition).getGuestForPackagePRArrayList().get(childPosition);
    }

    // Получаем ID основного листа
    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; since hasStableIds returns false, the list does not treat them
        // as lasting identities.
        return groupPosition;
    }

    // Получаем ID дочернего элемента
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }



    /**
     * Header views shared by getGroupView and the helpers it calls; they always point at the
     * header row bound most recently.
     */
    private TextView packageName;
    private TextView packageDate;
    private TextView packageActionsMade;
    private TextView packageActionsSumm;
    private TextView packageProgress;
    private TextView viewText;
    private ImageView imageBackEllipse;
    private ImageView stars;
    private ImageView packagePhoto;
    private ImageView imageArrow;
    private ImageView divider_exp;
    private ProgressBar progressBar;

    @Override
    public View getGroupView(int headerPosition, boolean isExpanded, View view, ViewGroup parent) {

        // Only a null view is inflated; a recycled row keeps its old content until the calls below
        // overwrite it.
        if (view == null) {
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.expandable_list_item, null);
        }

        // head of list
        packageName = (TextView) view.findViewById(R.id.package_name);
        packageDate = (TextView) view.findViewById(R.id.package_date);
        packageActionsMade = (TextView) view.findViewById(R.id.actions_made);
        packageActionsSumm = (TextView) view.findViewById(R.id.actions_summ);
        packageProgress = (TextView) view.findViewById(R.id.progress_text);
        viewText = (TextView) view.findViewById(R.id.views_text);
        imageBackEllipse = (ImageView) view.findViewById(R.id.image_back_ellipse);
        stars = (ImageView) view.findViewById(R.id.stars);
        packagePhoto = (ImageView) view.findViewById(R.id.image_photo);
        imageArrow = (ImageView) view.findViewById(R.id.image_arrow);
        divider_exp = (ImageView) view.findViewById(R.id.divider_exp);
        progressBar = (ProgressBar) view.findViewById(R.id.progress);

        // These calls read the fields just looked up, so they must stay after the findViewById
        // block.
        setAvatars(packagePhoto, prGuests.get(headerPosition).getPhotoLink());
        // dateAdd is in seconds; casting to long before multiplying by 1000 gives milliseconds
        // without int overflow, formatted in the device time zone.
        packageDate.setText(android.text.format.DateFormat.format("dd-MM-yyyy", (long) prGuests.get(headerPosition).getDateAdd() * 1000));
        checkPackageType(prGuests.get(headerPosition).getType(), headerPosition);

        // Expanded headers show history_arrow_down with the divider hidden; collapsed ones show
        // history_arrow_down_pr with the divider shown.
        if (isExpanded) {
            imageArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.history_arrow_down));
            divider_exp.setVisibility(View.INVISIBLE);

        } else {
            imageArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.history_arrow_down_pr));
            divider_exp.setVisibility(View.VISIBLE);

            // A collapsed package with no guests gets the plain arrow too, since it has no
            // children to open.
            if (prGuests.get(headerPosition).getGuestForPackagePRArrayList().size() == 0) {
                imageArrow.setImageDrawable(mContext.getResources().getDrawable(R.drawable.history_arrow_down));
                divider_exp.setVisibility(View.VISIBLE);
            }
        }

        return view;
    }

    /**
     * Builds a three-layer drawable for the shared progressBar in one color: background and
     * secondary progress at alpha 22 of 255, and the progress layer fully opaque.
     */
    private void chageColorProgress(int color) {
        Drawable backgroundDrawable = new ColorDrawable(color);
        backgroundDrawable.setAlpha(22);
        Drawable progressDrawable = new ColorDrawable(color);
        progressDrawable.setAlpha(22);

        // With a width scale of 1 and a height scale of -1, the ProgressBar's level sets how much
        // of the width is drawn from the start edge, while the height is not scaled.
        ScaleDrawable progress = new ScaleDrawable( new ColorDrawable(color), Gravity.START, 1, -1);
        LayerDrawable progressBg = new LayerDrawable(new Drawable[] { backgroundDrawable, progressDrawable, progress });


        // ProgressBar finds its layers by these ids; without them the progress level would not
        // reach the scaled layer.
        progressBg.setId(0, android.R.id.background);
        progressBg.setId(1, android.R.id.secondaryProgress);
        progressBg.setId(2, android.R.id.progress);


        progressBar.setProgressDrawable(progressBg);
    }


    /**
     * Child row views shared with setOnline, setCity and setAge, overwritten on each getChildView
     * call.
     */
    private ImageView child_photo;
    private ImageView online_status;
    private ImageView actionImage;
    private TextView actionDate;
    private TextView actionName;
    private TextView actionCity;
    private TextView actionAge;

    @Override
    public View getChildView(int groupPosition, final int childPosition, boolean isLastChild, View view, ViewGroup parent) {

        if (view == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.child_list_item, null);
        }

        // findFirst returns null when no row matches, and the calls below read the result
        // directly, so a profile must exist for every guest id.
        HistoryUserInfo historyinfo = MainActivity.realm.where(HistoryUserInfo.class)
                .equalTo("id", Long.valueOf(prGuests.get(groupPosition).getGuestForPackagePRArrayList().get(childPosition).getGuest_id())).findFirst();

        child_photo = (ImageView) view.findViewById(R.id.child_image_photo);
        online_status = (ImageView) view.findViewById(R.id.online_status);
        actionImage = (ImageView) view.findViewById(R.id.action_image);
        actionDate = (TextView) view.findViewById(R.id.action_date);
        actionName = (TextView) view.findViewById(R.id.action_name_text);
        actionCity = (TextView) view.findViewById(R.id.action_city_text);
        actionAge = (TextView) view.findViewById(R.id.action_age_text);

        setAvatars(child_photo, historyinfo.getPhotoLink());
        actionName.setText(historyinfo.getName());
        setOnline(historyinfo);
        setCity(historyinfo);
        setAge(historyinfo);

        // A like value of 3 shows the wink icon; every other value shows the super icon.
        if (prGuests.get(groupPosition).getGuestForPackagePRArrayList().get(childPosition).getLike() == 3)
            actionImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.history_wink));
        else actionImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.history_super));

        // Dates are stored in seconds; multiplying by 1000L gives milliseconds as a long.
        long actionTime = prGuests.get(groupPosition).getGuestForPackagePRArrayList().get(childPosition).getDates() * 1000L;
        // The calendar day is compared. If it is today the time is shown, if it is the day before
        // "Вчера" is shown, and otherwise the full date.
        String dayOfAction = android.text.format.DateFormat.format("yyyyMMdd", actionTime).toString();
        // Comparing formatted day strings rather than elapsed time makes an action at 23:59 read
        // as Вчера when it is viewed at 00:01 the next day.
        long now = System.currentTimeMillis();
        if (dayOfAction.equals(android.text.format.DateFormat.format("yyyyMMdd", now).toString())) {
            actionDate.setText(android.text.format.DateFormat.format("HH:mm", actionTime ).toString());
        } else if (dayOfAction.equals(android.text.format.DateFormat.format("yyyyMMdd", now - DateUtils.DAY_IN_MILLIS).toString())) {
            actionDate.setText("Вчера");
        } else actionDate.setText(android.text.format.DateFormat.format("dd.MM.yyyy", actionTime).toString());



        return view;
    }

    /**
     * Types 1 to 5 map to a name, ellipse, stars, color and a fixed view total of 200, 750, 1500,
     * 5000 and 100; any other type changes none of the header views. A positive countView gives
     * viewedYet = total - countView, while 0 or less counts the whole total. For example, type 1
     * with countView 50 gives 150 of 200 and 75%.
     */
    private void checkPackageType(int packageType, int headerPosition) {
        if (packageType == 1) {
            imageBackEllipse.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_ellipse_standart));
            stars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_star_1));
            packageProgress.setTextColor(mContext.getResources().getColor(R.color.colorBlue2));
            packageName.setText("Стандарт");
            int viewsPackage = 200;
            int viewedYet = 0;

            if (prGuests.get(headerPosition).getCountView() > 0) {
                viewedYet = viewsPackage - prGuests.get(headerPosition).getCountView();
            } else viewedYet = viewsPackage;

            progressBar.setMax(viewsPackage);
            progressBar.setProgress(viewedYet);

            // Status 2 shows the queued message and clears both other texts; the bar and the
            // percent are still set from viewedYet.
            if (prGuests.get(headerPosition).getStatus()==2) {
                packageActionsMade.setText("В очереди на выполнение...");
                packageActionsSumm.setText("");
                viewText.setText("");
            } else {
                packageActionsMade.setText(String.valueOf(viewedYet));
                packageActionsSumm.setText(" из "+viewsPackage);
            }
            // Multiplying before dividing keeps the result: 150*100/200 = 75, whereas 150/200*100
            // would give 0.
            packageProgress.setText(viewedYet*100/viewsPackage+"%");
            chageColorProgress(mContext.getResources().getColor(R.color.colorBlue2));
        }
        if (packageType == 2) {
            imageBackEllipse.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_ellipse_gold));
            stars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_star_2));
            packageProgress.setTextColor(mContext.getResources().getColor(R.color.colorGreen));
            packageName.setText("Золотой");
            int viewsPackage = 750;
            int viewedYet = 0;

            if (prGuests.get(headerPosition).getCountView() > 0) {
                viewedYet = viewsPackage - prGuests.get(headerPosition).getCountView();
            } else viewedYet = viewsPackage;

            progressBar.setMax(viewsPackage);
            progressBar.setProgress(viewedYet);

            if (prGuests.get(headerPosition).getStatus()==2) {
                packageActionsMade.setText("В очереди на выполнение...");
                packageActionsSumm.setText("");
                viewText.setText("");
            } else {
                packageActionsMade.setText(String.valueOf(viewedYet));
                packageActionsSumm.setText(" из "+viewsPackage);
            }
            packageProgress.setText(viewedYet*100/viewsPackage+"%");
            chageColorProgress(mContext.getResources().getColor(R.color.colorGreen));
        }
        if (packageType == 3) {
            imageBackEllipse.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_ellipse_platinum));
            stars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_star_3));
            packageProgress.setTextColor(mContext.getResources().getColor(R.color.colorOrange));
            packageName.setText("Платинум");
            int viewsPackage = 1500;
            int viewedYet = 0;

            if (prGuests.get(headerPosition).getCountView() > 0) {
                viewedYet = viewsPackage - prGuests.get(headerPosition).getCountView();
            } else viewedYet = viewsPackage;

            progressBar.setMax(viewsPackage);
            progressBar.setProgress(viewedYet);

            if (prGuests.get(headerPosition).getStatus()==2) {
                packageActionsMade.setText("В очереди на выполнение...");
                packageActionsSumm.setText("");
                viewText.setText("");
            } else {
                packageActionsMade.setText(String.valueOf(viewedYet));
                packageActionsSumm.setText(" из "+viewsPackage);
            }
            packageProgress.setText(viewedYet*100/viewsPackage+"%");
            chageColorProgress(mContext.getResources().getColor(R.color.colorOrange));
        }
        if (packageType == 4) {
            imageBackEllipse.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_ellipse_vip));
            stars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_star_4));
            packageProgress.setTextColor(mContext.getResources().getColor(R.color.colorViolet));
            packageName.setText("ВИП");
            int viewsPackage = 5000;
            int viewedYet = 0;

            if (prGuests.get(headerPosition).getCountView() > 0) {
                viewedYet = viewsPackage - prGuests.get(headerPosition).getCountView();
            } else viewedYet = viewsPackage;

            progressBar.setMax(viewsPackage);
            progressBar.setProgress(viewedYet);

            if (prGuests.get(headerPosition).getStatus()==2) {
                packageActionsMade.setText("В очереди на выполнение...");
                packageActionsSumm.setText("");
                viewText.setText("");
            } else {
                packageActionsMade.setText(String.valueOf(viewedYet));
                packageActionsSumm.setText(" из "+viewsPackage);
            }
            // Integer division truncates, so countView 1 gives 4999*100/5000 = 99%, not 100%.
            packageProgress.setText(viewedYet*100/viewsPackage+"%");
            chageColorProgress(mContext.getResources().getColor(R.color.colorViolet));
        }
        if (packageType == 5) {
            imageBackEllipse.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_ellipse_bonus));
            stars.setImageDrawable(mContext.getResources().getDrawable(R.drawable.common_star_5));
            packageProgress.setTextColor(mContext.getResources().getColor(R.color.colorPink));
            packageName.setText("Бонусные показы");
            int viewsPackage = 100;
            int viewedYet = 0;

            if (prGuests.get(headerPosition).getCountView() > 0) {
                viewedYet = viewsPackage - prGuests.get(headerPosition).getCountView();
            } else viewedYet = viewsPackage;

            progressBar.setMax(viewsPackage);
            progressBar.setProgress(viewedYet);

            if (prGuests.get(headerPosition).getStatus()==2) {
                packageActionsMade.setText("В очереди на выполнение...");
                packageActionsSumm.setText("");
                viewText.setText("");
            } else {
                packageActionsMade.setText(String.valueOf(viewedYet));
                packageActionsSumm.setText(" из "+viewsPackage);
            }
            packageProgress.setText(viewedYet*100/viewsPackage+"%");
            chageColorProgress(mContext.getResources().getColor(R.color.colorPink));
        }
    }

    /**
     * Glide shows a half-size thumbnail first, applies center crop and then circle crop, caches
     * the transformed result on disk, and ties the load to mContext.
     */
    private void setAvatars(ImageView userImage, String url){
            Glide.with(mContext)
                    .load(url)
                    .thumbnail(0.5f)
                    .apply(new RequestOptions()
                            .centerCrop()
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .priority(Priority.NORMAL))
                    .into(userImage);
    }

    /**
     * Returns the seconds from the given dd.MM.yyyy date to now; strings of two characters or
     * fewer, or ones that fail to parse, return 0.
     */
    private long parseData(String data) {
        java.text.DateFormat dateFormat;
        long time = 0;

        dateFormat = new SimpleDateFormat("dd.MM.yyyy");

        if (data.length() > 2) {
            try {
                time = dateFormat.parse(data).getTime();
                // Dividing by 1000 turns the millisecond difference into seconds, which setAge
                // then divides by Const.day.
                time = (System.currentTimeMillis() - time) / 1000;
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        return time;
    }

    private void setOnline(HistoryUserInfo historyinfo){
        // Only an online value of 1 gets the online dot; anything else shows offline.
        if (historyinfo.getOnline()==1) {
            online_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ellipse_online));
        } else
            online_status.setImageDrawable(mContext.getResources().getDrawable(R.drawable.ellipse_offline));
    }

    private void setCity(HistoryUserInfo historyinfo) {
        // Only null gets the fallback; an empty city string is shown as empty text.
        if (historyinfo.getCity()!=null) {
            actionCity.setText(historyinfo.getCity());
        } else  actionCity.setText("Город не определён");
    }

    /**
     * A null age or a string of 7 characters or fewer clears the text. Only a full date such as
     * d.M.yyyy (8 characters) gets an age.
     */
    private void setAge(HistoryUserInfo historyinfo) {
        long age = 0;
        long lastNumberOfAge = 0;
        if (historyinfo.getAge() != null && historyinfo.getAge().length() > 7) {
            // parseData's seconds are divided by Const.day and then by a whole 365, dropping any
            // fraction; a date that fails to parse gives 0 and shows ", 0 лет".
            age = (parseData(historyinfo.getAge()) / Const.day) / 365;

            // Russian plural: 11 to 19 always take лет. Otherwise the last digit decides: 2 to 4
            // take года (22 gives 22 года), 1 takes год (21 gives 21 год), and any other digit
            // takes лет (25 gives 25 лет).
            if ((age >= 11) && (age <= 19)) {
                actionAge.setText(", " + age + " лет");
            } else {
                lastNumberOfAge = age % 10;
                if (lastNumberOfAge == 2 || lastNumberOfAge == 3 || lastNumberOfAge == 4) {
                    actionAge.setText(", " + age + " года");
                } else {
                    if (lastNumberOfAge == 1) {
                        actionAge.setText(", " + age + " год");
                    } else {
                        actionAge.setText(", " + age + " лет");
                    }
                }
            }
        } else actionAge.setText("");
    }
}
