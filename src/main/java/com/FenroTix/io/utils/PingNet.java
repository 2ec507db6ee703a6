/*
 * ping3 blocks its thread for up to about nine seconds, opening three TCP connections to the host
 * and port of the saved chain node URL. killPing sets a volatile flag that is checked before each
 * attempt and before posting, so a cancelled run posts nothing. Each new ping3 clears the flag.
 */
package com.FenroTix.io.utils;

import android.net.Uri;

import com.FenroTix.io.entity.Event;

import org.greenrobot.eventbus.EventBus;

import java.net.InetSocketAddress;
import java.net.Socket;

/**
 * Measures how fast the current chain node answers: the mean time of three connections to it,
 * posted as Event("netPing", milliseconds).
 */
public class PingNet {

    private static volatile boolean killed;

    public static void ping3() {
        killed = false;
        Uri uri = Uri.parse(SpUtil.getChainNet().getChainNet());
        String host = uri.getHost();
        // A URL without a host ends the run with no event posted.
        if (host == null) {
            return;
        }
        // Without an explicit port, https uses 443 and any other scheme 80.
        int port = uri.getPort() != -1 ? uri.getPort() : ("https".equals(uri.getScheme()) ? 443 : 80);
        long total = 0;
        for (int i = 0; i < 3; i++) {
            if (killed) {
                return;
            }
            long start = System.currentTimeMillis();
            try (Socket socket = new Socket()) {
                socket.connect(new InetSocketAddress(host, port), 3000);
            } catch (Exception e) {
                // A failed or timed-out attempt counts as the full 3000 ms, so attempts of 120,
                // failed and 180 ms average to (120+3000+180)/3 = 1100.
                total += 3000;
                continue;
            }
            total += System.currentTimeMillis() - start;
        }
        if (!killed) {
            EventBus.getDefault().post(new Event("netPing", String.valueOf(total / 3)));
        }
    }

    public static void killPing() {
        killed = true;
    }
}
