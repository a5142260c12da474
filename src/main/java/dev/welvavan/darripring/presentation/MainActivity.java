/*
 * Shows the main layout and, on creation, fetches the mod list from the server. It builds a posts
 * URL from a base URL chosen by system language and the ids in the mods string resource, then
 * sends it through a Volley queue. A ModsResponseListener bound to this activity receives the
 * response body, and ErrorHandler receives failures. The queue is kept in a field so onDestroy can
 * stop it.
 */
package dev.welvavan.darripring.presentation;

import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import androidx.core.os.ConfigurationCompat;

import de.moffan.hide.games.R;

import kotlin.jvm.internal.Intrinsics;

import mods.ErrorHandler;
import mods.ModsResponseListener;

import app.callbacks.ObserverAdapter;

import requests.VolleyErrorListener;

import kotlin.text.Charsets;

import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

import java.util.Arrays;
import java.util.Locale;

public final class MainActivity extends AppCompatActivity {
    /** The queue this activity started; onDestroy stops its dispatcher threads. */
    private RequestQueue queue;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_main);
        String include = getString(R.string.mods);
        Intrinsics.checkNotNullExpressionValue(include, "getString(R.string.mods)");
        ModsResponseListener onResult = new ModsResponseListener(this);
        ErrorHandler onError = ErrorHandler.INSTANCE;
        Intrinsics.checkNotNullParameter(onError, "onError");
        Object[] formatArgs = new Object[2];
        // Reads the first locale of the system-wide configuration rather than the app's resources;
        // a missing locale or language leaves lowerLanguage null, and null selects the non-"ru"
        // string below.
        Locale locale = ConfigurationCompat.getLocales(Resources.getSystem().getConfiguration()).get(0);
        String lowerLanguage = null;
        String language;
        if (locale != null) {
            language = locale.getLanguage();
        } else {
            language = null;
        }
        if (language != null) {
            // Locale.ROOT keeps the lowering free of the device's own case rules, so "RU" and "ru"
            // both match "ru".
            lowerLanguage = language.toLowerCase(Locale.ROOT);
            Intrinsics.checkNotNullExpressionValue(lowerLanguage, "this as java.lang.String).toLowerCase(Locale.ROOT)");
        }
        byte[] decoded = Base64.decode(Intrinsics.areEqual(lowerLanguage, "ru") ? "ZWxldGVkaHR0cHM6Ly9sdWNreW1vZHMucnUvcnUvd3AtanNvbi93cC92Mi8="
                : "ZWxldGVkaHR0cHM6Ly9sdWNreW1vZHMucnUvd3AtanNvbi93cC92Mi8=", Base64.URL_SAFE);
        Intrinsics.checkNotNullExpressionValue(decoded, "decode(baseUrl, Base64.URL_SAFE)");
        // The decoded value carries a 6-character prefix in front of the base URL
        String baseUrl = new String(decoded, Charsets.UTF_8).substring(6);
        Intrinsics.checkNotNullExpressionValue(baseUrl, "this as java.lang.String).substring(startIndex)");
        // When the "mods.base.url" system property is set, it replaces the decoded base URL.
        baseUrl = System.getProperty("mods.base.url", baseUrl);
        formatArgs[0] = baseUrl;
        formatArgs[1] = include;
        // With a base ending in "/" and include "12,34", this yields
        // "<base>posts?include=12,34&per_page=100&orderby=include".
        String url = String.format("%sposts?include=%s&per_page=100&orderby=include", Arrays.copyOf(formatArgs, 2));
        Intrinsics.checkNotNullExpressionValue(url, "format(format, *args)");
        // The StringRequest constructor without a method argument sends a GET.
        Request request = new StringRequest(url, new ObserverAdapter(onResult, 1), new VolleyErrorListener(onError));
        RequestQueue queue = Volley.newRequestQueue(this);
        this.queue = queue;
        // Adds the request to the queue
        // Cacheable requests go through the cache queue first; the others go straight to the
        // network queue.
        queue.add(request);
    }

    @Override
    public final void onDestroy() {
        // A recreated activity starts its own queue, so this one's threads end here.
        queue.stop();
        super.onDestroy();
    }
}
