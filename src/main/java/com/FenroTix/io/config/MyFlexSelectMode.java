/*
 * Four int selection-mode constants numbered 0 to 3, declared on an annotation with source
 * retention.
 */
package com.FenroTix.io.config;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface MyFlexSelectMode {
    int SINGLE = 0;//单选

    int MULTIPLE = 1;

    int ONE_MOST = 2;

    int ONE_LEAST = 3;//至少选一个

}
