/*
 * Stand-in for the analytics SDK (the registry does not serve it): activation and activity
 * tracking are accepted and do nothing, so the app starts without the reporter.
 */
package com.yandex.metrica;

import android.app.Application;
import android.content.Context;

/**
 * Both calls do nothing here, whereas the real SDK starts reporting.
 */
public final class YandexMetrica {
    private YandexMetrica() {
    }

    public static void activate(Context context, YandexMetricaConfig config) {
    }

    public static void enableActivityAutoTracking(Application application) {
    }
}
