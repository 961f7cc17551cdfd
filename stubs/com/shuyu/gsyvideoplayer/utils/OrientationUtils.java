// Stand-in for GSYVideoPlayer's OrientationUtils (not served here): the fullscreen button toggles the screen orientation.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

public class OrientationUtils {
    private final Activity mActivity;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player, OrientationOption option) {
        mActivity = activity;
    }

    public void resolveByClick() {
        mActivity.setRequestedOrientation(mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    public void releaseListener() {
        // This stand-in follows no orientation sensor, so there is no listener to release.
    }
}
