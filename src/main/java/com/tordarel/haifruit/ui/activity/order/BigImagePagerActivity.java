/*
 * Shows a list of image paths one per page in a ViewPager. It opens at a requested index and keeps
 * an "n/total" label in step with the selected page. Each page is a plain ImageView built on
 * demand and removed when the pager drops it, and tapping any image finishes the activity.
 */
package com.tordarel.haifruit.ui.activity.order;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordarel.haifruit.R;
import com.tordarel.haifruit.base.BaseActivity;
import com.tordarel.haifruit.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen image pager: extras "imgurls" (ArrayList of image paths) and "position" (a String index).
 * A tap on an image closes the screen.
 */
public class BigImagePagerActivity extends BaseActivity {
    private List<String> urls;
    private TextView tvIndex;

    @Override
    protected int getLayout() {
        return R.layout.activity_big_image;
    }

    @Override
    public void initView() {
        hideTitleBar();
        setTitleBarColor(android.R.color.black);
    }

    @Override
    public void initData() {
        urls = getIntent().getStringArrayListExtra("imgurls");
        // A missing list becomes empty, so getCount returns 0 and the label stays blank instead of
        // crashing.
        if (urls == null) urls = new ArrayList<>();
        int position = 0;
        try {
            // A missing extra also makes parseInt throw NumberFormatException, so null and
            // non-numeric text both fall back to 0.
            position = Integer.parseInt(getIntent().getStringExtra("position"));
        } catch (NumberFormatException e) {
            position = 0;
        }
        // Out-of-range indexes fall back to the first page; for example, "5" with 3 images opens
        // page 0, labelled 1/3.
        if (position < 0 || position >= urls.size()) position = 0;
        ViewPager pager = findViewById(R.id.vp_big_image);
        tvIndex = findViewById(R.id.tv_big_index);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int i) {
                ImageView iv = new ImageView(BigImagePagerActivity.this);
                iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
                GlideUtils.load(BigImagePagerActivity.this, iv, urls.get(i));
                iv.setOnClickListener(v -> finish());
                container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int i, Object object) {
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                showIndex(i);
            }
        });
        pager.setCurrentItem(position, false);
        // Called by hand because setCurrentItem fires no onPageSelected when the item is already
        // current, as with position 0.
        showIndex(position);
    }

    private void showIndex(int i) {
        // Shows the index counting from 1; for example, page index 1 of 3 images reads 2/3.
        tvIndex.setText(urls.isEmpty() ? "" : (i + 1) + "/" + urls.size());
    }
}
