/*
 * Full-screen image viewer that shows the URL array from the Intent as swipeable, zoomable pages
 * and opens at the given index. start and onCreate must use the same two extra keys. The adapter
 * builds each page on demand and removes it when the pager destroys it, and tapping any image
 * closes the viewer.
 */
package com.vellalin.mogooece.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bm.library.PhotoView;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.util.AppUtils;
import com.vellalin.mogooece.util.ImageLoader;

/**
 * 大图浏览
 */
public class ViewPagerActivity extends Activity {

    private String[] imageUrls;
    private ViewPager pager;
    /**
     * Key for the start-index extra. start writes it and onCreate reads it through this one field.
     */
    private static String indexExtraKey = "===";
    private int currentIndex;

    public static void start(Context context, String[] imageUrls, int index) {
        Intent intent = new Intent(context, ViewPagerActivity.class);
        intent.putExtra("store_bean", imageUrls);
        intent.putExtra(indexExtraKey, index);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        AppUtils.applyStatusBar(this);

        imageUrls = (String[]) getIntent().getSerializableExtra("store_bean");
        // The index was stored as an int extra, so it comes back boxed as an Integer. The cast
        // unboxes it, which requires start to have supplied it.
        currentIndex = (int) getIntent().getSerializableExtra(indexExtraKey);

        pager = findViewById(R.id.pager);
        float density = getResources().getDisplayMetrics().density;
        // Turns 15 dp into pixels for the gap between pages. For example, density 2.0 gives 30 px.
        int pageMargin = (int) (15 * density);
        pager.setPageMargin(pageMargin);

        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return imageUrls.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is the view itself, because instantiateItem returns the
                // view.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView image = new PhotoView(ViewPagerActivity.this);
                image.enable();
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);

                ImageLoader.getInstance().displayWithPlaceholder(ViewPagerActivity.this, image, imageUrls[position]);
                image.setMaxScale(3f);

                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewPagerActivity.this.finish();
                    }
                });

                // The page must be added to the container here, because the pager only receives
                // the returned object.
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

        });
        // Called after setAdapter so the pager has pages to move to. ViewPager clamps an index
        // outside 0 to length-1.
        pager.setCurrentItem(currentIndex);
    }

}
