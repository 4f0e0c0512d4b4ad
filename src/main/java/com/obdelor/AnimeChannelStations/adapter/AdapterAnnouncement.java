/*
 * Fills lsv_item_pemberitahuan rows with each announcement's title and description, and sends a
 * tap on the card to the home screen's popup. Each bind reads the caller's list directly at its
 * position. The tap handler relies on the context given to the constructor being the ActivityHome
 * itself.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.activity.ActivityHome;
import com.obdelor.AnimeChannelStations.model.ModelAnnouncement;

import java.util.ArrayList;

/**
 * Displays announcements; tapping one opens the popup in the home activity.
 */

public class AdapterAnnouncement extends RecyclerView.Adapter<AdapterAnnouncement.ItemViewHolder> {

    /**
     * Each adapter keeps its own list, so building a new adapter leaves the others' lists alone.
     */
    private ArrayList<ModelAnnouncement> listAnnouncement;
    private LayoutInflater mInflater;
    private Context context;

    /**
     * Although the parameter is named applicationContext, the tap handler casts it to
     * ActivityHome, so callers must pass that activity.
     */
    public AdapterAnnouncement(Context applicationContext, ArrayList<ModelAnnouncement> l) {

        this.context = applicationContext;
        listAnnouncement = l;
        mInflater = LayoutInflater.from(context);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView desc;
        ImageView image;
        CardView card_view2;

        public ItemViewHolder(View itemView) {
            super(itemView);

            card_view2 = itemView.findViewById(R.id.card_view2);

            title = itemView.findViewById(R.id.textBesar);
            desc = itemView.findViewById(R.id.textKecil);
            image = itemView.findViewById(R.id.image);
        }

    }

    public AdapterAnnouncement.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_pemberitahuan, viewGroup, false);
        return new AdapterAnnouncement.ItemViewHolder(view);
    }

    public void onBindViewHolder(AdapterAnnouncement.ItemViewHolder myViewHolder, int position) {
        final ModelAnnouncement modelAnnouncement = listAnnouncement.get(position);

        myViewHolder.title.setText(modelAnnouncement.getAnnouncementTitle());
        myViewHolder.desc.setText(modelAnnouncement.getAnnouncementDesc());

        // The cast requires an ActivityHome context; an application context or any other activity
        // makes the tap throw ClassCastException. Every card opens the same popup, whatever its
        // position.
        myViewHolder.card_view2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                ((ActivityHome)context).ShowPopup();


            }
        });




    }

    public int getItemCount() {
        // Size of the caller's list at the time of the call; that list must not be null.
        return listAnnouncement.size();
    }

}
