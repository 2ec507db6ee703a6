/*
 * Stand-in for KLineLib (com.icechao.klinelib), which is not served by a public registry: the
 * chart's shared settings.
 */
package com.icechao.klinelib.utils;

public class Constants {

    private static int[] klineMa = {5, 10, 20, 30};

    /** The periods (in candles) of the four moving-average lines. */
    public static void setKlineMa(int ma1, int ma2, int ma3, int ma4) {
        klineMa = new int[]{ma1, ma2, ma3, ma4};
    }

    public static int[] getKlineMa() {
        return klineMa.clone();
    }
}
