/*
 * Binds ongoing anime as cards, passing each title's image, name, rating, views and status to the
 * inherited bind. A tap opens ActivityDetail with the title's category id under the extra key
 * CAT_ID.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.obdelor.AnimeChannelStations.activity.ActivityDetail;
import com.obdelor.AnimeChannelStations.model.ModelSplashAnime;

import java.util.ArrayList;

/**
 * The ongoing anime on the home screen; a tap opens ActivityDetail for that title.
 */
public class AdapterSplashAnime extends AdapterCard<ModelSplashAnime> {

    public AdapterSplashAnime(Context context, ArrayList<ModelSplashAnime> list) {
        super(context, list);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ModelSplashAnime item = list.get(position);
        // Rating is passed before views, in the same order AdapterKomikCard passes a manga's rate
        // and view count.
        bind(holder, item.getCategoryImageUrl(), item.getCategoryName(), item.getRating(), item.getTotalViews(),
                item.getAnimeStatus(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ActivityDetail.class);
                        intent.putExtra("CAT_ID", item.getCategoryId());
                        context.startActivity(intent);
                    }
                });
    }
}
