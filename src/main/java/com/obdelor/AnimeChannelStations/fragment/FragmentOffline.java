/*
 * Lists downloaded .mp4 files from a fixed folder under the public Movies directory in a
 * two-column grid and lets the user delete them. onCreateView scans the folder with getListFiles
 * and hands the files to AdapterOffline. A tap opens a confirmation dialog; confirming turns the
 * file into a plain path, deletes it through deleteVideo and shows the path in a toast.
 * refreshFragment then rebuilds the view, which rescans the folder.
 */
package com.obdelor.AnimeChannelStations.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.adapter.AdapterOffline;
import com.obdelor.AnimeChannelStations.utils.RecyclerViewDecoration;

import java.io.File;
import java.util.ArrayList;

public class FragmentOffline extends Fragment {

    RecyclerView recyclerView;
    AdapterOffline adapterOffline;
    RecyclerView.LayoutManager layoutManager;
    Context context;
    public ArrayList<File> filesList;
    /**
     * The folder path is hard-coded: the public Movies directory, where episodes are downloaded. The
     * folder name taken from resources is appended to it directly, so LOCATION must end with a slash.
     */
    String LOCATION = "/storage/emulated/0/Movies/";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_offline, container, false);


        recyclerView = view.findViewById(R.id.videos_recyclerView);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);


        // The folder is scanned only when the view is created, so files added later appear only
        // after the view is rebuilt.
        adapterOffline = new AdapterOffline(getListFiles(new File(LOCATION + getString(R.string.saved_folder_name))), getActivity());
        recyclerView.setAdapter(adapterOffline);

        adapterOffline.setOnItemClickListener(new AdapterOffline.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final File obj, int position) {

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
                                sDialog.setTitleText("Deleted!")
                                        .setContentText("Your history has been deleted!")
                                        .setConfirmText("OK")
                                        .showCancelButton(false)
                                        .setCancelClickListener(null)
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);

                                String myuri = Uri.fromFile(obj).toString();
                                myuri = myuri.replace("file://", "");
                                myuri = Uri.decode(myuri);

                                File fdelete = new File(myuri);

                                deleteVideo(fdelete);

                                // The toast shows the resulting path whatever deleteVideo did with
                                // it.
                                Toast.makeText(getActivity(), fdelete.toString(), Toast.LENGTH_SHORT).show();

                                refreshFragment();

                            }
                        })
                        .show();
            }
        });

        return view;
    }

    /**
     * A missing file only produces a toast. Any exception from exists or delete is printed and
     * swallowed, so the caller carries on to the toast and the refresh.
     */
    private void deleteVideo(File file) {

        try {

            if (file.exists()) {
                file.delete();
            } else {
                Toast.makeText(getActivity(), "You don't have video to delete", Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * Collects direct children of parentDir whose names end in .mp4 (case-sensitive), without
     * descending into subfolders. listFiles returns null when the folder does not exist or cannot
     * be read, which yields an empty list rather than an error.
     */
    private ArrayList<File> getListFiles(File parentDir) {
        ArrayList<File> inFiles = new ArrayList<>();
        File[] files = parentDir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.getName().endsWith(".mp4")) {
                    if (!inFiles.contains(file))
                        inFiles.add(file);
                }
            }
        }
        return inFiles;
    }

    /**
     * Detaching and then attaching recreates the view, so onCreateView rescans the folder and the
     * deleted file drops out of the grid.
     */
    public void refreshFragment() {
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }
}
