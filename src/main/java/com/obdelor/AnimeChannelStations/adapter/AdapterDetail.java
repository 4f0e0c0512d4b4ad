/*
 * Binds each ModelVideo's title into the text view of lsv_item_episode; the rows hold nothing
 * else. The view is looked up once per holder, and only its text is reset on each bind.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.model.ModelVideo;

import java.util.ArrayList;

/**
 * The episode grid of an anime; ActivityDetail handles the taps itself.
 */
public class AdapterDetail extends RecyclerView.Adapter<AdapterDetail.ItemViewHolder> {

    /**
     * The caller's list itself, so rows added to it appear only after a notify call.
     */
    private ArrayList<ModelVideo> listVideo;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.text);
        }
    }

    public AdapterDetail(Context context, ArrayList<ModelVideo> l) {
        listVideo = l;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_episode, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // The text is set on every bind, so a recycled holder never keeps the previous episode's
        // title.
        holder.title.setText(listVideo.get(position).getVideoTitle());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at each call.
        return listVideo.size();
    }
}
