// Stand-in for the stark video-editor library's EpEditListener: hands EpEditor results to an IVideoEditorListener on the main thread.
package com.stark.ve.core.epeditor;

import android.os.Handler;
import android.os.Looper;

import com.stark.ve.core.IVideoEditorListener;

import VideoHandle.OnEditorListener;

public class EpEditListener implements OnEditorListener {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final IVideoEditorListener listener;
    private final String outPath;

    public EpEditListener(EpVideoEditor editor, IVideoEditorListener listener, String outPath, Object extra) {
        this.listener = listener;
        this.outPath = outPath;
    }

    @Override
    public void onSuccess() {
        handler.post(() -> listener.onSuccess(outPath));
    }

    @Override
    public void onFailure() {
        handler.post(() -> listener.onError("视频处理失败"));
    }

    @Override
    public void onProgress(float progress) {
        handler.post(() -> listener.onProgress((int) (progress * 100)));
    }
}
