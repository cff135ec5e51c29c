package top.zibin.luban;

import java.io.File;

/**
 * Stand-in for Luban OnCompressListener: told when a compression starts, and of its file or
 * error.
 */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
