/*
 * Builds the comic home screen: onCreateView binds four horizontal lists and the navigation
 * buttons, then starts MyTask on the home endpoint if a network is available. MyTask hides the
 * content and shows the progress bar, downloads the JSON off the main thread, and fills five lists
 * from its sections. Four of those lists go to the setBest, setLatest, setPopular and setNewest
 * adapters, and the fifth goes to the schedule dialog built by initPopup. The navigation buttons
 * open ActivityMangaList and differ only in the FROM extra, while the schedule button shows the
 * dialog once MyTask has created it. The data lists and myDialog are fields shared between the
 * view setup and the task callbacks.
 */
package com.obdelor.AnimeChannelStations.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.activity.ActivityMangaList;
import com.obdelor.AnimeChannelStations.adapter.AdapterJadwalManga;
import com.obdelor.AnimeChannelStations.adapter.AdapterKomikBestRateHome;
import com.obdelor.AnimeChannelStations.adapter.AdapterKomikNewst;
import com.obdelor.AnimeChannelStations.adapter.AdapterKomikPopular;
import com.obdelor.AnimeChannelStations.adapter.AdapterKomikTerbaru;
import com.obdelor.AnimeChannelStations.model.ModelJadwalManga;
import com.obdelor.AnimeChannelStations.model.ModelKomikBestRate;
import com.obdelor.AnimeChannelStations.model.ModelKomikNewest;
import com.obdelor.AnimeChannelStations.model.ModelKomikPopular;
import com.obdelor.AnimeChannelStations.model.ModelKomikTerbaru;
import com.obdelor.AnimeChannelStations.utils.Constant;
import com.obdelor.AnimeChannelStations.utils.JsonUtils;
import com.obdelor.AnimeChannelStations.utils.RecyclerViewDecoration;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Views and data lists are package-private fields so that the inner MyTask can write to them after
 * the download finishes, long after onCreateView has returned.
 */
public class FragmentKomik extends Fragment {


    /**
     * One RecyclerView per home section; each gets its own horizontal LinearLayoutManager in
     * onCreateView but receives an adapter only after MyTask has parsed the response.
     */
    RecyclerView recyclerViewMangaTerbaik, recyclerViewMangaTerbaru, recyclerMangaPopular, recyclerViewMangaNewest;
    AdapterKomikBestRateHome adapterKomikBestRateHome;
    AdapterKomikTerbaru adapterKomikTerbaru;
    AdapterKomikPopular adapterKomikPopular;
    AdapterKomikNewst adapterKomikNewst;

    /**
     * Filled by MyTask.onPostExecute and handed by reference to the adapters; they are created
     * anew in onCreateView, so a recreated view starts with empty lists instead of appending to
     * old rows.
     */
    ArrayList<ModelKomikBestRate> arrayListBestRate;
    ArrayList<ModelKomikTerbaru> arrayListTerbaru;
    ArrayList<ModelKomikPopular> arrayListPopular;
    ArrayList<ModelKomikNewest> arrayListNewest;
    /**
     * Schedule rows; they are shown only inside the dialog built by initPopup, not on the home
     * screen itself.
     */
    ArrayList<ModelJadwalManga> arrayofJadwal;

    LinearLayout lyt_home_screen;
    ProgressBar progressBar;
    TextView buttonTerbaru, buttonBest, buttonLatest, buttonPopular;
    Button button_list, btn_jadwal;

    /**
     * Stays null until a non-empty response has been processed, which is why ShowPopup and
     * onDestroyView both test it before use.
     */
    Dialog myDialog;
    AdapterJadwalManga adapterJadwalManga;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are looked up from this layout. Every field below must be set before initButton()
        // runs, or the listeners would be attached to null.
        View view = inflater.inflate(R.layout.fragment_komik, container, false);

        lyt_home_screen = view.findViewById(R.id.lyt_home_screen);
        progressBar = view.findViewById(R.id.progressBar);
        // A LayoutManager can be attached to only one RecyclerView at a time, so each of the four
        // lists needs its own instance; all four scroll horizontally.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager2 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager3 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager layoutManager4 = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);

        recyclerViewMangaTerbaik = view.findViewById(R.id.recyclerViewMangaTerbaik);
        recyclerViewMangaTerbaik.setLayoutManager(layoutManager);

        recyclerViewMangaTerbaru = view.findViewById(R.id.recyclerViewMangaTerbaru);
        recyclerViewMangaTerbaru.setLayoutManager(layoutManager2);

        recyclerViewMangaNewest = view.findViewById(R.id.recyclerViewMangaNewest);
        recyclerViewMangaNewest.setLayoutManager(layoutManager4);

        recyclerMangaPopular = view.findViewById(R.id.recyclerMangaPopular);
        recyclerMangaPopular.setLayoutManager(layoutManager3);

        // These lists must exist before MyTask is started, since onPostExecute adds to them
        // directly without creating them.
        arrayListBestRate = new ArrayList<>();
        arrayListTerbaru = new ArrayList<>();
        arrayListPopular = new ArrayList<>();
        arrayofJadwal = new ArrayList<>();
        arrayListNewest = new ArrayList<>();

        buttonTerbaru = view.findViewById(R.id.buttonTerbaru);
        buttonBest = view.findViewById(R.id.buttonBest);
        buttonLatest = view.findViewById(R.id.buttonLatest);
        buttonPopular = view.findViewById(R.id.buttonPopular);
        button_list = view.findViewById(R.id.button_list);

        // The custom font is applied only to the list button and the schedule button; initPopup
        // loads it again for the dialog header.
        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ninja.ttf");

        btn_jadwal = view.findViewById(R.id.btn_manga);

        button_list.setTypeface(typeface);
        btn_jadwal.setTypeface(typeface);

        // Without a network no task starts: no adapter is set, the progress bar and content keep
        // whatever visibility the layout gives them, and myDialog stays null.
        if (JsonUtils.isNetworkAvailable(getActivity())) {
            // AsyncTask.execute runs onPreExecute synchronously on this thread, so the content is
            // already hidden and the progress bar shown before the view is returned.
            new MyTask().execute(Constant.SERVER_URL2 + "api.php?home");
        } else {
            showToast(getString(R.string.network_msg));
        }

        // Listeners are attached whether or not the download started; the schedule button simply
        // does nothing until myDialog exists.
        initButton();

        return view;
    }


    /**
     * The four section headers and the full-list button all start ActivityMangaList and differ
     * only in the FROM extra they send: TERBARU, BEST, LATEST, POPULAR or DAFTAR_LIST; the
     * schedule button instead opens the dialog.
     */
    public void initButton() {

        btn_jadwal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShowPopup();
            }
        });

        buttonTerbaru.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityMangaList.class);
                intent.putExtra("FROM", "TERBARU");
                startActivity(intent);
                // overridePendingTransition has to follow startActivity directly so that it
                // replaces the default animation for this particular launch.
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });

        buttonBest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityMangaList.class);
                intent.putExtra("FROM", "BEST");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
        buttonLatest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityMangaList.class);
                intent.putExtra("FROM", "LATEST");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
        buttonPopular.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityMangaList.class);
                intent.putExtra("FROM", "POPULAR");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
        button_list.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), ActivityMangaList.class);
                intent.putExtra("FROM", "DAFTAR_LIST");
                startActivity(intent);
                getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.out_left);
            }
        });
    }

    /**
     * Each of these setters wraps the already-filled field list in a new adapter, so they must run
     * after parsing; nothing here notifies an adapter of rows added later.
     */
    public void setBest() {
        adapterKomikBestRateHome = new AdapterKomikBestRateHome(getActivity(), arrayListBestRate);
        recyclerViewMangaTerbaik.setAdapter(adapterKomikBestRateHome);
        // With nested scrolling off, this horizontal list does not dispatch nested scroll events
        // to a scrolling parent.
        recyclerViewMangaTerbaik.setNestedScrollingEnabled(false);
    }

    public void setLatest() {
        adapterKomikTerbaru = new AdapterKomikTerbaru(getActivity(), arrayListTerbaru);
        recyclerViewMangaTerbaru.setAdapter(adapterKomikTerbaru);
        recyclerViewMangaTerbaru.setNestedScrollingEnabled(false);
    }

    public void setPopular() {
        adapterKomikPopular = new AdapterKomikPopular(getActivity(), arrayListPopular);
        recyclerMangaPopular.setAdapter(adapterKomikPopular);
        recyclerMangaPopular.setNestedScrollingEnabled(false);
    }

    public void setNewest() {
        adapterKomikNewst = new AdapterKomikNewst(getActivity(), arrayListNewest);
        recyclerViewMangaNewest.setAdapter(adapterKomikNewst);
        recyclerViewMangaNewest.setNestedScrollingEnabled(false);
    }

    /**
     * Uses the host activity as context. onPostExecute calls this only while the fragment is
     * attached.
     */
    public void showToast(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Called only from onPostExecute, after parsing, and each call replaces myDialog. It builds a
     * list bound to arrayofJadwal, a header button in the custom font, and a transparent window
     * background so the layout's own shape shows instead of the default dialog frame.
     */
    public void initPopup() {
        myDialog = new Dialog(getContext());
        myDialog.setContentView(R.layout.dialog_jadwal);
        RecyclerView recyclerView = myDialog.findViewById(R.id.recyclerView);
        // A span count of 1 makes the grid behave like a vertical list while still using the
        // shared item-offset decoration.
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(getContext(), 1);
        recyclerView.setLayoutManager(layoutManager);
        RecyclerViewDecoration itemDecoration = new RecyclerViewDecoration(getContext(), R.dimen.item_offset);
        recyclerView.addItemDecoration(itemDecoration);

        Typeface typeface = Typeface.createFromAsset(getContext().getAssets(), "fonts/ninja.ttf");
        Button button_popup = myDialog.findViewById(R.id.button);
        button_popup.setText("JADWAL UPDATE MANGA");
        button_popup.setTypeface(typeface);

        adapterJadwalManga = new AdapterJadwalManga(getActivity(), arrayofJadwal);
        recyclerView.setAdapter(adapterJadwalManga);
        recyclerView.setNestedScrollingEnabled(false);

        myDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void ShowPopup() {
        // The dialog only exists once the home data has been loaded
        if (myDialog != null) {
            myDialog.show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The schedule dialog closes with the view whose activity window it belongs to.
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    /**
     * onPreExecute and onPostExecute run on the main thread and touch views; doInBackground only
     * fetches the response body as a string through JsonUtils.
     */
    private class MyTask extends AsyncTask<String, Void, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            lyt_home_screen.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... params) {
            // Only the first argument is read; the single call site passes exactly one URL.
            String url = params[0];
            return JsonUtils.getJSONString(url);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // An answer that arrives after the fragment left its activity has no screen to fill.
            if (!isAdded()) {
                return;
            }
            // A null or empty body hides the progress bar, keeps the content hidden and leaves
            // myDialog unset, so the schedule button stays inactive.
            if (result == null || result.length() == 0) {
                progressBar.setVisibility(View.GONE);
                showToast(getString(R.string.no_data_found));
            } else {
                try {
                        // The expected shape is one wrapper object holding five arrays,
                        // home_best_rate, home_latest, home_popular, home_terbaru and jadwal,
                        // which are read in that order.
                        JSONObject mainJson = new JSONObject(result);
                        JSONObject jsonObject = mainJson.getJSONObject("BENKKSTUDIO");

                        // Each entry must carry all seven fields; getString throws on a missing
                        // key, and the catch below then stops parsing at that point.
                        JSONArray mainArrays_BEST = jsonObject.getJSONArray("home_best_rate");
                        for (int i = 0; i < mainArrays_BEST.length(); i++) {
                            JSONObject c = mainArrays_BEST.getJSONObject(i);
                            ModelKomikBestRate modelBestRate = new ModelKomikBestRate();
                            modelBestRate.setMangaId(c.getString("mid"));
                            modelBestRate.setMangaName(c.getString("manga_name"));
                            modelBestRate.setMangaImage(c.getString("manga_image"));
                            modelBestRate.setMangaGenre(c.getString("gen_names"));
                            modelBestRate.setMangaView(c.getString("total_views"));
                            modelBestRate.setMangaRate(c.getString("rating"));
                            modelBestRate.setMangaStatus(c.getString("anime_status"));
                            arrayListBestRate.add(modelBestRate);
                        }

                        // Note the pairing: home_latest feeds the Terbaru list and adapter, while
                        // home_terbaru further down feeds the Newest list; keep these keys matched
                        // to their lists as written.
                        JSONArray mainArrays_LATEST = jsonObject.getJSONArray("home_latest");
                        for (int i = 0; i < mainArrays_LATEST.length(); i++) {
                            JSONObject c = mainArrays_LATEST.getJSONObject(i);
                            ModelKomikTerbaru modelTerbaru = new ModelKomikTerbaru();
                            modelTerbaru.setMangaId(c.getString("mid"));
                            modelTerbaru.setMangaName(c.getString("manga_name"));
                            modelTerbaru.setMangaImage(c.getString("manga_image"));
                            modelTerbaru.setMangaGenre(c.getString("gen_names"));
                            modelTerbaru.setMangaView(c.getString("total_views"));
                            modelTerbaru.setMangaRate(c.getString("rating"));
                            modelTerbaru.setMangaStatus(c.getString("anime_status"));
                            arrayListTerbaru.add(modelTerbaru);
                        }

                        JSONArray mainArrays_POPULER = jsonObject.getJSONArray("home_popular");
                        for (int i = 0; i < mainArrays_POPULER.length(); i++) {
                            JSONObject c = mainArrays_POPULER.getJSONObject(i);
                            ModelKomikPopular modelPopular = new ModelKomikPopular();
                            modelPopular.setMangaId(c.getString("mid"));
                            modelPopular.setMangaName(c.getString("manga_name"));
                            modelPopular.setMangaImage(c.getString("manga_image"));
                            modelPopular.setMangaGenre(c.getString("gen_names"));
                            modelPopular.setMangaView(c.getString("total_views"));
                            modelPopular.setMangaRate(c.getString("rating"));
                            modelPopular.setMangaStatus(c.getString("anime_status"));
                            arrayListPopular.add(modelPopular);
                        }

                        JSONArray mainArrays_TERBARU = jsonObject.getJSONArray("home_terbaru");
                        for (int i = 0; i < mainArrays_TERBARU.length(); i++) {
                            JSONObject c = mainArrays_TERBARU.getJSONObject(i);
                            ModelKomikNewest modelNewest = new ModelKomikNewest();
                            modelNewest.setMangaId(c.getString("mid"));
                            modelNewest.setMangaName(c.getString("manga_name"));
                            modelNewest.setMangaImage(c.getString("manga_image"));
                            modelNewest.setMangaGenre(c.getString("gen_names"));
                            modelNewest.setMangaView(c.getString("total_views"));
                            modelNewest.setMangaRate(c.getString("rating"));
                            modelNewest.setMangaStatus(c.getString("anime_status"));
                            arrayListNewest.add(modelNewest);
                        }

                        // Schedule entries have three fields instead of the seven used by the
                        // manga sections.
                        JSONArray mainArrays_jadwal = jsonObject.getJSONArray("jadwal");
                        for (int i = 0; i < mainArrays_jadwal.length(); i++) {
                            JSONObject c = mainArrays_jadwal.getJSONObject(i);
                            ModelJadwalManga modelJadwal = new ModelJadwalManga();
                            modelJadwal.setHari(c.getString("hari"));
                            modelJadwal.setTanggal(c.getString("tanggal"));
                            modelJadwal.setAnimeName(c.getString("anime_name"));
                            arrayofJadwal.add(modelJadwal);
                        }

                    } catch (JSONException e) {
                    // A JSONException is only printed. Arrays parsed before the failure keep their
                    // rows and later ones stay empty; for example, a missing jadwal key leaves all
                    // four sections filled and an empty schedule, and the screen is still shown.
                    e.printStackTrace();
                }

                // In this branch the adapters and dialog are created even after a parse error, so
                // the screen and the schedule button become usable once any non-empty body
                // arrives.
                setBest();
                setLatest();
                setPopular();
                setNewest();
                initPopup();

                // The content becomes visible only here; the empty-body branch above hides the
                // progress bar but leaves the content hidden.
                lyt_home_screen.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }
        }

    }
}
