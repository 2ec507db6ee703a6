/*
 * Draws a profit series as a line graph without handling touch. setData keeps at most the last 500
 * points and computes a padded vertical range that always includes zero. onDraw then spreads the
 * points evenly across the padded width. Each segment is coloured by the sign of its endpoints. A
 * segment that crosses zero is split at the crossing so that each part gets its own colour.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.FenroTix.io.entity.free.FreeProfitBean;

import java.util.ArrayList;
import java.util.List;

public class MartingaleCurveNoTouchView extends View {
    private List<FreeProfitBean> mDataPoints;
    /**
     * The value range mapped onto the drawable height, written by calculateRange and read by mapY.
     */
    private float mMinY, mMaxY;

    private float mPaddingLeft, mPaddingRight, mPaddingTop, mPaddingBottom;
    private Paint mCurvePaint;
    private static final int COLOR_POSITIVE = 0xFF0DC79D;
    private static final int COLOR_NEGATIVE = 0xFFFF4D58;

    public MartingaleCurveNoTouchView(Context context) {
        super(context);
        init();
    }

    public MartingaleCurveNoTouchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurvePaint.setStrokeWidth(dp2px(2));
        mCurvePaint.setStyle(Paint.Style.STROKE);
        mPaddingLeft = dp2px(8);
        mPaddingRight = dp2px(8);
        mPaddingTop = dp2px(8);
        mPaddingBottom = dp2px(8);
    }

    public void setData(List<FreeProfitBean> dataPoints) {
        // Only the latest 500 points are drawn
        if (dataPoints != null && dataPoints.size() > 500) {
            // Copies the tail of the list, so the 500 kept points stay stable even if the caller
            // later changes its list.
            mDataPoints = new ArrayList<>(dataPoints.subList(dataPoints.size() - 500, dataPoints.size()));
        } else {
            mDataPoints = dataPoints;
        }
        calculateRange();
        invalidate();
    }

    private void calculateRange() {
        // With null or empty data the previous range is kept, because onDraw does not draw in that
        // case anyway.
        if (mDataPoints == null || mDataPoints.isEmpty()) return;
        mMinY = Float.MAX_VALUE;
        mMaxY = -Float.MAX_VALUE;
        for (FreeProfitBean pt : mDataPoints) {
            float v = (float)pt.getProfit();
            if (v < mMinY) mMinY = v;
            if (v > mMaxY) mMaxY = v;
        }
        // The range gets 10% extra room above and below. A flat series uses a span of 1, giving
        // 0.1 of room. For example, profits 2 to 10 give a span of 8 and room of 0.8, so the range
        // is 1.2 to 10.8.
        float pad = ((mMaxY - mMinY) == 0 ? 1 : (mMaxY - mMinY)) * 0.1f;
        mMaxY += pad;
        mMinY -= pad;
        // These clamps keep the zero line inside the range. In the 1.2 to 10.8 example, the
        // minimum becomes 0.
        if (mMinY > 0) mMinY = 0;
        if (mMaxY < 0) mMaxY = 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // At least two points are needed, since one point has no segment and would make the step
        // below divide by zero.
        if (mDataPoints == null || mDataPoints.size() < 2) return;
        int w = getWidth();
        int h = getHeight();
        float left = mPaddingLeft;
        float right = w - mPaddingRight;
        float top = mPaddingTop;
        float bottom = h - mPaddingBottom;
        drawCurve(canvas, left, right - left, top, bottom - top);
    }

    private void drawCurve(Canvas canvas, float left, float width, float top, float height) {
        // The points are evenly spaced: a width of 300 with 4 points gives a step of 100, at x
        // offsets 0, 100, 200 and 300.
        float stepX = width / (mDataPoints.size() - 1);

        for (int i = 0; i < mDataPoints.size() - 1; i++) {
            FreeProfitBean pt1 = mDataPoints.get(i);
            FreeProfitBean pt2 = mDataPoints.get(i + 1);
            float y1 = (float)pt1.getProfit();
            float y2 = (float)pt2.getProfit();
            float x1 = left + i * stepX;
            float py1 = mapY(y1, top, height);
            float x2 = left + (i + 1) * stepX;
            float py2 = mapY(y2, top, height);

            // A value of exactly zero counts as positive here, which matches the checks in the
            // split branch.
            if (y1 >= 0 && y2 >= 0) {
                mCurvePaint.setColor(COLOR_POSITIVE);
                canvas.drawLine(x1, py1, x2, py2, mCurvePaint);
            } else if (y1 < 0 && y2 < 0) {
                mCurvePaint.setColor(COLOR_NEGATIVE);
                canvas.drawLine(x1, py1, x2, py2, mCurvePaint);
            } else {
                // Segment crosses zero: split it at the crossing point and color each part
                float t = Math.abs(y1) / (Math.abs(y1) + Math.abs(y2));
                float cx = x1 + (x2 - x1) * t;
                float cy = mapY(0, top, height);
                mCurvePaint.setColor(y1 >= 0 ? COLOR_POSITIVE : COLOR_NEGATIVE);
                canvas.drawLine(x1, py1, cx, cy, mCurvePaint);
                mCurvePaint.setColor(y2 >= 0 ? COLOR_POSITIVE : COLOR_NEGATIVE);
                canvas.drawLine(cx, cy, x2, py2, mCurvePaint);
            }
        }
    }

    /**
     * The value is flipped because screen y grows downward: mMinY maps to the bottom and mMaxY to
     * the top. With a top of 8, a height of 100 and a range of 0 to 10.8, the value 5.4 maps to
     * 58.
     */
    private float mapY(float value, float top, float height) {
        float range = mMaxY - mMinY;
        if (range == 0) return top + height / 2f;
        return top + height - (value - mMinY) / range * height;
    }

    /**
     * Converts density-independent units to pixels: at a density of 3, the 8 used for padding
     * becomes 24 pixels.
     */
    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }
}
