/*
 * Starts the camera or a gallery chooser for a result and turns what comes back into files in the
 * app's cache. The Configuration settings, the last photo's path and the caller's type all live in
 * one private SharedPreferences file, which handleActivityResult reads back. handleActivityResult
 * ignores foreign request codes and reports a non-OK result as cancelled. Otherwise it copies
 * gallery picks to cache files and, if configured, copies the results to a public Pictures folder.
 * It then calls onImagesPicked, or onImagePickerError if any step throws.
 */
package com.app.foodboydriver.DriverPhotoPicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Takes a photo with the camera app or picks images from the gallery, and hands them back as files
 * through handleActivityResult. The caller's "type" comes back with the result.
 */
public class EasyImage {

    public enum ImageSource {
        GALLERY, CAMERA
    }

    /**
     * These two request codes mark this class's launches. handleActivityResult returns at once for
     * any other code, so the host can pass every result through it.
     */
    private static final int REQ_CAMERA = 7458;
    private static final int REQ_CHOOSER = 7459;
    private static final String PREFS = "easy_image";
    private static final String KEY_PHOTO = "last_photo";
    private static final String KEY_TYPE = "type";

    /**
     * Settings for where photos go and how many images the gallery may return.
     */
    public static class Configuration {
        /**
         * Each setter writes straight to the preferences file, so a setting outlives this object
         * and applies to every later call.
         */
        private final SharedPreferences prefs;

        Configuration(Context context) {
            prefs = prefs(context);
        }

        public Configuration setImagesFolderName(String folderName) {
            prefs.edit().putString("folder", folderName).apply();
            return this;
        }

        public Configuration setCopyTakenPhotosToPublicGalleryAppFolder(boolean copy) {
            prefs.edit().putBoolean("copy_taken", copy).apply();
            return this;
        }

        public Configuration setCopyPickedImagesToPublicGalleryAppFolder(boolean copy) {
            prefs.edit().putBoolean("copy_picked", copy).apply();
            return this;
        }

        public Configuration setAllowMultiplePickInGallery(boolean allow) {
            prefs.edit().putBoolean("multiple", allow).apply();
            return this;
        }
    }

    public static Configuration configuration(Context context) {
        return new Configuration(context);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void openCamera(Activity activity, int type) {
        activity.startActivityForResult(cameraIntent(activity, type), REQ_CAMERA);
    }

    /**
     * A chooser between the gallery and, as an extra choice, the camera.
     */
    public static void openChooserWithGallery(Activity activity, String chooserTitle, int type) {
        // EXTRA_ALLOW_MULTIPLE follows the "multiple" setting, which is false when never set.
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, prefs(activity).getBoolean("multiple", false));
        Intent chooser = Intent.createChooser(gallery, chooserTitle)
                .putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{cameraIntent(activity, type)});
        activity.startActivityForResult(chooser, REQ_CHOOSER);
    }

    /** The camera intent, writing its photo to a new file of this app. */
    private static Intent cameraIntent(Activity activity, int type) {
        // Photos go under the app cache, in the configured folder or "EasyImage" by default, and
        // the millisecond timestamp gives each photo a new name.
        File folder = new File(activity.getCacheDir(), prefs(activity).getString("folder", "EasyImage"));
        folder.mkdirs();
        File photo = new File(folder, "photo_" + System.currentTimeMillis() + ".jpg");
        // The path and type go to preferences because the static handleActivityResult reads them
        // back from there.
        prefs(activity).edit().putString(KEY_PHOTO, photo.getAbsolutePath()).putInt(KEY_TYPE, type).apply();
        // The authority must match a FileProvider declared for this package, or getUriForFile
        // throws.
        Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photo);
        return new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
    }

    /**
     * The camera's photo, or the gallery's images copied to files, go to onImagesPicked.
     */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity, DefaultCallback callbacks) {
        if (requestCode != REQ_CAMERA && requestCode != REQ_CHOOSER) {
            return;
        }
        int type = restoreType(activity);
        // A chooser result counts as a gallery pick only when it carries a URI or clip data. Any
        // other result, including the chooser's camera entry when it returns no URI, is handled as
        // a camera photo.
        boolean fromGallery = requestCode == REQ_CHOOSER && data != null && (data.getData() != null || data.getClipData() != null);
        ImageSource source = fromGallery ? ImageSource.GALLERY : ImageSource.CAMERA;
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(source, type);
            return;
        }
        try {
            List<File> files = new ArrayList<>();
            if (fromGallery) {
                ClipData clip = data.getClipData();
                // With multiple selection the picks arrive as ClipData and are copied in order; a
                // single pick comes as data.getData().
                if (clip != null) {
                    for (int i = 0; i < clip.getItemCount(); i++) {
                        files.add(copy(activity, clip.getItemAt(i).getUri()));
                    }
                } else {
                    files.add(copy(activity, data.getData()));
                }
            } else {
                File photo = lastlyTakenButCanceledPhoto(activity);
                // A missing or empty photo file counts as a failure and goes to
                // onImagePickerError.
                if (photo == null) {
                    throw new IOException("The camera wrote no photo");
                }
                files.add(photo);
            }
            // The copy flag depends on the source: "copy_picked" for gallery files, "copy_taken"
            // for camera photos, both off by default.
            if (prefs(activity).getBoolean(fromGallery ? "copy_picked" : "copy_taken", false)) {
                File gallery = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                        prefs(activity).getString("folder", "EasyImage"));
                gallery.mkdirs();
                for (File file : files) {
                    try (InputStream in = new FileInputStream(file)) {
                        // The public copy keeps the cache file's name, and the callback still
                        // receives the cache files.
                        write(in, new File(gallery, file.getName()));
                    }
                }
            }
            callbacks.onImagesPicked(files, source, type);
        } catch (IOException | RuntimeException e) {
            callbacks.onImagePickerError(e, source, type);
        }
    }

    private static File copy(Context context, Uri uri) throws IOException {
        File file = new File(context.getCacheDir(), "picked_" + System.nanoTime() + ".jpg");
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            write(in, file);
        }
        return file;
    }

    private static void write(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8192-byte chunks and stops when read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * The type given with the last camera or gallery request.
     */
    public static int restoreType(Context context) {
        // Returns 0 when no request has stored a type yet.
        return prefs(context).getInt(KEY_TYPE, 0);
    }

    /**
     * The file of the last camera photo, if the camera wrote one.
     */
    public static File lastlyTakenButCanceledPhoto(Context context) {
        String path = prefs(context).getString(KEY_PHOTO, null);
        // File.length is 0 for a missing file, so a missing file and an empty file both yield
        // null.
        return path != null && new File(path).length() > 0 ? new File(path) : null;
    }
}
