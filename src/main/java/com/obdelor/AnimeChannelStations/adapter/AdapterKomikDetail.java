/*
 * Binds a list of ModelKomikDetail chapters to cells that show each chapter's name and a circular
 * image. Images load through Glide and are cropped by ImageViewCircleTransform. The adapter keeps
 * the list it is given rather than a copy. Changes the caller makes to that list show up only
 * after the adapter is notified of them.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.model.ModelKomikDetail;
import com.obdelor.AnimeChannelStations.utils.ImageViewCircleTransform;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * The chapter grid of a manga: name and image of each chapter.
 */
public class AdapterKomikDetail extends RecyclerView.Adapter<AdapterKomikDetail.ItemViewHolder> {

    private ArrayList<ModelKomikDetail> listChapter;
    private Context context;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private ImageView image;

        public ItemViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            image = itemView.findViewById(R.id.imageMain);
        }
    }

    public AdapterKomikDetail(Context context, ArrayList<ModelKomikDetail> l) {
        this.context = context;
        listChapter = l;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because the RecyclerView attaches the view itself; the parent is
        // passed only so the inflated layout params apply.
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_komik_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        ModelKomikDetail chapter = listChapter.get(position);
        // A thumbnail at a tenth of the full size shows first while the full image loads into the
        // same view.
        Glide.with(context).load(chapter.getChapterImage())
                .thumbnail(0.1f)
                .transform(new ImageViewCircleTransform(context))
                .centerCrop()
                .into(holder.image);
        holder.title.setText(chapter.getChapterName());
    }

    @Override
    public int getItemCount() {
        // The count comes straight from the shared list, so an empty list shows no cells.
        return listChapter.size();
    }
}
