/*
 * Starts the YandexMetrica analytics library when the application process is created, before any
 * activity runs, using the API key stored in the metrics_id string resource.
 */
package dev.welvavan.darripring.presentation;

import android.app.Application;

import com.yandex.metrica.YandexMetrica;
import com.yandex.metrica.YandexMetricaConfig;

import de.moffan.hide.games.R;

import kotlin.jvm.internal.Intrinsics;

public final class App extends Application {
    @Override
    public final void onCreate() {
        super.onCreate();
        YandexMetricaConfig build = YandexMetricaConfig.newConfigBuilder(getApplicationContext().getString(R.string.metrics_id)).build();
        Intrinsics.checkNotNullExpressionValue(build, "newConfigBuilder(applica…id))\n            .build()");
        YandexMetrica.activate(getApplicationContext(), build);
        // Lets the library record activity lifecycle events on its own.
        YandexMetrica.enableActivityAutoTracking(this);
    }
}
