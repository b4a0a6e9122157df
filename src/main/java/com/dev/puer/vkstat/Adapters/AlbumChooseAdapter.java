/*
 * Shows a list of Album items as picture cards in a RecyclerView and loads each picture with
 * Glide. The adapter keeps a reference to the list it is given, so getItemCount and
 * onBindViewHolder see whatever the caller later puts in that list. The view holder looks up the
 * picture and likes views once per inflated card, so binding only sets content.
 */
package com.dev.puer.vkstat.Adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dev.puer.vkstat.Models.Album;
import com.dev.puer.vkstat.R;

import java.util.ArrayList;

/**
 * Grid of the user's photos (album_card items). The like count stays hidden here; AlbumFragment
 * shows it.
 */
public class AlbumChooseAdapter extends RecyclerView.Adapter<AlbumChooseAdapter.MyViewHolder> {

    private Context mContext;
    private ArrayList<Album> albumList;

    /**
     * The context is kept for the Glide requests made in onBindViewHolder.
     */
    public AlbumChooseAdapter(Context mContext, ArrayList<Album> albumList) {
        this.mContext = mContext;
        this.albumList = albumList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the item view itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.album_card, parent, false);
        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // ic_photo shows until the picture arrives, and centerCrop fills the card by cutting the
        // edges of images with another ratio.
        Glide.with(mContext)
                .load(albumList.get(position).getPicture())
                .apply(new RequestOptions().centerCrop().placeholder(R.drawable.ic_photo))
                .into(holder.picture);
    }

    @Override
    public int getItemCount() {
        return albumList.size();
    }

    /**
     * Holds both views of one card; likes keeps its inflated state here, and AlbumFragment's
     * subclass sets its text and visibility.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView picture;
        public TextView likes;

        MyViewHolder(View itemView) {
            super(itemView);
            picture = itemView.findViewById(R.id.album_image);
            likes = itemView.findViewById(R.id.album_likes);
        }
    }
}
