// Stand-in for the private bottomtrackviewlib BottomTrackView (obfuscated a(...) kept as called): a clip-range track.
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class BottomTrackView extends FrameLayout {
    private final ClipVideoTrackView mTrack;
    private TrackModel.ClipVideoMode mClipVideoMode;
    private TrackModel.ClipMode mMode;
    private String mPath;
    private com.banshengyanyu.bottomtrackviewlib.interfaces.a mListener;

    public BottomTrackView(Context context) {
        this(context, null);
    }

    public BottomTrackView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrack = new ClipVideoTrackView(context);
        addView(mTrack, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setClipVideoMode(TrackModel.ClipVideoMode mode) {
        mClipVideoMode = mode;
    }

    public void setMode(TrackModel.ClipMode mode) {
        mMode = mode;
    }

    public ClipVideoTrackView getClipVideoTrackView() {
        return mTrack;
    }

    public void a(String path, long duration, boolean b, int i, long l, float f) {
        mPath = path;
        mTrack.duration = duration;
        mTrack.clipStart = 0;
        mTrack.clipEnd = duration;
        mTrack.invalidate();
    }

    public void setClipVideoListener(com.banshengyanyu.bottomtrackviewlib.interfaces.a listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            long time = Math.max(0, Math.min(mTrack.duration, (long) (mTrack.duration * (double) event.getX() / getWidth())));
            boolean left = time < (mTrack.clipStart + mTrack.clipEnd) / 2;
            if (left) {
                mTrack.clipStart = time;
            } else {
                mTrack.clipEnd = time;
            }
            mTrack.invalidate();
            if (mListener != null) {
                long start = mTrack.clipStart, end = mTrack.clipEnd;
                if (left) {
                    mListener.clipLeftSliderChange(0, start, end, 0, end - start);
                } else {
                    mListener.clipRightSliderChange(0, start, end, 0, end - start);
                }
            }
        }
        return true;
    }
}
