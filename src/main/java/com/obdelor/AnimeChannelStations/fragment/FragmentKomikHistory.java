/*
 * Shows the reading history stored in KomikHistoryDatabaseHelper as a three-column grid.
 * onCreateView only sets up the views and the database helper, and onResume reloads the rows each
 * time the fragment returns to the foreground. displayDataRecent then binds those rows and toggles
 * the empty-state layout. Tapping an item asks for confirmation, removes that manga's row by id,
 * and detaches and reattaches the fragment so the view is rebuilt and onResume reloads the
 * shortened list.
 */
package com.obdelor.AnimeChannelStations.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.adapter.AdapterKomikHistory;
import com.obdelor.AnimeChannelStations.database.KomikHistoryDatabaseHelper;
import com.obdelor.AnimeChannelStations.model.ModelKomikHistory;
import com.obdelor.AnimeChannelStations.utils.RecyclerViewDecoration;

import java.util.ArrayList;

public class FragmentKomikHistory extends Fragment {


    AdapterKomikHistory adapterKomikHistory;
    ArrayList<ModelKomikHistory> mListItem;

    LinearLayout layout_nodata;
    RecyclerView recyclerView;

    KomikHistoryDatabaseHelper komikHistoryDatabaseHelper;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_history, container, false);


        mListItem = new ArrayList<>();
        // getActivity is null if the fragment is not attached. onCreateView always runs while the
        // fragment is attached.
        komikHistoryDatabaseHelper = new KomikHistoryDatabaseHelper(getActivity());

        recyclerView = view.findViewById(R.id.recyclerView);
        layout_nodata = view.findViewById(R.id.layout_nodata);

        RecyclerView.LayoutManager layoutManager;
        layoutManager = new GridLayoutManager(getContext(), 3);
        recyclerView.setLayoutManager(layoutManager);

        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreateView picks up history written by other screens
        // when the user returns; the result replaces the empty list created in onCreateView.
        mListItem = komikHistoryDatabaseHelper.getFavouriteRecent();
        displayDataRecent();
    }

    /**
     * Builds a new adapter and click listener on every call, so each reload fully replaces the
     * previous binding.
     */
    private void displayDataRecent() {

        // With zero rows the empty-state layout is shown over an empty grid.
        if (mListItem.size() != 0) {
            layout_nodata.setVisibility(View.GONE);
        } else {
            layout_nodata.setVisibility(View.VISIBLE);
        }

        adapterKomikHistory = new AdapterKomikHistory(getActivity(), mListItem);
        recyclerView.setAdapter(adapterKomikHistory);

        adapterKomikHistory.setOnItemClickListener(new AdapterKomikHistory.OnItemClickListener() {
            @Override
            public void onItemClick(View view, ModelKomikHistory obj, int position) {
                SweetAlertDialog sDialog = new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE);
                        sDialog.setTitleText("Are you sure?")
                        .setContentText("Won't be able to recover this file!")
                        .setCancelText("No, cancel pls!")
                        .setConfirmText("Yes, delete it!")
                        .showCancelButton(true)
                        .setCancelClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                sDialog.dismiss();
                            }
                        })
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // The same dialog object is reused: confirming turns it into a
                                // success message with a single OK button rather than opening a
                                // second dialog.
                                sDialog.setTitleText("Deleted!")
                                        .setContentText("Your history has been deleted!")
                                        .setConfirmText("OK")
                                        .showCancelButton(false)
                                        .setCancelClickListener(null)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                // Removes the row by manga id and then refreshes; the success
                                // dialog stays on screen while the fragment view is rebuilt
                                // underneath it.
                                komikHistoryDatabaseHelper.removeFavouriteByIdRecent(obj.getMangaId());
                                refreshFragment();
                            }
                        })
                        .show();
            }
        });
    }

    /**
     * Detaching and reattaching in one transaction destroys and recreates this fragment's view,
     * which runs onCreateView and then onResume again, reloading the list from the database.
     */
    public void refreshFragment() {
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }
}
