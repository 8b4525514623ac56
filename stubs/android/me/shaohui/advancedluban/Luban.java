package me.shaohui.advancedluban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Stand-in for Advanced Luban, an image compressor no registry serves: it scales the picture down
 * to at most 1280 pixels a side (the third gear) and writes it as a JPEG to the cache folder.
 */
public class Luban {

    public static final int THIRD_GEAR = 3;

    private final Context context;
    private final File file;
    private int maxSide = 1280;

    private Luban(Context context, File file) {
        this.context = context;
        this.file = file;
    }

    public static Luban compress(Context context, File file) {
        return new Luban(context, file);
    }

    public Luban putGear(int gear) {
        maxSide = gear == THIRD_GEAR ? 1280 : 1920;
        return this;
    }

    /**
     * This runs synchronously on the calling thread, so onSuccess or onError is called before
     * launch returns. Advanced Luban compresses in the background instead.
     */
    public void launch(OnCompressListener listener) {
        listener.onStart();
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > maxSide) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
            if (bitmap == null) {
                throw new IOException("not an image: " + file);
            }
            File compressed = new File(context.getCacheDir(), "luban_" + System.nanoTime() + ".jpg");
            try (OutputStream out = new FileOutputStream(compressed)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            listener.onSuccess(compressed);
        } catch (IOException | RuntimeException e) {
            listener.onError(e);
        }
    }
}
