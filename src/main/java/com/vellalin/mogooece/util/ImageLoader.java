package com.vellalin.mogooece.util;

import android.content.Context;
import android.databinding.BindingAdapter;
import android.support.v4.content.ContextCompat;
import android.widget.ImageView;

import com.bumptech.glide.g_2;
import com.bumptech.glide.load.b.b_2;
import com.vellalin.mogooece.R;
import com.vellalin.mogooece.transform.CircleBorderTransformation;
import com.vellalin.mogooece.transform.CropCircleTransformation;

public class ImageLoader {

    private static volatile ImageLoader instance;

    private ImageLoader() {
    }

    /**
     * Created on first call and reused afterwards.
     */
    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public void display(Context context, ImageView img, String url) {
        g_2.b(context)
                .a(url)
                .h()
                .a()
                .b(R.drawable.ic_pre_load)
                .a(R.drawable.ic_pre_load)
                .a(img);
    }

    /**
     * Same chain as display, except that h() is followed by a(b_2.NONE) instead of a().
     */
    public void displayWithPlaceholder(Context context, ImageView img, String url) {
        g_2.b(context)
                .a(url)
                .h()
                .a(b_2.NONE)
                .b(R.drawable.ic_pre_load)
                .a(R.drawable.ic_pre_load)
                .a(img);
    }

    /**
     * Passes width 2 and the white colour to CircleBorderTransformation, and uses children_icon
     * for both drawable calls.
     */
    public void displayWithBorder(Context context, ImageView img, String url) {
        g_2.b(context)
                .a(url)
                .a(b_2.NONE)
                .a(true)
                .a(new CircleBorderTransformation(context, 2, ContextCompat.getColor(context, R.color.colorWhite)))
                .b(R.drawable.children_icon)
                .a(R.drawable.children_icon)
                .a(img);
    }

    /**
     * 设置摄像头海报图片
     */
    @BindingAdapter(value = {"android:showCameraPoster"})
    public static void setCameraPoster(ImageView imageView, String imgUrl) {
        // Bound from layouts through the android:showCameraPoster attribute. Data binding needs
        // this static (ImageView, String) signature.
        g_2.b(imageView.getContext()).a(imgUrl).h().a(b_2.NONE).a().b(R.drawable.ic_pre_load).a(R.drawable.ic_pre_load).a(imageView);
    }

    /**
     * 设置用户头像
     */
    @BindingAdapter(value = {"android:showUserAvatar"})
    public static void setUserAvatar(ImageView imageView, String imgUrl) {
        // Bound through android:showUserAvatar, and ic_default_avatar fills both drawable calls.
        g_2.b(imageView.getContext()).a(imgUrl).a(b_2.NONE)
                .a(true).a(R.drawable.ic_default_avatar).b(R.drawable.ic_default_avatar)
                .a(new CropCircleTransformation(imageView.getContext())).a(imageView);
    }
}
