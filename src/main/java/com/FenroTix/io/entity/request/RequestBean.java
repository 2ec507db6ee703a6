package com.FenroTix.io.entity.request;

/**
 * A paged list request: a condition and a page.
 */
public class RequestBean {

    private CondBean cond;
    private PageableBean pageable;

    public void setCond(CondBean cond) {
        this.cond = cond;
    }

    public void setPageable(PageableBean pageable) {
        this.pageable = pageable;
    }
}
