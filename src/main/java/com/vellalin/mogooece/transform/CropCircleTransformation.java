/*
 * A Glide Transformation that crops the centred square of a bitmap into a circle whose diameter is
 * the shorter edge. cropCircle draws the source through a translated BitmapShader onto a pooled or
 * newly created square bitmap. transform wraps that result as a BitmapResource tied to the same
 * pool. getId returns a fixed key, since the output depends only on the input image.
 */
package com.vellalin.mogooece.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

/**
 * 将图片裁剪为居中的圆形
 */

public class CropCircleTransformation implements Transformation<Bitmap> {
    private BitmapPool bitmapPool;

    /**
     * Uses Glide's shared bitmap pool for the given context.
     */
    public CropCircleTransformation(Context context) {
        this(Glide.get(context).getBitmapPool());
    }

    public CropCircleTransformation(BitmapPool pool) {
        this.bitmapPool = pool;
    }

    @Override
    public Resource<Bitmap> transform(Resource<Bitmap> resource, int outWidth, int outHeight) {
        Bitmap bitmap = cropCircle(resource);
        // The new bitmap is wrapped with bitmapPool, so Glide can return it to that pool when the
        // resource is released.
        return BitmapResource.obtain(bitmap, bitmapPool);
    }

    private Bitmap cropCircle(Resource<Bitmap> resource) {
        Bitmap source = resource.get();

        // For a 300x200 source, size is 200 and the offsets are width 50 and height 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        int width = (source.getWidth() - size) / 2;
        int height = (source.getHeight() - size) / 2;

        Bitmap bitmap = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
        if (bitmap == null) {
            bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        BitmapShader shader = new BitmapShader(source, BitmapShader.TileMode.CLAMP,
                BitmapShader.TileMode.CLAMP);
        // The shader is shifted by minus the offsets so the centre of the source lands in the
        // square; a source that is already square needs no matrix.
        if (width != 0 || height != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-width, -height);
            shader.setLocalMatrix(matrix);
        }
        paint.setShader(shader);
        paint.setAntiAlias(true);

        float r = size / 2f;
        canvas.drawCircle(r, r, r, paint);
        return bitmap;
    }

    @Override
    public String getId() {
        return "CropCircleTransformation()";
    }
}
