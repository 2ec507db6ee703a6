/*
 * Stand-in for DeviceLibrary (com.zy.devicelibrary), which is not served by a public registry:
 * it keeps the application context for device-information helpers.
 */
package com.zy.devicelibrary;

import android.app.Application;

public class UtilsApp {

    private static Application app;

    public static void init(Application application) {
        app = application;
    }
}
