// Stand-in for the private com.stark.imgedit StickerView: draws the added bitmaps, a drag moves the touched one.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class StickerView extends View {
    private final List<Bitmap> mBitmaps = new ArrayList<>();
    // Offsets of the sticker centres from the view centre.
    private final List<PointF> mOffsets = new ArrayList<>();
    private final Paint mFramePaint = new Paint();
    private boolean mShowHelpTool = true;
    private int mTouched = -1;
    private float mLastX, mLastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2);
        mFramePaint.setColor(Color.WHITE);
    }

    public void addSticker(Bitmap bitmap) {
        int index = mBitmaps.size();
        mBitmaps.add(bitmap);
        mOffsets.add(new PointF(30 * index, 30 * index));
        invalidate();
    }

    public void setShowHelpToolFlag(boolean show) {
        mShowHelpTool = show;
        invalidate();
    }

    private float left(int i) {
        return getWidth() / 2f + mOffsets.get(i).x - mBitmaps.get(i).getWidth() / 2f;
    }

    private float top(int i) {
        return getHeight() / 2f + mOffsets.get(i).y - mBitmaps.get(i).getHeight() / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (int i = 0; i < mBitmaps.size(); i++) {
            Bitmap bitmap = mBitmaps.get(i);
            canvas.drawBitmap(bitmap, left(i), top(i), null);
            if (mShowHelpTool) {
                canvas.drawRect(left(i), top(i), left(i) + bitmap.getWidth(), top(i) + bitmap.getHeight(), mFramePaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mTouched = -1;
            for (int i = mBitmaps.size() - 1; i >= 0 && mTouched < 0; i--) {
                if (x >= left(i) && x <= left(i) + mBitmaps.get(i).getWidth()
                        && y >= top(i) && y <= top(i) + mBitmaps.get(i).getHeight()) {
                    mTouched = i;
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_MOVE && mTouched >= 0) {
            mOffsets.get(mTouched).offset(x - mLastX, y - mLastY);
            invalidate();
        }
        mLastX = x;
        mLastY = y;
        return true;
    }
}
