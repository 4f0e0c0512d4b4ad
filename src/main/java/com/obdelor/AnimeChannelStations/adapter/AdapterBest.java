/*
 * Shows ModelBest items as lsv_item_home rows with a circular cover image, a rating, a title, a
 * view count and a status badge, and opens ActivityDetail for the tapped item. onCreateViewHolder
 * inflates the rows and onBindViewHolder fills each one from the caller's list, which the adapter
 * holds by reference. getItemCount follows that list's current size, so later edits need a notify
 * call.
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
import com.obdelor.AnimeChannelStations.model.ModelBest;
import com.obdelor.AnimeChannelStations.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class AdapterBest extends RecyclerView.Adapter<AdapterBest.ItemViewHolder> {

    /**
     * Each adapter keeps its own list, so building a new adapter leaves the others' lists alone.
     */
    private ArrayList<ModelBest> listHome;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Scratch field reused by every bind and every tap; it only ever holds the most recently
     * touched item.
     */
    private ModelBest modelBest;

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

    public AdapterBest(Context applicationContext, ArrayList<ModelBest> l) {

        this.context = applicationContext;
        listHome = l;
        mInflater = LayoutInflater.from(context);
    }

    public AdapterBest.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_home, viewGroup, false);
        return new AdapterBest.ItemViewHolder(view);
    }

    public void onBindViewHolder(AdapterBest.ItemViewHolder myViewHolder, final int position) {

        modelBest = listHome.get(position);

        // The image loads asynchronously, first as a thumbnail at 10% of full size, then as the
        // full image cropped to a circle.
        Glide.with(context).load(modelBest.getCategoryImageUrl())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(myViewHolder.image);

        myViewHolder.rating.setText(modelBest.getRating());
        myViewHolder.title.setText(modelBest.getCategoryName());
        // Appends a label to the count, for example 350 becomes "350 Views".
        myViewHolder.description.setText(modelBest.getTotalViews()+" Views");
        myViewHolder.image.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Looks the item up again by the captured position, because by tap time modelBest
                // may hold whichever row was bound last.
                modelBest = listHome.get(position);
                Intent intent = new Intent(context, ActivityDetail.class);
                // ActivityDetail reads the category id from the CAT_ID extra.
                intent.putExtra("CAT_ID", modelBest.getCategoryId());
                context.startActivity(intent);
            }
        });
        myViewHolder.status.setText(modelBest.getAnimeStatus());

        // Lowercasing makes the check case-insensitive: "OnGoing" picks the ongoing background,
        // while every other value picks the default. Setting a background in both branches stops a
        // recycled row from keeping an earlier badge.
        if (modelBest.getAnimeStatus().toLowerCase().equals("ongoing")){
            myViewHolder.ll_status.setBackgroundResource(R.drawable.background_ongoing);
        }else {
            myViewHolder.ll_status.setBackgroundResource(R.drawable.backround_status);
        }

    }

    public int getItemCount() {
        return listHome.size();
    }
}
