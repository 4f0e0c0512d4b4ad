/*
 * Hosts two tabs in a ViewPager backed by an inline FragmentPagerAdapter. Position 0 builds a
 * FragmentKomik and position 1 builds a FragmentKomikHistory. TabLayout reads its tab labels from
 * getPageTitle, which uses the same positions.
 */
package com.obdelor.AnimeChannelStations.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.obdelor.AnimeChannelStations.R;
import com.obdelor.AnimeChannelStations.fragment.FragmentKomik;
import com.obdelor.AnimeChannelStations.fragment.FragmentKomikHistory;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * The manga section: a tab of manga lists and a tab of the reading history.
 */
public class ActivityKomik extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_komik);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.section_manga);
        setSupportActionBar(toolbar);

        ViewPager viewPager = findViewById(R.id.viewpager);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // FragmentPagerAdapter calls this only when it holds no fragment for the position
                // yet, so it must return a new instance and not a shared one.
                return position == 0 ? new FragmentKomik() : new FragmentKomikHistory();
            }

            @Override
            public int getCount() {
                // Must match the two cases in getItem and getPageTitle, where any position other
                // than 0 means the history tab.
                return 2;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(position == 0 ? R.string.section_manga : R.string.history);
            }
        });
        TabLayout tabLayout = findViewById(R.id.tabs);
        // Builds one tab per page from getPageTitle and keeps the selected tab and page in step.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onBackPressed() {
        // finish comes first so the slide animation applies to this exit.
        finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.out_right);
    }
}
