// Stand-in for the private com.stark.imgedit TextStickerView: draws its text large and centred, with an optional frame.
package com.stark.imgedit.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

public class TextStickerView extends View {
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mFramePaint = new Paint();
    private String mText;
    private boolean mShowHelpBox = true;

    public TextStickerView(Context context) {
        this(context, null);
    }

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(40 * getResources().getDisplayMetrics().density);
        mFramePaint.setStyle(Paint.Style.STROKE);
        mFramePaint.setStrokeWidth(2);
        mFramePaint.setColor(Color.WHITE);
    }

    public void setText(String text) {
        mText = text;
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public void setTextColor(int color) {
        mTextPaint.setColor(color);
        invalidate();
    }

    public void setShowHelpBox(boolean show) {
        mShowHelpBox = show;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (TextUtils.isEmpty(mText)) {
            return;
        }
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        canvas.drawText(mText, cx, cy - (metrics.ascent + metrics.descent) / 2, mTextPaint);
        if (mShowHelpBox) {
            float halfWidth = mTextPaint.measureText(mText) / 2 + 10, halfHeight = (metrics.descent - metrics.ascent) / 2 + 10;
            canvas.drawRect(cx - halfWidth, cy - halfHeight, cx + halfWidth, cy + halfHeight, mFramePaint);
        }
    }
}
