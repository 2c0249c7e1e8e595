/*
 * Rebuilds a horizontal row of rounded, center-cropped images from a url list, removing earlier
 * children first so that each setList call replaces the row. Each image keeps its index and
 * reports it to whatever click listener is set at the moment it is tapped.
 */
package com.vellalin.mogooece.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.vellalin.mogooece.util.ImageLoader;

import java.util.List;

/**
 * A row of images, one for each url, each handing its index to the item click listener.
 */
public class MultiImageView extends LinearLayout {

    private OnItemClickListener onItemClickListener;

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setList(List<String> urls) {
        removeAllViews();
        // Makes 80dp squares with 4dp margins: at density 2.0 that is 160px images with 8px on
        // each side, or 176px of width per image.
        int size = (int) (80 * getResources().getDisplayMetrics().density);
        int margin = (int) (4 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < urls.size(); i++) {
            // Copied into a final local so each click listener keeps its own index.
            final int position = i;
            ImageView image = new RoundImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            params.setMargins(margin, margin, margin, margin);
            addView(image, params);
            image.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Read at click time, so a listener set after setList still receives clicks.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(v, position);
                    }
                }
            });
            // Loading starts only after the image has its layout params and parent.
            ImageLoader.getInstance().display(getContext(), image, urls.get(i));
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
