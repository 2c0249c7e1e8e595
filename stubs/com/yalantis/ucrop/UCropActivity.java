/*
 * Stand-in for com.yalantis.ucrop.UCropActivity (Yalantis uCrop), which no registry here serves.
 * This is not the real library: there is no crop screen, no layout and no user choice. On create
 * it decodes the source uri, cuts the centred largest rectangle of the asked aspect ratio (the
 * whole picture if none was asked), scales it down to fit the max result size (if one was asked),
 * writes it as JPEG to the destination uri and finishes with RESULT_OK and the destination uri
 * (read with UCrop.getOutput). On any failure it finishes with UCrop.RESULT_ERROR and the
 * Throwable (read with UCrop.getError). EXIF orientation is not applied.
 */
package com.yalantis.ucrop;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UCropActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Uri source = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI);
        Uri destination = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        try {
            Bitmap cropped = crop(source,
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0),
                    intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_X, 0),
                    intent.getIntExtra(UCrop.EXTRA_MAX_SIZE_Y, 0));
            OutputStream out = getContentResolver().openOutputStream(destination);
            try {
                cropped.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            setResult(RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, destination));
        } catch (Exception e) {
            setResult(UCrop.RESULT_ERROR, new Intent().putExtra(UCrop.EXTRA_ERROR, e));
        }
        finish();
    }

    private Bitmap crop(Uri source, float ratioX, float ratioY, int maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(source, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            throw new IOException("Cannot decode image " + source);
        }
        int cropWidth = options.outWidth;
        int cropHeight = options.outHeight;
        if (ratioX > 0 && ratioY > 0) {
            if (cropWidth * ratioY > cropHeight * ratioX) {
                cropWidth = Math.round(cropHeight * ratioX / ratioY);
            } else {
                cropHeight = Math.round(cropWidth * ratioY / ratioX);
            }
        }
        // Decode at the smallest power-of-two reduction that still leaves the crop at least as big
        // as the max result size.
        int sample = 1;
        if (maxWidth > 0 && maxHeight > 0) {
            while (cropWidth / (sample * 2) >= maxWidth && cropHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap decoded = decode(source, options);
        if (decoded == null) {
            throw new IOException("Cannot decode image " + source);
        }
        int width = Math.min(decoded.getWidth(), cropWidth / sample);
        int height = Math.min(decoded.getHeight(), cropHeight / sample);
        Bitmap result = Bitmap.createBitmap(decoded,
                (decoded.getWidth() - width) / 2, (decoded.getHeight() - height) / 2, width, height);
        if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            result = Bitmap.createScaledBitmap(result,
                    Math.max(1, Math.round(width * scale)), Math.max(1, Math.round(height * scale)), true);
        }
        return result;
    }

    private Bitmap decode(Uri source, BitmapFactory.Options options) throws IOException {
        InputStream in = getContentResolver().openInputStream(source);
        try {
            return BitmapFactory.decodeStream(in, null, options);
        } finally {
            in.close();
        }
    }
}
