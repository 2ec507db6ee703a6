/*
 * Draws a profit-over-time line chart from FreeProfitBean points and shows the value under the
 * user's finger. setData trims the input and calls calculateRange, whose bounds mMinY/mMaxY feed
 * mapY and the Y labels. onDraw derives the plot area from the padding fields, then draws grid and
 * labels, dates, the colored curve and, last, the touch highlight on top. onTouchEvent records the
 * finger's x, and calculateTouchIndex turns it into the nearest point using the same spacing
 * onDraw uses.
 */
package com.FenroTix.io.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.FenroTix.io.entity.free.FreeProfitBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 马丁策略曲线图 (自适应宽度版)
 * 特点：
 * 1. 数据量少时也能横向铺满，消除左侧空白
 * 2. 盈利绿色，亏损红色
 */
public class MartingaleCurveView extends View {

    // --- 颜色与数据成员 ---
    private static final int COLOR_POSITIVE = 0xFF0DC79D;
    /**
     * ARGB colors; segments, dots and labels at or above zero use the positive color, those below
     * zero the negative one.
     */
    private static final int COLOR_NEGATIVE = 0xFFFF4D58;
    private static final int COLOR_GRID = 0xFFEEEEEE;
    private static final int COLOR_TEXT = 0xFF999999;
    private static final int COLOR_AXIS = 0xFFCCCCCC;

    /**
     * At most 500 points; when the input was not trimmed this is the caller's own list object, not
     * a copy.
     */
    private List<FreeProfitBean> mDataPoints;
    /**
     * Padded bounds set by calculateRange; they always include zero, so the zero level lies inside
     * the plot or on its edge.
     */
    private float mMinY, mMaxY;
    /**
     * Margins in pixels; calculateTouchIndex and onDraw both derive the plot area from them, so
     * they must stay in step.
     */
    private float mPaddingLeft, mPaddingRight, mPaddingTop, mPaddingBottom;

    private Paint mCurvePaint;
    private Paint mGridPaint;
    private Paint mTextPaint;

    private boolean mIsTouching = false;
    private int mTouchIndex = -1;
    private float mTouchX = 0;
    public MartingaleCurveView(Context context) {
        super(context);
        init();
    }

    public MartingaleCurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mCurvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mCurvePaint.setStrokeWidth(dp2px(2));
        mCurvePaint.setStyle(Paint.Style.STROKE);

        mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mGridPaint.setColor(COLOR_GRID);
        mGridPaint.setStrokeWidth(dp2px(1));
        mGridPaint.setStyle(Paint.Style.STROKE);
        mGridPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(COLOR_TEXT);
        mTextPaint.setTextSize(dp2px(10));
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        // --- 极小化留白设置 ---
        mPaddingLeft = dp2px(50);   // 只够 Y 轴文字显示
        mPaddingRight = dp2px(10); // 贴边
        mPaddingTop = dp2px(20);
        mPaddingBottom = dp2px(20); // 日期文字往上提，给图表腾出空间
    }

    public void setData(List<FreeProfitBean> dataPoints) {
        // 只取最后500个数据点
        if(dataPoints!=null && dataPoints.size() > 500){
            this.mDataPoints = new ArrayList<>(dataPoints.subList(dataPoints.size()-500,dataPoints.size()));
        } else {
            this.mDataPoints = dataPoints;
        }
        // Bounds are recomputed before invalidate so the next frame maps values against the new
        // data; null or empty input leaves the old bounds.
        calculateRange();
        invalidate();
    }

    private void calculateRange() {
        if (mDataPoints == null || mDataPoints.isEmpty()) return;

        mMinY = Float.MAX_VALUE;
        mMaxY = -Float.MAX_VALUE;

        for (FreeProfitBean point : mDataPoints) {
            float profit = (float) point.getProfit();
            if (profit < mMinY) mMinY = profit;
            if (profit > mMaxY) mMaxY = profit;
        }

        // 上下各留 10% 余量
        float range = mMaxY - mMinY;
        // A flat series would get no margin; using 1 turns a constant 3 into 2.9..3.1 before the
        // zero clamp.
        if (range == 0) range = 1;
        mMaxY += range * 0.1f;
        mMinY -= range * 0.1f;

        // Forces zero into the range: values 5..15 pad to 4..16, then the minimum is pulled down
        // to 0.
        if (mMinY > 0) mMinY = 0;
        if (mMaxY < 0) mMaxY = 0;
    }
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (mDataPoints == null || mDataPoints.isEmpty()) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mIsTouching = true;
                mTouchX = event.getX();
                calculateTouchIndex();
                invalidate();
                // Keeps a scrolling parent from taking the gesture while the user scrubs;
                // returning true on DOWN is what makes later MOVE events arrive here.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsTouching = false;
                mTouchIndex = -1;
                invalidate();
                getParent().requestDisallowInterceptTouchEvent(false);
                return true;
        }
        return super.onTouchEvent(event);
    }
    private void calculateTouchIndex() {
        // --- 计算索引时使用与绘图相同的 Padding ---
        int viewWidth = getWidth();
        float startX = mPaddingLeft;
        float endX = viewWidth - mPaddingRight;
        float drawableWidth = endX - startX;

        // Touches in the margins are clamped so they select the first or last point.
        if (mTouchX < startX) mTouchX = startX;
        if (mTouchX > endX) mTouchX = endX;

        float xStep = drawableWidth / (mDataPoints.size() - 1);
        // 简单的四舍五入找最近点
        int index = Math.round((mTouchX - startX) / xStep);

        if (index < 0) index = 0;
        if (index >= mDataPoints.size()) index = mDataPoints.size() - 1;

        mTouchIndex = index;
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mDataPoints == null || mDataPoints.size() < 2) return;

        int width = getWidth();
        int height = getHeight();
        float startX = mPaddingLeft;
        float endX = width - mPaddingRight;
        float startY = mPaddingTop;
        float endY = height - mPaddingBottom;
        float mapHeight = endY - startY;
        float mapWidth = endX - startX;

        // 1. 绘制 Y 轴和背景线
        drawYAxis(canvas, startX, endX, startY, endY, mapHeight);

        // 2. 绘制 X 轴轴线下的日期
        drawXAxis(canvas, startX, endX, endY);

        // 3. 绘制曲线
        drawCurve(canvas, startX, mapWidth, startY, mapHeight);

        // 4. 绘制高亮
        if (mIsTouching && mTouchIndex >= 0 && mTouchIndex < mDataPoints.size()) {
            drawHighlight(canvas, startX, mapWidth, startY, mapHeight);
        }
    }
    private void drawHighlight(Canvas canvas, float startX, float mapWidth, float startY, float mapHeight) {
        // 重新计算坐标以确保对齐
        float xStep = mapWidth / (mDataPoints.size() - 1);
        float x = startX + mTouchIndex * xStep;
        float val = (float) mDataPoints.get(mTouchIndex).getProfit();
        float y = mapY(val, startY, mapHeight);

        Paint pointerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointerPaint.setColor(COLOR_AXIS);
        pointerPaint.setStrokeWidth(dp2px(1));
        pointerPaint.setPathEffect(new DashPathEffect(new float[]{10, 10}, 0));
        canvas.drawLine(x, startY, x, startY + mapHeight, pointerPaint);

        Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        pointPaint.setColor(val >= 0 ? COLOR_POSITIVE : COLOR_NEGATIVE);
        pointPaint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(x, y, dp2px(4), pointPaint);

        // Four decimals, so 1.23456 shows as 1.2346, in the same color as the dot.
        String label = String.format("%.4f", val);
        Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setColor(val >= 0 ? COLOR_POSITIVE : COLOR_NEGATIVE);
        labelPaint.setTextSize(dp2px(12));
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);

        float textWidth = labelPaint.measureText(label);
        float textX = x - textWidth / 2;
        // Baseline sits 10 dp above the dot; if that rises above the plot top, the label moves 20
        // dp below the dot instead.
        float textY = y - dp2px(10);

        // 防止标签超出左右边界
        if (textX < 0) textX = dp2px(4);
        if (textX + textWidth > getWidth()) textX = getWidth() - textWidth - dp2px(4);
        if (textY < startY) textY = y + dp2px(20);

        canvas.drawText(label, textX, textY, labelPaint);
    }
    private void drawYAxis(Canvas canvas, float startX, float endX, float startY, float endY, float mapHeight) {
        // 强制左对齐，靠左边画
        mTextPaint.setTextAlign(Paint.Align.LEFT);

        // mTextPaint is shared with drawXAxis, which leaves it right- or centre-aligned, hence the
        // reset above. Five labels at equal steps: bounds -3 and 9 give -3, 0, 3, 6 and 9.
        float range = mMaxY - mMinY;
        int count = 4;
        for (int i = 0; i <= count; i++) {
            float val = mMinY + (range / count) * i;
            float y = mapY(val, startY, mapHeight);

            // 画 Y 轴文字 (x从0开始)
            canvas.drawText(formatVal(val), 0, y + dp2px(4), mTextPaint);

            // 画平行线
            canvas.drawLine(startX, y, endX, y, mGridPaint);
        }

        // 画 0 轴线 (实线，颜色深一点)
        if (mMinY < 0 && mMaxY > 0) {
            // Only needed when zero lies strictly inside; otherwise calculateRange put zero on a
            // bound, where a dashed grid line already sits.
            float y0 = mapY(0, startY, mapHeight);
            Paint p = new Paint(mGridPaint);
            p.setPathEffect(null);
            p.setColor(0xFFDDDDDD);
            canvas.drawLine(startX, y0, endX, y0, p);
        }
    }

    private void drawXAxis(Canvas canvas, float startX, float endX, float endY) {
        if (mDataPoints.isEmpty()) return;

        String timeStart = mDataPoints.get(0).getTime();
        String timeEnd = mDataPoints.get(mDataPoints.size() - 1).getTime();

        String dateStart = formatDate(timeStart);
        String dateEnd = formatDate(timeEnd);

        // --- 日期左右贴边 ---

        // 左日期：Align.LEFT，从 startX 开始画
        mTextPaint.setTextAlign(Paint.Align.LEFT);
        canvas.drawText(dateStart, startX, endY + dp2px(12), mTextPaint); // 12dp 是距离轴线的距离

        // 右日期：Align.RIGHT，画到 endX 结束
        mTextPaint.setTextAlign(Paint.Align.RIGHT);
        canvas.drawText(dateEnd, endX, endY + dp2px(12), mTextPaint);

        // 中间日期
        if (mDataPoints.size() > 2) {
            // With 5 points index 2 sits exactly at the centre; the label is always drawn at the
            // plot's horizontal centre.
            int midIndex = mDataPoints.size() / 2;
            String timeMid = mDataPoints.get(midIndex).getTime();
            String dateMid = formatDate(timeMid);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            canvas.drawText(dateMid, (startX + endX) / 2, endY + dp2px(12), mTextPaint);
        }
    }
    private void drawCurve(Canvas canvas, float startX, float mapWidth, float startY, float mapHeight) {
        // Points are spaced evenly over the full plot width, so even a few points span it edge to
        // edge.
        float xStep = mapWidth / (mDataPoints.size() - 1);
        for (int i = 0; i < mDataPoints.size() - 1; i++) {
            FreeProfitBean p1 = mDataPoints.get(i);
            FreeProfitBean p2 = mDataPoints.get(i + 1);
            float v1 = (float)p1.getProfit();
            float v2 = (float)p2.getProfit();

            float x1 = startX + i * xStep;
            float y1 = mapY(v1, startY, mapHeight);
            float x2 = startX + (i + 1) * xStep;
            float y2 = mapY(v2, startY, mapHeight);

            if (v1 >= 0 && v2 >= 0) {
                mCurvePaint.setColor(COLOR_POSITIVE);
                canvas.drawLine(x1, y1, x2, y2, mCurvePaint);
            } else if (v1 < 0 && v2 < 0) {
                mCurvePaint.setColor(COLOR_NEGATIVE);
                canvas.drawLine(x1, y1, x2, y2, mCurvePaint);
            } else {
                // 跨越零轴
                float ratio = Math.abs(v1) / (Math.abs(v1) + Math.abs(v2));
                float zeroX = x1 + (x2 - x1) * ratio;
                float zeroY = mapY(0, startY, mapHeight);

                mCurvePaint.setColor(v1 >= 0 ? COLOR_POSITIVE : COLOR_NEGATIVE);
                canvas.drawLine(x1, y1, zeroX, zeroY, mCurvePaint);
                mCurvePaint.setColor(v2 >= 0 ? COLOR_POSITIVE : COLOR_NEGATIVE);
                canvas.drawLine(zeroX, zeroY, x2, y2, mCurvePaint);
            }
        }
    }

    // --- 辅助方法 ---
    private String formatVal(float val) {
        if (val == 0) return "0";
        // 避免科学计数法，保留小数
        if (Math.abs(val) > 1000) return String.format("%.1fk", val / 1000);
        return String.format("%.1f", val);
    }

    private String formatDate(String timeStr) {
        if (timeStr == null) return "";
        try {
            // 按 UTC 解析，再转为本地时区显示
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
            inputFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
            Date date = inputFormat.parse(timeStr);

            SimpleDateFormat outputFormat = new SimpleDateFormat("MM-dd");
            outputFormat.setTimeZone(TimeZone.getDefault());
            return outputFormat.format(date);
        } catch (Exception e) {
            // On parse failure, strings longer than 10 characters show characters 5 to 9; shorter
            // ones are shown unchanged.
            return timeStr.length() > 10 ? timeStr.substring(5, 10) : timeStr;
        }
    }

    private float dp2px(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private float mapY(float value, float startY, float mapHeight) {
        float range = mMaxY - mMinY;
        // A zero range would divide by zero, so every value goes to the vertical middle.
        if (range == 0) return startY + mapHeight / 2;
        // Linear, with mMaxY at the top: bounds -3..9, startY 60 and height 120 put 0 at 60 + 120
        // - 30 = 150.
        return startY + mapHeight - ((value - mMinY) / range) * mapHeight;
    }
}
