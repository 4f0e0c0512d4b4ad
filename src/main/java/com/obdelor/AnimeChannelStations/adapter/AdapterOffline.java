/*
 * Binds a list of File objects to cells that show each file's name. A tap passes the file and its
 * position to the listener the caller set. The list is held as passed in, so the caller's later
 * changes to it are what the cells read.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the downloaded episodes, one cell for each file with its name. A tap goes to the listener.
 */
public class AdapterOffline extends RecyclerView.Adapter<AdapterOffline.ItemViewHolder> {

    private ArrayList<File> files;
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, File obj, int position);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView name;

        public ItemViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.text);
        }
    }

    public AdapterOffline(ArrayList<File> files, Context context) {
        this.files = files;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new ItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_episode, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final File file = files.get(position);
        // getName gives only the last path segment, so files with the same name in different
        // folders show the same text.
        holder.name.setText(file.getName());
        // A fresh listener is set on every bind; otherwise a recycled view would keep the previous
        // row's file as its click target.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a tap is simply dropped.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(view, file, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero cells.
        return files.size();
    }
}
