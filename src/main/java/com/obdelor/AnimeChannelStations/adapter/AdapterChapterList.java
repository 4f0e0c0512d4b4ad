/*
 * Shows chapters as lsv_item_komik_detail rows with a circular image and a name, and narrows them
 * by a search text. The constructor copies the caller's list into arraylist. Later, filter clears
 * the caller's list and refills it from that copy, so the list shown and the list the caller holds
 * are the same object. Each bind sets only the image and the chapter name.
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
import com.obdelor.AnimeChannelStations.model.ModelChapterList;
import com.obdelor.AnimeChannelStations.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Displays a filterable list of chapters.
 */

public class AdapterChapterList extends RecyclerView.Adapter<AdapterChapterList.ItemViewHolder> {

    /**
     * Each adapter keeps its own lists. listHome is the filtered list being shown, and arraylist is
     * the full copy taken when the adapter was built.
     */
    private ArrayList<ModelChapterList> listHome;
    private ArrayList<ModelChapterList> arraylist;
    private LayoutInflater mInflater;
    private Context context;
    /**
     * Scratch field overwritten by every bind.
     */
    private ModelChapterList modelChapterList;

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

    public AdapterChapterList(Context applicationContext, ArrayList<ModelChapterList> l) {

        this.context = applicationContext;
        listHome = l;
        mInflater = LayoutInflater.from(context);

        arraylist = new ArrayList<ModelChapterList>();
        // The copy is fixed at construction, so items added to the caller's list afterwards are
        // missing from it and disappear at the next filter call.
        arraylist.addAll(listHome);
    }

    public AdapterChapterList.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_komik_detail, viewGroup, false);
        return new AdapterChapterList.ItemViewHolder(view);
    }

    public void onBindViewHolder(AdapterChapterList.ItemViewHolder myViewHolder, int position) {
        modelChapterList = listHome.get(position);

        // The image loads asynchronously as a 10% thumbnail first, then in full, cropped to a
        // circle.
        Glide.with(context).load(modelChapterList.getChapImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(myViewHolder.image);

        myViewHolder.title.setText(modelChapterList.getChapName());

    }

    @Override
    public int getItemCount() {
        return listHome.size();
    }

    public void filter(String charText) {
        // The query and each name are both lowercased with the default locale, so matching ignores
        // case; a query "ch 1" matches "Ch 1" and also "Ch 10", since any substring counts.
        charText = charText.toLowerCase(Locale.getDefault());
        listHome.clear();
        // An empty query restores every copied item in its original order.
        if (charText.length() == 0) {
            listHome.addAll(arraylist);
        } else {
            for (ModelChapterList wp : arraylist) {
                if (wp.getChapName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listHome.add(wp);
                }
            }
        }
        // A full refresh is used because one filter call can remove or restore any number of rows.
        notifyDataSetChanged();
    }
}
