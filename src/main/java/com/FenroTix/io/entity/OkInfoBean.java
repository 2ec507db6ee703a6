package com.FenroTix.io.entity;

/**
 * The answer of tokenUrl; the app reads nothing from it.
 */
public class OkInfoBean {

}
