/*
 * Adapts Volley's error callback to a Kotlin-style one-argument function and drops the function's
 * return value.
 */
package requests;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import functions.Func1;

/** Hands a failed request's error to onError. */
public final class VolleyErrorListener implements Response.ErrorListener {
    public final Func1 onError;

    public VolleyErrorListener(Func1 onError) {
        this.onError = onError;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        // The VolleyError is passed on as is; ErrorHandler, for one, casts it to Throwable.
        this.onError.invoke(error);
    }
}
