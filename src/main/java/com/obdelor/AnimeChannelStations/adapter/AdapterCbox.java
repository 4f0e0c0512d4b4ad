/*
 * Binds comments into lsv_item_cbox rows that show the author, the message, the weekday and clock
 * time of the post, and an avatar. Text is set at once during the bind. The avatar is fetched
 * through Picasso only after any earlier request for the same row is cancelled. getItemCount
 * tolerates a null list, and notifyDatasetChanged forwards to RecyclerView's notifyDataSetChanged
 * for callers that refresh after editing the list.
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
import com.obdelor.AnimeChannelStations.model.ModelComment;
import com.obdelor.AnimeChannelStations.utils.Constant;
import com.github.thunder413.datetimeutils.DateTimeUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterCbox extends RecyclerView.Adapter<AdapterCbox.ItemRowHolder> {

    private ArrayList<ModelComment> dataList;
    private Context mContext;

    public AdapterCbox(Context context, ArrayList<ModelComment> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public AdapterCbox.ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_cbox, viewGroup, false);
        return new AdapterCbox.ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterCbox.ItemRowHolder holder, int i) {
        ModelComment commentmodel = dataList.get(i);

        // The same timestamp is formatted twice: "EEEE" gives the full weekday name, such as
        // "Monday", and "hh:mma" gives a 12-hour time, such as "03:45PM".
        String comment_tanggal_day = DateTimeUtils.formatWithPattern(commentmodel.getCommentTanggal(), "EEEE");
        String comment_tanggal_hour = DateTimeUtils.formatWithPattern(commentmodel.getCommentTanggal(), "hh:mma");
        holder.text_user.setText(commentmodel.getCommentName());
        // Messages store line breaks as the literal token /separator, which is swapped for the
        // platform line separator, so "hi/separatorthere" is shown on two lines.
        holder.text_msg.setText(commentmodel.getCommentMsg().replace("/separator", System.getProperty("line.separator")));
        holder.text_date.setText(comment_tanggal_day);
        holder.text_hour.setText(comment_tanggal_hour);

        // A reused row first drops the avatar it showed for another user and shows the placeholder;
        // the avatar is loaded only when the user actually has an image file
        Picasso.with(mContext).cancelRequest(holder.image);
        holder.image.setImageResource(R.drawable.placeholder_avatar);
        // A value equal to the bare folder URL has no file name after it, so the placeholder
        // stays; SERVER_URL + "userimages/a.jpg" loads, while SERVER_URL + "userimages/" does not.
        if (!commentmodel.getCommentImage().equals(Constant.SERVER_URL + "userimages/")) {

            Picasso.with(mContext)
                    .load(commentmodel.getCommentImage())
                    .into(holder.image);
        }


    }

    @Override
    public int getItemCount() {
        // Returns 0 when the adapter was built with a null list, so it shows no rows instead of
        // failing.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Differs from the framework method only in the case of one letter, and just calls it to
     * redraw every row.
     */
    public void notifyDatasetChanged() {
        notifyDataSetChanged();
    }

    public class ItemRowHolder extends RecyclerView.ViewHolder {

        public ImageView image;
        private TextView text_user;
        private LinearLayout lyt_parent;
        private TextView text_msg;
        private TextView text_date;
        private TextView text_hour;

        private ItemRowHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            text_user = itemView.findViewById(R.id.text_user);
            lyt_parent = itemView.findViewById(R.id.rootLayout);
            text_msg = itemView.findViewById(R.id.text_comment);
            text_date = itemView.findViewById(R.id.text_date);
            text_hour = itemView.findViewById(R.id.text_hour);
        }
    }
}
