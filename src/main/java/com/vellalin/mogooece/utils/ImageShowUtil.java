/*
 * Wraps Glide loading chains for the app's ImageViews: centre-cropped bitmaps, circular avatars,
 * circles with a white border and rounded corners. Each chain shows a placeholder while loading
 * and the same drawable on failure. Instance methods take a Context or a RequestManager from the
 * caller. The two static @BindingAdapter methods let layouts set images through the attributes
 * android:showCameraPoster and android:showUserAvatar. The NoCache variants skip the disk cache,
 * and some also skip the memory cache, so an image changed behind the same address is fetched
 * again.
 */
package com.vellalin.mogooece.utils;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.glide.CropCircleTransformation;
import com.vellalin.mogooece.glide.GlideCropCircleTransformation;
import com.vellalin.mogooece.glide.GlideRoundTransform;

public class ImageShowUtil {

    /**
     * The instance has no fields of its own, so every instance behaves the same.
     */
    private static volatile ImageShowUtil mInstance;

    private ImageShowUtil() {
    }

    public static ImageShowUtil getInstance() {
        if (mInstance == null) {
            mInstance = new ImageShowUtil();
        }
        return mInstance;
    }

    public void loadImage(Context context, ImageView imageView, String imageUrl) {
        // asBitmap decodes a still image, so an animated GIF shows only its first frame.
        Glide.with(context).load(imageUrl).
                asBitmap()
                .centerCrop()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
    }

    public void loadImageDefault(Context context, ImageView imageView, String imageUrl) {
        Glide.with(context).load(imageUrl).
                asBitmap()
                .centerCrop()
                .error(R.drawable.ic_pre_load)
                .placeholder(R.drawable.ic_pre_load)
                .into(imageView);
    }

    /**
     * Only the disk cache is turned off; the memory cache is still on, so a repeat load in the
     * same process may come from memory.
     */
    public void loadNoCacheImage(Context context, ImageView imageView, String imageUrl) {
        Glide.with(context)
                .load(imageUrl)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
    }

    /**
     * Has no centerCrop, so the ImageView's own scaleType decides how the image fits.
     */
    public void loadImage(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId)
                .asBitmap()
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
    }

    /**
     * bitmapTransform replaces Glide's default fitting with the circle crop.
     */
    public void loadAvatarRound(Context context, ImageView imageView, String avatarUrl) {
        Glide.with(context).load(avatarUrl)
                .bitmapTransform(new CropCircleTransformation(context))
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
    }

    public void loadAvatarRound(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId)
                .bitmapTransform(new CropCircleTransformation(context))
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
    }

    /**
     * Passes the value 2 and the white color resource to GlideCropCircleTransformation through
     * transform.
     */
    public void loadAvatarBorderRound(Context context, ImageView imageView, String avatarUrl) {
        Glide.with(context)
                .load(avatarUrl)
                .transform(new GlideCropCircleTransformation(context, 2, ContextCompat.getColor(context, R.color.colorWhite)))
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);

    }

    /**
     * The caller's RequestManager ties the load to the caller's lifecycle. Skipping both caches
     * makes an avatar replaced at the same address show at once.
     */
    public void loadAvatarBorderRoundNoCache(RequestManager glide, Context context, ImageView imageView, String avatarUrl) {
        glide.load(avatarUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new GlideCropCircleTransformation(context, 2, ContextCompat.getColor(context, R.color.colorWhite)))
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);

    }

    /**
     * Uses GlideRoundTransform with the value 7 and skips both caches.
     */
    public void loadCustomRoundImageNoCache(RequestManager glide, Context context, ImageView imageView, String avatarUrl) {
        glide.load(avatarUrl)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .transform(new GlideRoundTransform(context, 7))
                .error(R.mipmap.ic_launcher)
                .placeholder(R.mipmap.ic_launcher)
                .into(imageView);
    }

    /**
     * Data binding calls this each time the bound url changes. Glide is tied to the view's own
     * context, and the disk cache is skipped.
     */
    @BindingAdapter("android:showCameraPoster")
    public static void showCameraPoster(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .asBitmap()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .centerCrop()
                .error(R.drawable.ic_pre_load)
                .placeholder(R.drawable.ic_pre_load)
                .into(view);
    }

    /**
     * Uses the default avatar drawable as both placeholder and error image, skips both caches and
     * crops the result to a circle.
     */
    @BindingAdapter("android:showUserAvatar")
    public static void showUserAvatar(ImageView view, String url) {
        Glide.with(view.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .bitmapTransform(new CropCircleTransformation(view.getContext()))
                .into(view);
    }
}
