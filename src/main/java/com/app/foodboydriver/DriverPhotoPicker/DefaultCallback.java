package com.app.foodboydriver.DriverPhotoPicker;

import androidx.annotation.NonNull;

import java.io.File;
import java.util.List;

/**
 * Receives what EasyImage.handleActivityResult got back from the camera or the gallery.
 */
public abstract class DefaultCallback {

    public abstract void onImagesPicked(@NonNull List<File> imageFiles, EasyImage.ImageSource source, int type);

    public void onImagePickerError(Exception e, EasyImage.ImageSource source, int type) {
    }

    public void onCanceled(EasyImage.ImageSource source, int type) {
    }
}
