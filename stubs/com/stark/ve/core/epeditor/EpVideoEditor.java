// Stand-in for the stark video-editor library's EpMedia-based editor: merge and clip through VideoHandle.EpEditor.
package com.stark.ve.core.epeditor;

import com.stark.ve.core.IVideoEditorListener;

import java.util.ArrayList;
import java.util.List;

import VideoHandle.EpEditor;
import VideoHandle.EpVideo;
import stark.common.basic.utils.WorkPathUtil;

public class EpVideoEditor {

    public void mergeVideos(List<String> paths, IVideoEditorListener listener) {
        List<EpVideo> videos = new ArrayList<>();
        for (String path : paths) {
            videos.add(new EpVideo(path));
        }
        String out = WorkPathUtil.generateVideoFilePath(paths.get(0));
        EpEditor.merge(videos, new EpEditor.OutputOption(out), new EpEditListener(this, listener, out, null));
    }

    public void clip(String path, long startMs, long endMs, IVideoEditorListener listener) {
        EpVideo video = new EpVideo(path).clip(startMs / 1000f, (endMs - startMs) / 1000f);
        String out = WorkPathUtil.generateVideoFilePath(path);
        EpEditor.exec(video, new EpEditor.OutputOption(out), new EpEditListener(this, listener, out, null));
    }
}
