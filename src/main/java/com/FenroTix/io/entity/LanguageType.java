/*
 * Defines four int codes, 0 to 3, for the language choice, held as plain constants rather than an
 * enum.
 */
package com.FenroTix.io.entity;

public class LanguageType {

    public static final int LANGUAGE_FOLLOW_SYSTEM = 0;
    public static final int LANGUAGE_EN = 1;
    public static final int LANGUAGE_CHINESE_SIMPLIFIED = 2;
    public static final int LANGUAGE_CHINESE_TRADITIONAL = 3;


}
