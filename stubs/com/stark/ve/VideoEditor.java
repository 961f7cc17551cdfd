// Stand-in for the stark video-editor library's com.stark.ve.VideoEditor: holds the shared editor.
package com.stark.ve;

import com.stark.ve.core.epeditor.EpVideoEditor;

public class VideoEditor {
    public static EpVideoEditor editor = new EpVideoEditor();
}
