/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: the
 * K-line chart view, written from the calls the app makes.
 */
package com.icechao.klinelib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.icechao.klinelib.adapter.KLineChartAdapter;
import com.icechao.klinelib.formatter.IDateTimeFormatter;
import com.icechao.klinelib.formatter.ValueFormatter;
import com.icechao.klinelib.model.KLineEntity;
import com.icechao.klinelib.utils.Constants;
import com.icechao.klinelib.utils.Status;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Draws the adapter's candles (rising green, falling red) on a grid, scaled between the lowest low
 * and the highest high, with the moving-average lines chosen by setShowMaList while the main draw
 * type is MA, the price range on the right and the first and last candle times below. The other
 * settings the app passes (logo, animation, touch and label modes) only style the real chart and
 * are accepted without effect.
 */
public class KChartView extends View {

    private static final int[] MA_COLORS = {Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.WHITE};

    private KLineChartAdapter adapter;
    private IDateTimeFormatter dateTimeFormatter;
    private ValueFormatter valueFormatter = new ValueFormatter();
    private int gridRows = 4;
    private int gridColumns = 4;
    private int paddingTop;
    private int priceLabelColor = Color.WHITE;
    private List<Integer> showMaList = new ArrayList<>();
    private Status.MainStatus mainStatus = Status.MainStatus.NONE;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public KChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(24);
    }

    public KChartView setAdapter(KLineChartAdapter adapter) {
        this.adapter = adapter;
        adapter.setObserver(this::invalidate);
        invalidate();
        return this;
    }

    public KLineChartAdapter getAdapter() {
        return adapter;
    }

    public KChartView setDateTimeFormatter(IDateTimeFormatter formatter) {
        dateTimeFormatter = formatter;
        return this;
    }

    public KChartView setValueFormatter(ValueFormatter formatter) {
        valueFormatter = formatter;
        return this;
    }

    public KChartView setVolFormatter(ValueFormatter formatter) {
        return this;
    }

    public KChartView setGridRows(int rows) {
        gridRows = rows;
        return this;
    }

    public KChartView setGridColumns(int columns) {
        gridColumns = columns;
        return this;
    }

    public KChartView setChartPaddingTop(int padding) {
        paddingTop = padding;
        return this;
    }

    public KChartView setPriceLabelRightTextColor(int color) {
        priceLabelColor = color;
        return this;
    }

    public KChartView setAnimLoadData(boolean anim) {
        return this;
    }

    public KChartView setMaxMinCalcModel(Status.MaxMinCalcModel model) {
        return this;
    }

    public KChartView setLogoResouce(int resId) {
        return this;
    }

    public KChartView setLogoMargin(int left, int bottom) {
        return this;
    }

    public KChartView setLogoAlpha(int alpha) {
        return this;
    }

    public KChartView setOverScrollRange(float range) {
        return this;
    }

    public KChartView setSelectedInfoLabels(String[] labels) {
        return this;
    }

    public KChartView setCrossFollowTouch(Status.CrossTouchModel model) {
        return this;
    }

    public KChartView setYLabelState(Status.YLabelModel model) {
        return this;
    }

    /** Which MA lines show: 1 to 4, the positions of Constants.setKlineMa's periods. */
    public KChartView setShowMaList(List<Integer> list) {
        showMaList = new ArrayList<>(list);
        invalidate();
        return this;
    }

    public KChartView changeMainDrawType(Status.MainStatus status) {
        mainStatus = status;
        invalidate();
        return this;
    }

    /** The mean close of the period candles ending at index, or NaN before there are that many. */
    public float maValue(int period, int index) {
        if (period <= 0 || index + 1 < period) {
            return Float.NaN;
        }
        float sum = 0;
        for (int i = index - period + 1; i <= index; i++) {
            sum += ((KLineEntity) adapter.getItem(i)).getClosePrice();
        }
        return sum / period;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth(), height = getHeight() - 40, top = Math.min(paddingTop, height / 2);
        paint.setColor(Color.DKGRAY);
        for (int i = 0; i <= gridRows; i++) {
            float y = top + (height - top) * i / gridRows;
            canvas.drawLine(0, y, width, y, paint);
        }
        for (int i = 0; i <= gridColumns; i++) {
            canvas.drawLine(width * i / gridColumns, top, width * i / gridColumns, height, paint);
        }
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0 || width == 0) {
            return;
        }
        float max = -Float.MAX_VALUE, min = Float.MAX_VALUE;
        for (int i = 0; i < count; i++) {
            KLineEntity e = (KLineEntity) adapter.getItem(i);
            max = Math.max(max, e.getHighPrice());
            min = Math.min(min, e.getLowPrice());
        }
        float range = max > min ? max - min : 1, step = width / count;
        for (int i = 0; i < count; i++) {
            KLineEntity e = (KLineEntity) adapter.getItem(i);
            float x = step * i + step / 2;
            paint.setColor(e.getClosePrice() >= e.getOpenPrice() ? Color.GREEN : Color.RED);
            canvas.drawLine(x, y(e.getHighPrice(), min, range, top, height), x, y(e.getLowPrice(), min, range, top, height), paint);
            float open = y(e.getOpenPrice(), min, range, top, height), close = y(e.getClosePrice(), min, range, top, height);
            canvas.drawRect(x - step / 3, Math.min(open, close), x + step / 3, Math.max(open, close) + 1, paint);
        }
        if (mainStatus == Status.MainStatus.MA) {
            int[] periods = Constants.getKlineMa();
            for (int line : showMaList) {
                if (line < 1 || line > periods.length) continue;
                paint.setColor(MA_COLORS[line - 1]);
                for (int i = 1; i < count; i++) {
                    float a = maValue(periods[line - 1], i - 1), b = maValue(periods[line - 1], i);
                    if (!Float.isNaN(a)) {
                        canvas.drawLine(step * (i - 1) + step / 2, y(a, min, range, top, height), step * i + step / 2, y(b, min, range, top, height), paint);
                    }
                }
            }
        }
        paint.setColor(priceLabelColor);
        canvas.drawText(valueFormatter.format(max), width - paint.measureText(valueFormatter.format(max)), top + 24, paint);
        canvas.drawText(valueFormatter.format(min), width - paint.measureText(valueFormatter.format(min)), height, paint);
        if (dateTimeFormatter != null) {
            paint.setColor(Color.LTGRAY);
            canvas.drawText(dateTimeFormatter.format(new Date(((KLineEntity) adapter.getItem(0)).getDate() * 1000)), 0, height + 32, paint);
            String last = dateTimeFormatter.format(new Date(((KLineEntity) adapter.getItem(count - 1)).getDate() * 1000));
            canvas.drawText(last, width - paint.measureText(last), height + 32, paint);
        }
    }

    private static float y(float price, float min, float range, float top, float height) {
        return height - (price - min) / range * (height - top);
    }
}
