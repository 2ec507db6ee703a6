package com.FenroTix.io.utils;

/**
 * Placeholder for an uncaught-exception handler; AppApplication only declares a field of it.
 */
public class CrashHandler {
}
