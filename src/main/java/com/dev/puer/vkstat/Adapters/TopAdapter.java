/*
 * Shows a ranked list of TopModelPlus entries as cards, in three tiers chosen by position.
 * Positions 0-2 get a star icon and an age caption through setTopUI. Positions 3-5 get a medal
 * image for places 1-3 and a device icon through setDeviceIco. Positions from 6 on get a white
 * card with a numeric place equal to position minus 2. Every row shares the name, city, rating and
 * a Glide-loaded round avatar, and setTop swaps in a different backing list.
 */
package com.dev.puer.vkstat.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dev.puer.vkstat.Models.TopModelPlus;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.ParserHelper;

import java.util.ArrayList;

public class TopAdapter extends RecyclerView.Adapter<TopAdapter.MyViewHolder> {

    private ArrayList<TopModelPlus> topList;
    private Context mContext;
    /**
     * Set to the position at each bind and read only within that same bind, so it carries nothing
     * from one row to the next.
     */
    private int topNumber;

    public TopAdapter(Context mContext, ArrayList<TopModelPlus> topList) {
        this.mContext = mContext;
        this.topList = topList;
    }

    @Override
    public TopAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.top_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        TopModelPlus topModelPlus = topList.get(position);

        // This runs before the tier logic but acts only on positions above 2. For positions 0-2,
        // setTopUI decides imgOS instead.
        setDeviceIco(holder, position, topModelPlus);

        topNumber = position;
        // Every position below 6 gets a grey card. Positions 0-2 are the star rows and 3-5 are the
        // three medal places.
        if (position < 6) {

            // The place number and its caption are cleared because a recycled holder may still
            // carry them from a lower row; setTopUI gives positions 0-2 their age.
            holder.txtTopPlace.setText("");
            holder.ageOrNumber.setText("");
            // For positions 3-5 setTopUI does nothing, so their caption and place text stay empty.
            setTopUI(holder, position, topModelPlus);

            if (position == 0) {
                holder.cv.setCardBackgroundColor(0xFFE0E0E0);
                holder.imgTopPlace.setVisibility(View.GONE);
            } else if (position == 1) {
                holder.cv.setCardBackgroundColor(0xFFE0E0E0);
                holder.imgTopPlace.setVisibility(View.GONE);
            } else if (position == 2) {
                holder.cv.setCardBackgroundColor(0xFFE0E0E0);
                holder.imgTopPlace.setVisibility(View.GONE);

            } else if (position == 3) {
                // Position 3 is first place, 4 second and 5 third. This matches the numeric rule
                // below, where place equals position minus 2.
                holder.imgTopPlace.setImageResource(R.drawable.ic_first);
                holder.cv.setCardBackgroundColor(0xFFE0E0E0);

            } else if (position == 4) {
                holder.imgTopPlace.setImageResource(R.drawable.ic_second);
                holder.cv.setCardBackgroundColor(0xFFE0E0E0);

            } else {
                holder.imgTopPlace.setImageResource(R.drawable.ic_three);
                holder.cv.setCardBackgroundColor(0xFFE0E0E0);

            }
            // This runs for every position below 6, so imgTopPlace ends up visible for 0-2 as
            // well, showing the null_picture drawable set by setTopUI.
            holder.imgTopPlace.setVisibility(View.VISIBLE);


        } else {
            // Rows from 6 on hide the medal image, which a holder recycled from rows 3-5 would
            // otherwise still show.
            holder.imgTopPlace.setVisibility(View.GONE);
            holder.ageOrNumber.setText("Место в топе: ");
            // Numbering continues after the three medals: position 6 shows 4, and position 10
            // shows 8.
            holder.txtTopPlace.setText(String.valueOf(topNumber - 2));
            holder.cv.setCardBackgroundColor(Color.WHITE);
        }
        setAvatars(topModelPlus, holder);
        holder.city.setText(topModelPlus.getCity());

        //noinspection StringConcatenationMissingWhitespace
        holder.name.setText(topModelPlus.getFirst_name() + " " + topModelPlus.getLast_name());
        holder.txtRating.setText(String.valueOf(topModelPlus.getRating()));

        // Logs the row parity under the COLOR tag on every bind. It does not change what is shown.
        Log.d("COLOR", "position % 2: " + position % 2);



    }

    /**
     * Caches the card's child views once per inflated card. ageOrNumber carries either the age
     * caption or the place caption, depending on the tier.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView city;
        TextView txtTopPlace;
        TextView txtRating;
        ImageView thumbnail;
        ImageView imgOS;
        ImageView imgTopPlace;
        TextView ageOrNumber;
        public CardView cv;

        MyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.textName);
            city = itemView.findViewById(R.id.txtCity);
            txtTopPlace = itemView.findViewById(R.id.txtTopPlace);
            txtRating = itemView.findViewById(R.id.txtRating);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            imgOS = itemView.findViewById(R.id.imgOS);
            imgTopPlace = itemView.findViewById(R.id.imgTopPlace);
            cv = itemView.findViewById(R.id.cv);
            ageOrNumber = itemView.findViewById(R.id.number_of_top);
        }
    }

    @Override
    public int getItemCount() {
        return topList.size();
    }

    /**
     * A null or empty photo_100 loads the bundled gosti drawable; otherwise the URL is loaded.
     * Both get centerCrop then circleCrop and a half-size thumbnail first, and the transformed
     * RESOURCE is cached on disk. Nothing is requested when mContext is null.
     */
    private void setAvatars(TopModelPlus topModelPlus, MyViewHolder holder) {
        if (mContext != null) {
            if (topModelPlus.getPhoto_100() == null || topModelPlus.getPhoto_100().isEmpty()) {
                // Only Lollipop and above add the ic_photo loading placeholder. The two branches
                // are otherwise the same.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Glide.with(mContext)
                            .load(R.drawable.gosti)
                            .thumbnail(0.5f)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_photo)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .priority(Priority.NORMAL))
                            .into(holder.thumbnail);
                } else {
                    Glide.with(mContext)
                            .load(R.drawable.gosti)
                            .thumbnail(0.5f)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .priority(Priority.NORMAL))
                            .into(holder.thumbnail);
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    Glide.with(mContext)
                            .load(topModelPlus.getPhoto_100())
                            .thumbnail(0.5f)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .circleCrop()
                                    .placeholder(R.drawable.ic_photo)
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .priority(Priority.NORMAL))
                            .into(holder.thumbnail);
                } else {
                    Glide.with(mContext)
                            .load(topModelPlus.getPhoto_100())
                            .thumbnail(0.5f)
                            .apply(new RequestOptions()
                                    .centerCrop()
                                    .circleCrop()
                                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                                    .priority(Priority.NORMAL))
                            .into(holder.thumbnail);
                }
            }
        }
    }

    /**
     * Only replaces the reference. No change notification is sent here, so the rows on screen
     * update only after the caller notifies the adapter.
     */
    public void setTop(ArrayList<TopModelPlus> topList) {
        this.topList = topList;
    }

    /**
     * Applies the star tier for positions 0-2 and leaves other positions untouched. The age comes
     * from ParserHelper.getAge on getData_add; -1 means it could not be determined and shows the
     * fallback caption. Otherwise getAge is called a second time to build the text.
     */
    private void setTopUI(MyViewHolder holder, int position, TopModelPlus topModelPlus) {
        if (position <= 2) {
            holder.imgOS.setVisibility(View.VISIBLE);
            holder.imgOS.setImageResource(R.drawable.ic_top_stars);
            holder.imgTopPlace.setImageResource(R.drawable.null_picture);
            if (ParserHelper.getInstance().getAge(topModelPlus.getData_add()) == -1) {
                holder.ageOrNumber.setText("Возраст: Не определен");
            } else {
                holder.ageOrNumber.setText("Возраст: " + ParserHelper.getInstance().getAge(topModelPlus.getData_add()));
            }
        }
    }

    /**
     * Sets the OS icon only for positions above 2. Device 1 shows the iOS icon, 2 the Android
     * icon, and any other value hides imgOS. Positions 0-2 are skipped because setTopUI gives them
     * the star icon.
     */
    private void setDeviceIco(MyViewHolder holder, int position, TopModelPlus topModelPlus) {
        if (position > 2) {
            if (topModelPlus.getDevice() == 1) {
                holder.imgOS.setVisibility(View.VISIBLE);
                holder.imgOS.setImageResource(R.drawable.ic_os_ios);

            } else if (topModelPlus.getDevice() == 2) {
                holder.imgOS.setVisibility(View.VISIBLE);
                holder.imgOS.setImageResource(R.drawable.ic_os_android);


            } else {
                holder.imgOS.setVisibility(View.GONE);
            }
        }
    }
}
