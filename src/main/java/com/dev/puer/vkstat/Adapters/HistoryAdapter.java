/*
 * Shows order-history entries in a RecyclerView, one inflated history_card per HistoryItem. The
 * constructor keeps the context and list by reference. onCreateViewHolder inflates a card, and
 * MyViewHolder looks up its child views once. onBindViewHolder then fills those views for each
 * position. getItemCount reports the list size, which limits the positions the RecyclerView asks
 * to bind.
 */
package com.dev.puer.vkstat.Adapters;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dev.puer.vkstat.Models.HistoryItem;
import com.dev.puer.vkstat.R;
import com.dev.puer.vkstat.helpers.ParserHelper;

import java.util.ArrayList;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<HistoryItem> historyItems;

    /**
     * Caches the card's child views so that binding a recycled card needs no further findViewById
     * lookups.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView number, type,date;
        public ImageView thumbnail,ready;
        public CardView cv;

        public MyViewHolder(View view) {
            super(view);
            thumbnail = view.findViewById(R.id.thumbnail);
            ready = view.findViewById(R.id.is_go_icon);
            date = view.findViewById(R.id.txtDateHistory); //Дата оформления заказа
            number = view.findViewById(R.id.textNumber); //Номер заказа
            type = view.findViewById(R.id.txtType);// вид заказа(лайки, подписчики)
            cv = view.findViewById(R.id.cv);
        }
    }


    /**
     * The list is stored, not copied, so later changes to it reach the screen only after the
     * adapter is notified of them.
     */
    public HistoryAdapter(Context mContext, ArrayList<HistoryItem> historyItems) {
        this.mContext = mContext;
        this.historyItems = historyItems;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card its layout params, while leaving
        // the RecyclerView to attach the view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.history_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // With a null or empty list nothing is bound, and the card keeps whatever its views
        // already showed.
        if (historyItems!=null&&historyItems.size()!=0) {
            HistoryItem historyItem = historyItems.get(position);

            // Even positions, including 0, get a white card and odd ones light grey. For example,
            // position 3 gives 3 % 2 = 1, so it is grey, which makes striped rows.
            if (position==0||position%2==0) holder.cv.setCardBackgroundColor(0xffffffff);
            else holder.cv.setCardBackgroundColor(0xffe0e0e0);

            holder.number.setText("Номер заказа: "+historyItem.getId());

            // Only the exact url type "fun" is shown as subscribers with the fun icon. Any other
            // value falls to likes; for example, 5 ready of 10 shows "Лайки 5 из 10".
            if (historyItem.getUrl_type().equals("fun")){
                holder.type.setText("Подписчики "+historyItem.getLike_ready()+" из "+historyItem.getLike_count());
                holder.thumbnail.setImageResource(R.drawable.ic_history_fun);
            }else {
                holder.type.setText("Лайки " + historyItem.getLike_ready()+" из "+historyItem.getLike_count());
                holder.thumbnail.setImageResource(R.drawable.ic_history_like);
            }
            holder.date.setText("Дата: "+ ParserHelper.getInstance().dateHistory(historyItem.getCreated_at()));


            // Both branches set the visibility because holders are reused, and a stale icon would
            // otherwise carry over. INVISIBLE keeps the icon's space, so the row layout does not
            // shift.
            if (historyItem.is_ready())
                holder.ready.setVisibility(View.VISIBLE);
            else holder.ready.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return historyItems.size();
    }
}
