/*
 * Lists manga titles as lsv_item_list rows, each led by a badge with the title's first character
 * on a colored rectangle, and opens ActivityKomikDetail for the tapped title. The constructor
 * copies the caller's list into arraylist. Later, filter clears the caller's list, rebuilds it
 * from that copy by a case-insensitive substring match and refreshes every row. The badge color is
 * drawn at random on every bind, so it is not tied to the title and can change when a row is
 * rebound.
 */
package com.obdelor.AnimeChannelStations.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.activity.ActivityKomikDetail;
import com.obdelor.AnimeChannelStations.model.ModelKomikList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class AdapterDaftarIsiManga extends RecyclerView.Adapter<AdapterDaftarIsiManga.ItemViewHolder> {

    /**
     * Each adapter keeps its own lists. listLatest is the caller's list, filtered in place, and
     * arraylist is the full copy taken in the constructor.
     */
    private ArrayList<ModelKomikList> listLatest;
    private ArrayList<ModelKomikList> arraylist;
    private LayoutInflater mInflater;
    private Context context;

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView title;
        private TextView alphabet;
        private RelativeLayout rootView;

        public ItemViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.episode_title);
            alphabet = itemView.findViewById(R.id.alphabet);
            rootView = itemView.findViewById(R.id.rootView);
        }

    }

    public AdapterDaftarIsiManga(Context applicationContext, ArrayList<ModelKomikList> l) {

        this.context = applicationContext;
        listLatest = l;
        mInflater = LayoutInflater.from(context);

        arraylist = new ArrayList<ModelKomikList>();
        // The copy is taken once, so titles added to the caller's list after construction are lost
        // at the first filter call.
        arraylist.addAll(listLatest);
    }

    public AdapterDaftarIsiManga.ItemViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.lsv_item_list, viewGroup, false);
        return new AdapterDaftarIsiManga.ItemViewHolder(view);
    }

    public void onBindViewHolder(AdapterDaftarIsiManga.ItemViewHolder myViewHolder, int position) {
        // Declared final so the tap handler below uses the item of this bind, even after the row
        // is recycled for another title and rebound.
        final ModelKomikList modelLatest = listLatest.get(position);

        myViewHolder.title.setText(modelLatest.getMangaName());
        // Takes the first character exactly as typed, so "naruto" gives "n" and "Bleach" gives
        // "B". The name must be non-empty, or substring throws StringIndexOutOfBoundsException.
        String firstLetter = modelLatest.getMangaName().substring(0, 1);
        myViewHolder.alphabet.setText(firstLetter);

        // The palette of 12 hex colors is rebuilt on every bind, and Color.parseColor turns the
        // chosen entry into a color value.
        List<String> color_array = new ArrayList<>();
        color_array.add("#5E97F6"); //blue
        color_array.add("#9CCC65"); //green
        color_array.add("#FF8A65"); //orange
        color_array.add("#9E9E9E"); //grey
        color_array.add("#9FA8DA"); //indigo
        color_array.add("#90A4AE"); //blue gray
        color_array.add("#AED581"); //light green
        color_array.add("#F6BF26"); //yellow
        color_array.add("#FFA726"); //orange yellow
        color_array.add("#4DD0E1"); //light blue
        color_array.add("#BA68C8"); //purple
        color_array.add("#A1887F"); //brown


        // generating random background color
        int rnd = new Random().nextInt(color_array.size());
        // Get a drawable object
        GradientDrawable drawable = new GradientDrawable();
        // Set the drawable shape
        drawable.setShape(GradientDrawable.RECTANGLE);
        // Set the fill color
        drawable.setColor(Color.parseColor(color_array.get(rnd)));
        // The index comes from a fresh Random, with nextInt(12) returning 0 to 11, so a title
        // scrolled out and back into view may show a different color each time.
        myViewHolder.alphabet.setBackground(drawable);

        myViewHolder.rootView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ActivityKomikDetail.class);
                // ActivityKomikDetail receives the manga id under the key CAT_ID.
                intent.putExtra("CAT_ID", modelLatest.getMangaId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Counts the caller's list as it currently stands, which shrinks and grows with each
        // filter call.
        return listLatest.size();
    }

    public void filter(String charText) {
        // Lowercasing both the query and each name with the default locale makes the match
        // case-insensitive; a query "one" matches "One Piece" and "Someone".
        charText = charText.toLowerCase(Locale.getDefault());
        listLatest.clear();
        // An empty query restores every copied title in its original order.
        if (charText.length() == 0) {
            listLatest.addAll(arraylist);
        } else {
            for (ModelKomikList wp : arraylist) {
                if (wp.getMangaName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    listLatest.add(wp);
                }
            }
        }
        // All rows are redrawn, since one filter call can drop or bring back any number of titles.
        notifyDataSetChanged();
    }
}
