/*
 * Three scroll states, used as the argument type of onUpOrCancleMotionEvent.
 */
package com.FenroTix.io.entity;

public enum ScrollState {
    STOP, UP, DOWN
}
