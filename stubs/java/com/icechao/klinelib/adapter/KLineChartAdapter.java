/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: the
 * candles a KChartView draws.
 */
package com.icechao.klinelib.adapter;

import com.icechao.klinelib.model.KLineEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the candles, oldest first; every change redraws the chart it is set on.
 */
public class KLineChartAdapter<T extends KLineEntity> {

    private final List<T> datas = new ArrayList<>();
    private Runnable observer;

    public void setObserver(Runnable observer) {
        this.observer = observer;
    }

    /** Replaces all candles. */
    public void resetData(List<T> data) {
        datas.clear();
        datas.addAll(data);
        notifyDataSetChanged();
    }

    /** Appends one candle at the newest end. */
    public void addLast(T entity) {
        datas.add(entity);
        notifyDataSetChanged();
    }

    /** The live list: removing from it changes the chart at its next redraw. */
    public List<T> getDatas() {
        return datas;
    }

    public int getCount() {
        return datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    public void notifyDataSetChanged() {
        if (observer != null) {
            observer.run();
        }
    }
}
