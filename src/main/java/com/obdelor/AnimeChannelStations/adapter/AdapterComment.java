/*
 * Binds comments into lsv_item_comment rows with the author, the message, the weekday and time of
 * posting, and an avatar. Text is set at once during the bind. Avatar loading goes through
 * Picasso, after cancelling any request still pending for the recycled row. getItemCount returns 0
 * for a null list, and notifyDatasetChanged forwards to notifyDataSetChanged.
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

public class AdapterComment extends RecyclerView.Adapter<AdapterComment.ItemRowHolder> {

    private ArrayList<ModelComment> dataList;
    private Context mContext;

    public AdapterComment(Context context, ArrayList<ModelComment> dataList) {
        this.dataList = dataList;
        this.mContext = context;
    }

    @Override
    public AdapterComment.ItemRowHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_comment, viewGroup, false);
        return new AdapterComment.ItemRowHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterComment.ItemRowHolder holder, int i) {
        ModelComment commentmodel = dataList.get(i);

        // "EEEE" turns the timestamp into a weekday name, such as "Friday", and "hh:mma" into a
        // 12-hour time, such as "09:05AM".
        String comment_tanggal_day = DateTimeUtils.formatWithPattern(commentmodel.getCommentTanggal(), "EEEE");
        String comment_tanggal_hour = DateTimeUtils.formatWithPattern(commentmodel.getCommentTanggal(), "hh:mma");
        holder.text_user.setText(commentmodel.getCommentName());
        // The literal token /separator marks a line break in stored messages; it becomes the
        // platform line separator, so "a/separatorb" shows "a" and "b" on separate lines.
        holder.text_msg.setText(commentmodel.getCommentMsg().replace("/separator", System.getProperty("line.separator")));
        holder.text_date.setText(comment_tanggal_day);
        holder.text_hour.setText(comment_tanggal_hour);

        // A reused row first drops the avatar it showed for another user and shows the placeholder;
        // the avatar is loaded only when the user actually has an image file on either server
        Picasso.with(mContext).cancelRequest(holder.image);
        holder.image.setImageResource(R.drawable.placeholder_avatar);
        // Image addresses come from either of two servers, so an avatar is fetched only when the
        // value differs from both bare folder URLs; for example, SERVER_URL2 + "userimages/" keeps
        // the placeholder, while SERVER_URL2 + "userimages/u7.png" loads.
        if (!commentmodel.getCommentImage().equals(Constant.SERVER_URL + "userimages/")) {
            if (!commentmodel.getCommentImage().equals(Constant.SERVER_URL2 + "userimages/")) {

                Picasso.with(mContext)
                        .load(commentmodel.getCommentImage())
                        .into(holder.image);
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, which keeps an adapter built without data from failing.
        return (null != dataList ? dataList.size() : 0);
    }

    /**
     * Differs from the framework method only in the case of one letter, and just calls it to
     * redraw all rows.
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
