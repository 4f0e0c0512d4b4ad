/*
 * Base for adapters whose rows use lsv_item_home. It holds the context and the list, creates one
 * ItemViewHolder per inflated row, and sizes itself from the list. It does not implement
 * onBindViewHolder, so each subclass does, passing the row's values and a listener to bind. bind
 * loads the image through Glide and sets each text field through show.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * Shows each title as a card in lsv_item_home, drawn as AdapterAction draws it: image, name, rating,
 * views and status. A tap on the image goes to the listener that the subclass gives. A null value hides
 * its view.
 */
public abstract class AdapterCard<T> extends RecyclerView.Adapter<AdapterCard.ItemViewHolder> {

    final Context context;
    /**
     * The caller's list itself, not a copy, so changes the caller makes appear after a notify
     * call.
     */
    final ArrayList<T> list;

    /**
     * Static, so every subclass can share it as AdapterCard.ItemViewHolder; the views are looked
     * up once per created row, not on every bind.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rating, title, status, description;
        private ImageView image;
        private LinearLayout ll_status;

        public ItemViewHolder(View itemView) {
            super(itemView);

            rating = itemView.findViewById(R.id.rating);
            image = itemView.findViewById(R.id.imageMain);
            title = itemView.findViewById(R.id.title);
            description = itemView.findViewById(R.id.description);
            status = itemView.findViewById(R.id.status);
            ll_status = itemView.findViewById(R.id.ll_status);
        }
    }

    AdapterCard(Context context, ArrayList<T> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_home, viewGroup, false));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    void bind(ItemViewHolder holder, String image, String title, String rating, String views, String status,
              View.OnClickListener onClick) {
        // thumbnail(0.1f) first shows the image at a tenth of its size while the full image loads.
        Glide.with(context).load(image)
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.title.setText(title);
        show(holder.rating, rating);
        // A null view count hides the description rather than showing "null Views"; for example,
        // "1200" shows as "1200 Views".
        show(holder.description, views == null ? null : views + " Views");
        show(holder.status, status);
        if (status != null) {
            // The comparison ignores case, so "Ongoing" and "ONGOING" both get the ongoing
            // background; any other status gets the other one.
            holder.ll_status.setBackgroundResource(status.toLowerCase().equals("ongoing")
                    ? R.drawable.background_ongoing : R.drawable.backround_status);
        }
        // Visibility is set on every bind because holders are recycled; otherwise a row without a
        // status would keep the previous row's box.
        holder.ll_status.setVisibility(status == null ? View.GONE : View.VISIBLE);
        // Only the image takes the tap; this replaces any listener left from the holder's previous
        // row.
        holder.image.setOnClickListener(onClick);
    }

    private static void show(TextView view, String text) {
        // Text and visibility are both reset on each call, so a recycled view never keeps the last
        // row's value.
        view.setText(text);
        view.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }
}
