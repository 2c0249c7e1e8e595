/*
 * A Glide bitmap transformation that cuts the centre square of an image into a circle and strokes
 * a ring on top of it. The constructor converts the border width from dp to pixels and prepares
 * the stroke paint, and transform delegates to cropWithBorder. getId builds the cache key from the
 * width and color, so transformations with different borders are cached separately.
 */
package com.vellalin.mogooece.transform;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class CircleBorderTransformation extends BitmapTransformation {
    private float borderWidth;
    private Paint borderPaint;

    /**
     * @param context     Context
     * @param borderWidth 边框宽度，单位dp
     * @param borderColor 边框颜色，如果不需要则设置为全透明，则只会显示圆形
     */
    public CircleBorderTransformation(Context context, int borderWidth, int borderColor) {
        super(context);
        // Uses the system display density; for example, 2 dp on a density-3 screen gives 6 px.
        // This pixel value is used for both the stroke width and the crop size.
        this.borderWidth = Resources.getSystem().getDisplayMetrics().density * borderWidth;

        borderPaint = new Paint();
        // 优化边界抖动效果
        borderPaint.setDither(true);
        borderPaint.setAntiAlias(true);
        borderPaint.setColor(borderColor);
        // 画笔样式 空心
        borderPaint.setStyle(Paint.Style.STROKE);
        // A stroke is centred on its path, so half its width would lie outside a circle of radius
        // r; cropWithBorder draws the ring at r minus half the width to keep it inside.
        borderPaint.setStrokeWidth(this.borderWidth);

    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used; the output size comes from the source image alone.
        return cropWithBorder(pool, toTransform);
    }

    @Override
    public String getId() {
        return getClass().getSimpleName() + borderWidth + borderPaint.getColor();
    }

    private Bitmap cropWithBorder(BitmapPool pool, Bitmap source) {
        if (source == null) return null;

        // The square's side is the shorter edge minus half the border width, truncated. A 200x300
        // source with a 6 px border gives 197, cut from the centre at offsets (200-197)/2=1 and
        // (300-197)/2=51.
        int size = (int) (Math.min(source.getWidth(), source.getHeight()) - borderWidth / 2);
        Bitmap squared = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // A pooled bitmap of this size is reused when the pool has one; otherwise a new one is
        // allocated.
        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        // 创建画布并把原图绘制上去
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(squared, BitmapShader.TileMode.CLAMP, BitmapShader.TileMode.CLAMP));
        paint.setAntiAlias(true);

        float r = size / 2f;
        // 画出一个圆形的mask
        canvas.drawCircle(r, r, r, paint);
        // 绘制边框
        if (borderPaint != null) {
            // With r = 98.5 and a 6 px border, the ring's centre line sits at radius 95.5, so its
            // outer edge meets the image circle's edge at 98.5.
            canvas.drawCircle(r, r, r - borderWidth / 2, borderPaint);
        }

        return result;
    }
}
