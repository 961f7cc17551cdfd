// Stand-in for the private bottomtrackviewlib clip track: draws the whole video as a bar and the clip range in a frame.
package com.banshengyanyu.bottomtrackviewlib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

public class ClipVideoTrackView extends View {
    long duration, clipStart, clipEnd;
    private final Paint mPaint = new Paint();
    private int mBorderColor = Color.WHITE;

    public ClipVideoTrackView(Context context) {
        super(context);
    }

    public void setBorderColor(int color) {
        mBorderColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.DKGRAY);
        canvas.drawRect(0, 0, getWidth(), getHeight(), mPaint);
        if (duration <= 0) {
            return;
        }
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(6);
        mPaint.setColor(mBorderColor);
        canvas.drawRect((float) getWidth() * clipStart / duration, 3, (float) getWidth() * clipEnd / duration, getHeight() - 3, mPaint);
    }
}
