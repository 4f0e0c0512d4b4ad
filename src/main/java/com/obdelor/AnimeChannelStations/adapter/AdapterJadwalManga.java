/*
 * For each position, copies three values from the caller's ModelJadwalManga list into views found
 * once per holder. No click listener is set on the rows.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.model.ModelJadwalManga;

import java.util.ArrayList;

/**
 * The manga update schedule, a row a day: the day, its date and the title.
 */
public class AdapterJadwalManga extends RecyclerView.Adapter<AdapterJadwalManga.ItemViewHolder> {

    /**
     * The caller's list itself, so later changes to it show after a notify call.
     */
    private ArrayList<ModelJadwalManga> listJadwal;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Found once when a holder is made, so binding does not search the layout again.
         */
        private TextView hari, tanggal, animeName;

        public ItemViewHolder(View itemView) {
            super(itemView);
            hari = itemView.findViewById(R.id.text_hari);
            tanggal = itemView.findViewById(R.id.text_tanggal);
            animeName = itemView.findViewById(R.id.text_anime_name);
        }
    }

    public AdapterJadwalManga(Context context, ArrayList<ModelJadwalManga> l) {
        listJadwal = l;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_jadwal, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // All three views are set on every bind, so a recycled row shows no stale value.
        ModelJadwalManga jadwal = listJadwal.get(position);
        holder.hari.setText(jadwal.getHari());
        holder.tanggal.setText(jadwal.getTanggal());
        holder.animeName.setText(jadwal.getAnimeName());
    }

    @Override
    public int getItemCount() {
        // The row count follows the list's size at each call.
        return listJadwal.size();
    }
}
