package com.FenroTix.io.entity.billing;

import java.util.List;

/**
 * One page of a billing list: the records of the requested page and the total over all pages.
 */
public class BillingPageBean<T> {

    private List<T> records;
    private long total;

    public List<T> getRecords() {
        return records;
    }

    public long getTotal() {
        return total;
    }
}
