// Stand-in for the stark video-editor library's result listener (called on the main thread).
package com.stark.ve.core;

public interface IVideoEditorListener {
    void onSuccess(String path);

    void onError(String msg);

    void onProgress(int progress);
}
