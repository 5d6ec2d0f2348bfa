/*
 * Both parts are truncated, not rounded: 125.7 seconds gives 125.7/60 = 2.095, so 2 minutes, and
 * 125.7 % 60 = 5.7, so 5 seconds, printed as 2:05.
 */
package com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.b;

import android.annotation.SuppressLint;

import b.e.b.f;
import b.e.b.m;

import java.util.Arrays;

/**
 * Formats a time given in seconds as minutes and seconds.
 */
public final class c_2 {
    public static final c_2 a = new c_2();

    @SuppressLint({"DefaultLocale"})
    public static final String a(float seconds) {
        m companion = m.a;
        // Minutes are not wrapped into hours, so 3725 seconds gives 62:05.
        String format = String.format("%d:%02d", Arrays.copyOf(new Object[]{Integer.valueOf((int) (seconds / 60.0f)), Integer.valueOf((int) (seconds % 60.0f))}, 2));
        f.a((Object) format, "java.lang.String.format(format, *args)");
        return format;
    }

    private c_2() {

    }
}
