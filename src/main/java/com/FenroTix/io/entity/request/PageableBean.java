package com.FenroTix.io.entity.request;

/**
 * Paging part of a list request; the server's defaults apply.
 */
public class PageableBean {
}
