/*
 * Shows guest records from a Realm query as cards in a RecyclerView. onCreateViewHolder inflates
 * fans_card into a MyViewHolder, which finds its child views once. onBindViewHolder then fills
 * those views from the record at the position: alternating background, visit time, name, five
 * activity counters and online state. setAvatars loads the round avatar through Glide. The item
 * count is read from the RealmResults on every call, so the adapter keeps no copy of the data.
 */
package com.dev.puer.vkstat.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dev.puer.vkstat.Models.newGuests.GuestsRealmModel;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.ParserHelper;

import io.realm.RealmResults;

public class FunsAdapter extends RecyclerView.Adapter<FunsAdapter.MyViewHolder> {

    /**
     * Held by reference. Positions given by RecyclerView index straight into it, so they must stay
     * below its size.
     */
    private RealmResults<GuestsRealmModel> guests;
    /**
     * Only setAvatars uses this. When it is null, no avatar request is made for any row.
     */
    private Context mContext;

    public FunsAdapter(Context mContext, RealmResults<GuestsRealmModel> guests) {
        this.mContext = mContext;
        this.guests = guests;
    }

    @Override
    public FunsAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed so the card gets its layout params. attachToRoot is false because
        // RecyclerView adds the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.fans_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        GuestsRealmModel realmModel = guests.get(position);

        // Even rows are white and odd rows light grey, for example positions 0, 2 and 4 white and
        // 1 and 3 grey. The position == 0 test is already covered by position % 2 == 0.
        if (position == 0 || position % 2 == 0) {
            holder.cv.setCardBackgroundColor(Color.WHITE);
        } else {
            holder.cv.setCardBackgroundColor(0xFFE0E0E0);
        }
        setAvatars(realmModel, holder);

        // A record whose getFrom() is 0 always shows a formatted visit time. Any other source goes
        // through the cutoff check below.
        if (realmModel.getFrom() == 0) {
            holder.date.setText("Посещение: " + ParserHelper.getInstance().parseData(realmModel.getDate()));
        } else {
            // older timestamps from other sources are shown as unknown
            if (realmModel.getDate() > 1483264800) {
                // The comparison is strict, so a date equal to the cutoff also gets the
                // question-mark placeholder.
                holder.date.setText("Посещение: " + ParserHelper.getInstance().parseData(realmModel.getDate()));
            } else {
                holder.date.setText("Посещение: ????-??-?? ??:??");
            }
        }

        //noinspection StringConcatenationMissingWhitespace
        holder.name.setText(realmModel.getFirstName() + " " + realmModel.getLastName());
        // Counters are turned into strings first because TextView.setText(int) would treat a bare
        // int as a string resource id.
        holder.like.setText(String.valueOf(realmModel.getLikes()));
        holder.mentions.setText(String.valueOf(realmModel.getMentions()));
        holder.wall.setText(String.valueOf(realmModel.getWall()));
        holder.comments.setText(String.valueOf(realmModel.getComents()));
        holder.others.setText(String.valueOf(realmModel.getOther()));

        // Only the value 1 counts as online. 0 or any other value shows the offline text and icon.
        if (realmModel.getOnline() == 1) {
            holder.isonline.setText("(online)");
            holder.circle.setImageResource(R.drawable.ic_circle_on);
        } else {
            holder.isonline.setText("(offline)");
            holder.circle.setImageResource(R.drawable.ic_circle_off);
        }
    }

    /**
     * Holds the card's child views, found once per inflated card, so rebinding a recycled card
     * needs no more findViewById calls.
     */
    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView name;
        TextView isonline;
        TextView like;
        TextView mentions;
        TextView wall;
        TextView comments;
        TextView others;
        ImageView thumbnail;
        ImageView circle;
        CardView cv;

        MyViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.txtDateGuest);
            name = itemView.findViewById(R.id.textName);
            like = itemView.findViewById(R.id.txtLike);
            mentions = itemView.findViewById(R.id.txtMentions);
            wall = itemView.findViewById(R.id.txtWall);
            comments = itemView.findViewById(R.id.txtComments);
            others = itemView.findViewById(R.id.txtOthers);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            circle = itemView.findViewById(R.id.online_icon);
            isonline = itemView.findViewById(R.id.isOnline);
            cv = itemView.findViewById(R.id.cv);
        }
    }

    @Override
    public int getItemCount() {
        return guests.size();
    }

    /**
     * Picks the avatar source and the request options. A null or empty photo URL falls back to the
     * bundled gosti drawable; otherwise the URL is loaded. Both sources get the same options:
     * centerCrop then circleCrop for a round image, and a half-size thumbnail request shown first.
     * The RESOURCE disk cache stores the transformed image rather than the original download.
     */
    private void setAvatars(GuestsRealmModel realmModel, MyViewHolder holder) {
        if (mContext != null) {
            if (realmModel.getPhoto100() == null || realmModel.getPhoto100().isEmpty()) {
                // On Lollipop and above the request also shows ic_photo while loading. Below that
                // no placeholder is set; the branches are otherwise identical.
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
                            .load(realmModel.getPhoto100())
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
                            .load(realmModel.getPhoto100())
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

}
