// Replacement for Luban's OnMultiCompressListener (me.shaohui.advancedluban, not served): callbacks of a
// compression of several files.
package me.shaohui.advancedluban;

import java.io.File;
import java.util.List;

public interface OnMultiCompressListener {
    void onStart();

    void onSuccess(List<File> fileList);

    void onError(Throwable e);
}
