package com.FenroTix.io.config;

/**
 * Values kept for the life of the process.
 */
public class AppConstants {

    /**
     * True until the first upgrade check of this process has run.
     */
    public static boolean FIRST_UP_DATA = true;
}
