package me.shaohui.advancedluban;

import java.io.File;

/**
 * Stand-in for Advanced Luban's listener (a library no registry serves).
 */
public interface OnCompressListener {
    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
