/*
 * Shows a list of ModelAction items as rows with a circular cover image, a rating, a title, a view
 * count and a status badge, and opens ActivityDetail for the tapped item. RecyclerView calls
 * onCreateViewHolder to inflate lsv_item_home rows and onBindViewHolder to fill a row from the
 * list at its position. The constructor keeps the caller's list itself, not a copy, and
 * getItemCount reads its current size. After changing that list, the caller must notify the
 * adapter.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.activity.ActivityDetail;
import com.obdelor.AnimeChannelStations.model.ModelAction;
import com.obdelor.AnimeChannelStations.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterAction extends RecyclerView.Adapter<AdapterAction.ItemViewHolder> {

    /**
     * Each adapter keeps its own list, so a newly built adapter leaves the others' lists alone.
     */
    private ArrayList<ModelAction> listHome;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Scratch field holding the item of the latest bind or tap; every onBindViewHolder call
     * overwrites it.
     */
    private ModelAction modelAction;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView rating;
        private TextView title;
        private TextView status;
        private TextView description;
        private ImageView image;
        LinearLayout ll_status;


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

    public AdapterAction(Context applicationContext, ArrayList<ModelAction> l) {

        this.context = applicationContext;
        listHome = l;
        mInflater = LayoutInflater.from(context);
    }

    public AdapterAction.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_home, viewGroup, false);
        return new AdapterAction.ItemViewHolder(view);
    }

    public void onBindViewHolder(AdapterAction.ItemViewHolder myViewHolder, int position) {
        modelAction = listHome.get(position);

        // The image loads asynchronously: a thumbnail at 10% of full size shows first, then the
        // full image, cropped to a circle, replaces it.
        Glide.with(context).load(modelAction.getCategoryImageUrl())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(myViewHolder.image);

        myViewHolder.rating.setText(modelAction.getRating());
        myViewHolder.title.setText(modelAction.getCategoryName());
        // Appends a label to the count, so a total of 1200 is shown as "1200 Views".
        myViewHolder.description.setText(modelAction.getTotalViews()+" Views");
        myViewHolder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Re-reads the item at the bound position rather than using modelAction, because
                // binds of other rows overwrite that field before the tap happens.
                modelAction = listHome.get(position);
                Intent intent = new Intent(context, ActivityDetail.class);
                // ActivityDetail receives the category id under the key CAT_ID.
                intent.putExtra("CAT_ID", modelAction.getCategoryId());
                context.startActivity(intent);
            }
        });
        myViewHolder.status.setText(modelAction.getAnimeStatus());

        // The comparison ignores case, so "Ongoing" or "ONGOING" gets the ongoing background and
        // any other status, such as "Completed", gets the default one. Both branches set a
        // background, so a recycled row never keeps the previous item's badge.
        if (modelAction.getAnimeStatus().toLowerCase().equals("ongoing")){
            myViewHolder.ll_status.setBackgroundResource(R.drawable.background_ongoing);
        }else {
            myViewHolder.ll_status.setBackgroundResource(R.drawable.backround_status);
        }
     }

    public int getItemCount() {
        return listHome.size();
    }


}
