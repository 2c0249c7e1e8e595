/*
 * Loads image URLs into an ImageView through Glide, each method fixing its own placeholder, error
 * drawable, cache policy and shape; the two static methods are data binding adapters that a layout
 * triggers by setting android:showCameraPoster or android:showUserAvatar.
 */
package com.vellalin.mogooece.util;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.transform.CircleBorderTransformation;
import com.vellalin.mogooece.transform.CropCircleTransformation;

public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * Lazily creates the instance on first call; the class holds no state, so each instance
     * behaves alike.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    /**
     * asBitmap decodes to a still bitmap and centerCrop fills the view, cropping overflow; one
     * drawable stands in while loading and on failure.
     */
    public void display(Context context, ImageView img, String url) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .centerCrop()
                .error(R.drawable.ic_pre_load)
                .placeholder(R.drawable.ic_pre_load)
                .into(img);
    }

    /**
     * Same chain as display, except that asBitmap() is followed by diskCacheStrategy(NONE) instead
     * of centerCrop().
     */
    public void displayWithPlaceholder(Context context, ImageView img, String url) {
        Glide.with(context)
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.ic_pre_load)
                .placeholder(R.drawable.ic_pre_load)
                .into(img);
    }

    public void displayWithBorder(Context context, ImageView img, String url) {
        // Skipping both disk and memory cache makes each call fetch the URL again, so a changed
        // image behind the same URL is shown; the border transform gets 2 and white resolved from
        // resources.
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new CircleBorderTransformation(context, 2, ContextCompat.getColor(context, R.color.colorWhite)))
                .error(R.drawable.children_icon)
                .placeholder(R.drawable.children_icon)
                .into(img);
    }

    /**
     * 设置摄像头海报图片
     */
    @BindingAdapter(value = {"android:showCameraPoster"})
    public static void setCameraPoster(ImageView imageView, String imgUrl) {
        // The context comes from the view itself, so binding can call this with only the attribute
        // value.
        Glide.with(imageView.getContext()).load(imgUrl).asBitmap().diskCacheStrategy(DiskCacheStrategy.NONE).centerCrop().error(R.drawable.ic_pre_load).placeholder(R.drawable.ic_pre_load).into(imageView);
    }

    /**
     * 设置用户头像
     */
    @BindingAdapter(value = {"android:showUserAvatar"})
    public static void setUserAvatar(ImageView imageView, String imgUrl) {
        // bitmapTransform crops to a circle; with both caches skipped the avatar is refetched on
        // every bind.
        Glide.with(imageView.getContext()).load(imgUrl).diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true).placeholder(R.drawable.ic_default_avatar).error(R.drawable.ic_default_avatar)
                .bitmapTransform(new CropCircleTransformation(imageView.getContext())).into(imageView);
    }
}
