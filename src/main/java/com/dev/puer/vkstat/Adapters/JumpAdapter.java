/*
 * Shows JumpModelPlus entries as cards in a RecyclerView. onCreateViewHolder inflates jump_card
 * into a MyViewHolder that finds its views once, and onBindViewHolder fills them from the entry at
 * the position. Each card shows name, city, common-friend count, date and online state. A covering
 * closeFrame's visibility follows the entry's isOpen flag. setAvatars loads the round avatar
 * through Glide, falling back to a bundled drawable when there is no photo URL.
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.dev.puer.vkstat.Models.JumpModelPlus;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.ParserHelper;

import java.util.ArrayList;

public class JumpAdapter extends RecyclerView.Adapter<JumpAdapter.MyViewHolder> {

    /**
     * Assigned by reference in the constructor, not copied. getItemCount and onBindViewHolder both
     * read it directly, so changes made to the list elsewhere appear only after the RecyclerView
     * is told to rebind.
     */
    private ArrayList<JumpModelPlus> jumps;
    /**
     * Only setAvatars uses this. A null context means no avatar is loaded for any row.
     */
    private Context mContext;



    public JumpAdapter(Context mContext, ArrayList<JumpModelPlus> jumps) {
        this.mContext = mContext;
        this.jumps = jumps;

    }

    @Override
    public JumpAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.jump_card, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // position must be below jumps.size(), which getItemCount() also returns.
        JumpModelPlus jumpModelPlus = jumps.get(position);

        // Even positions are white and odd ones light grey. The cover frame takes the same color
        // as its card, so position 3 gives a grey card with a grey frame.
        if (position == 0 || position % 2 == 0) {
            holder.cv.setCardBackgroundColor(Color.WHITE);
            holder.frameLayout.setBackgroundColor(Color.WHITE);
        } else {
            holder.cv.setCardBackgroundColor(0xFFE0E0E0);
            holder.frameLayout.setBackgroundColor(0xFFE0E0E0);
        }

        // An open entry hides the cover with INVISIBLE, which, unlike GONE, keeps its layout
        // space. A closed entry shows the cover over the card content. Both branches set the
        // state, so a recycled holder never keeps the previous row's cover.
        if (jumpModelPlus.isOpen()) {
            holder.frameLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.frameLayout.setVisibility(View.VISIBLE);
        }

        setAvatars(jumpModelPlus, holder);
        // The city and count are concatenated as returned, so a null city shows as the text
        // "null".
        holder.city.setText("Город: " + jumpModelPlus.getCity());
        holder.commonfriends.setText("Общих друзей: " + jumpModelPlus.getCommon_count());
        // The date gets no caption prefix; ParserHelper.parseData alone formats it.
        holder.date.setText(ParserHelper.getInstance().parseData(jumpModelPlus.getR_date_add()));

        //noinspection StringConcatenationMissingWhitespace
        holder.name.setText(jumpModelPlus.getFirst_name() + " " + jumpModelPlus.getLast_name());
        // Only the value 1 means online. Every other value shows the offline text and icon.
        if (jumpModelPlus.getOnline() == 1) {
            holder.isonline.setText("(online)");
            holder.circle.setImageResource(R.drawable.ic_circle_on);
        } else {
            holder.isonline.setText("(offline)");
            holder.circle.setImageResource(R.drawable.ic_circle_off);
        }
    }

    static class MyViewHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView name;
        TextView city;
        TextView commonfriends;
        TextView isonline;
        ImageView thumbnail;
        ImageView circle;
        TextView buttonOpen;
        FrameLayout frameLayout;
        public CardView cv;

        /**
         * Finds each child view once per inflated card, so rebinding a recycled card costs no
         * lookups.
         */
        MyViewHolder(View itemView) {
            super(itemView);
            date = itemView.findViewById(R.id.txtDateJump);
            name = itemView.findViewById(R.id.textName);
            city = itemView.findViewById(R.id.txtCity);
            // The selected state is what lets a marquee-ellipsized TextView scroll. It is set once
            // here, and onBindViewHolder never changes it, so it holds across rebinds.
            city.setSelected(true);
            commonfriends = itemView.findViewById(R.id.txtCommonFriends);
            commonfriends.setSelected(true);
            thumbnail = itemView.findViewById(R.id.thumbnail);
            circle = itemView.findViewById(R.id.online_icon);
            isonline = itemView.findViewById(R.id.isOnline);
            frameLayout = itemView.findViewById(R.id.closeFrame);
            buttonOpen = itemView.findViewById(R.id.openJumpBut);
            cv = itemView.findViewById(R.id.cv);

        }
    }

    @Override
    public int getItemCount() {
        return jumps.size();
    }



    /**
     * Uses the same avatar rules as the other list cards. A null or empty photo_100 loads the
     * bundled gosti drawable; otherwise the URL is loaded. Both are center-cropped then
     * circle-cropped and requested at half size first through thumbnail(0.5f). The transformed
     * RESOURCE is what gets cached on disk.
     */
    private void setAvatars(JumpModelPlus jumpModelPlus, MyViewHolder holder) {
        if (mContext != null) {
            if (jumpModelPlus.getPhoto_100() == null || jumpModelPlus.getPhoto_100().isEmpty()) {
                // Lollipop and above also set ic_photo as the loading placeholder. The lower-API
                // branches match apart from that.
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
                            .load(jumpModelPlus.getPhoto_100())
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
                            .load(jumpModelPlus.getPhoto_100())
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
