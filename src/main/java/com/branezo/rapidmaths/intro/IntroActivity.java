/*
 * Shows a two-page introduction in a ViewPager and moves on to the main screen once the user
 * confirms on the last page. onCreate looks up the views, attaches an inner adapter that inflates
 * one layout per entry of pageLayouts, and registers a listener that relabels the buttons and
 * swaps the pagination image when a page is selected. onClick drives the pager: Prev goes to page
 * 0, and Next goes to page 1. Pressed on page 1, Next instead stores false under
 * "isFirstTimeAppLaunch", opens MainActivity and finishes. The button logic is written for exactly
 * the two pages listed.
 */
package com.branezo.rapidmaths.intro;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.branezo.rapidmaths.MainActivity;
import com.branezo.rapidmaths.R;

public class IntroActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewPager;
    IntroPagerAdapter pagerAdapter;
    Button prevButton;
    Button nextButton;
    int[] pageLayouts;
    ImageView paginationView;

    /**
     * Only position 0 is treated as the first page, and any other position gets the last-page
     * labels and the second pagination image.
     */
    ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            if (position == 0) {
                nextButton.setText("NEXT");
                prevButton.setVisibility(View.GONE);
                paginationView.setImageDrawable(getResources().getDrawable(R.drawable.pagination_view_1));
            } else {
                nextButton.setText("GOT IT");
                prevButton.setText("PREV");
                prevButton.setVisibility(View.VISIBLE);
                paginationView.setImageDrawable(getResources().getDrawable(R.drawable.pagination_view_2));
            }
        }
    };

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.buttonNext:
                // Index 1 is the last page, and only there does Next end the intro. The flag is
                // written before MainActivity starts, and finish() drops this screen from the back
                // stack so Back does not return to it.
                if (viewPager.getCurrentItem() == 1) {
                    getSharedPreferences("isFirstTimeAppLaunch", MODE_PRIVATE).edit().putBoolean("isFirstTimeAppLaunch", false).apply();
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else viewPager.setCurrentItem(1);
                break;
            case R.id.buttonPrev:
                viewPager.setCurrentItem(0);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intro_main);

        viewPager = (ViewPager) findViewById(R.id.view_pager);
        prevButton = (Button) findViewById(R.id.buttonPrev);
        nextButton = (Button) findViewById(R.id.buttonNext);
        paginationView = (ImageView) findViewById(R.id.ivPagination);

        // The order of this array is the page order, and its length is what getCount reports.
        pageLayouts = new int[] { R.layout.activity_intro1,
                R.layout.activity_intro2 };

        pagerAdapter = new IntroPagerAdapter();
        viewPager.setAdapter(pagerAdapter);

        viewPager.addOnPageChangeListener(pageChangeListener);
    }

    public final class IntroPagerAdapter extends PagerAdapter {
        private LayoutInflater inflater;

        @Override
        public int getCount() {
            return pageLayouts.length;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The inflater is fetched again for every page, so the field only ever holds the
            // latest one.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = inflater.inflate(pageLayouts[position], container, false);
            // The page view is added to the container and returned as its own key, which is why
            // isViewFromObject compares by identity and destroyItem can remove the key object
            // directly.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

    }

}
