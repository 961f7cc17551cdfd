package flc.ast.activity;

import android.widget.TextView;

import com.blankj.utilcode.util.TimeUtils;

import flc.ast.util.VideoDurationUtil;

public class VideoTimeHelper {

    /**
     * Shows the duration of the video at videoPath in target, formatted with pattern.
     */
    public static void setDurationText(String videoPath, String pattern, TextView target) {
        target.setText(TimeUtils.millis2String(VideoDurationUtil.getDuration(videoPath), pattern));
    }
}
