/*
 * Binds any list whose items extend ModelKomikSplash to cards. On a tap it opens
 * ActivityKomikDetail with that manga's id. Only items that are a ModelKomikBestRate or one of its
 * subclasses supply a status. For plain ModelKomikSplash items the status passed on is null.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdelor.AnimeChannelStations.activity.ActivityKomikDetail;
import com.obdelor.AnimeChannelStations.model.ModelKomikBestRate;
import com.obdelor.AnimeChannelStations.model.ModelKomikSplash;

import java.util.ArrayList;

/**
 * Shows each manga as a card, with its status where the list has one. A tap opens ActivityKomikDetail
 * for that manga.
 */
public class AdapterKomikCard<T extends ModelKomikSplash> extends AdapterCard<T> {

    /**
     * The constructor is package-private, so only classes in this package can create this adapter
     * directly.
     */
    AdapterKomikCard(Context context, ArrayList<T> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final T item = list.get(position);
        String status = item instanceof ModelKomikBestRate ? ((ModelKomikBestRate) item).getMangaStatus() : null;
        bind(holder, item.getMangaImage(), item.getMangaName(), item.getMangaRate(), item.getMangaView(), status,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ActivityKomikDetail.class);
                        // The id goes under the extra key CAT_ID, the same key AdapterSplashAnime
                        // uses when it opens ActivityDetail.
                        intent.putExtra("CAT_ID", item.getMangaId());
                        context.startActivity(intent);
                    }
                });
    }
}
