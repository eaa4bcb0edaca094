/*
 * Fills a list of URLs once from the "phone" extra and pages through them with a PagerAdapter.
 * Each page is a full-size ImageView that Glide loads and that finishes the activity when tapped.
 * A text view shows the current page as "n/total", both on start and on every page change.
 */
package com.cy.yyjia.mobilegameh5.aiwanzhijia.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.R;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.base.BaseActivity;
import com.cy.yyjia.mobilegameh5.aiwanzhijia.widget.ScreenShot;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen screenshot viewer: pages through the "phone" ScreenShot's pictures, starting at its
 * position. A tap on a picture closes it.
 */
public class AppScreenActivity extends BaseActivity {
    private TextView tvIndex;
    /**
     * Filled only in onCreate, before the adapter is set, so getCount and instantiateItem see the
     * final list.
     */
    private List<String> urls = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_app_screen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvIndex = findViewById(R.id.tv_index);
        ViewPager viewPager = findViewById(R.id.view_pager);
        // The start page stays 0 when the extra or its URL list is missing. In that case the list
        // is empty, the pager has no pages and the index text is blank.
        int position = 0;
        ScreenShot screenShot = (ScreenShot) getIntent().getSerializableExtra("phone");
        if (screenShot != null && screenShot.getPhotoUrls() != null) {
            urls.addAll(screenShot.getPhotoUrls());
            position = screenShot.getPosition();
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView imageView = new ImageView(mActivity);
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                // Each page loads its own URL when the pager builds it, so only the pages the
                // pager keeps alive are fetched.
                Glide.with(mActivity).load(urls.get(position)).into(imageView);
                // The returned view is the page's key object, which is why isViewFromObject can
                // compare with == and destroyItem can remove it directly.
                container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // No scroll animation on the jump. If the start position is already the current item,
        // onPageSelected does not fire, so the index is set by hand on the next line.
        viewPager.setCurrentItem(position, false);
        showIndex(position);
    }

    private void showIndex(int position) {
        // Shows a 1-based index. For example, position 2 with 5 URLs gives "3/5".
        tvIndex.setText(urls.isEmpty() ? "" : (position + 1) + "/" + urls.size());
    }
}
