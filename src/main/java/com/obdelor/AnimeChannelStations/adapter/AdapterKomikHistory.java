/*
 * Binds reading-history manga to cards that have only an image and a name; rate, views and status
 * are passed as null. Taps are forwarded to a listener the caller sets, and without a listener a
 * tap does nothing.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.view.View;

import com.obdelor.AnimeChannelStations.model.ModelKomikHistory;

import java.util.ArrayList;

/**
 * Shows the manga that were read lately, each with its image and name. A tap goes to the listener.
 */
public class AdapterKomikHistory extends AdapterCard<ModelKomikHistory> {

    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, ModelKomikHistory obj, int position);
    }

    public AdapterKomikHistory(Context context, ArrayList<ModelKomikHistory> list) {
        super(context, list);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final ModelKomikHistory item = list.get(position);
        bind(holder, item.getMangaImage(), item.getMangaName(), null, null, null, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onItemClickListener != null) {
                    // The position handed on is the one captured when this row was bound.
                    onItemClickListener.onItemClick(view, item, position);
                }
            }
        });
    }
}
