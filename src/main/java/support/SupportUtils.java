/*
 * Static forwards to Kotlin's Result check and to NavHostFragment's lookup.
 */
package support;

import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import kotlin.ResultKt;

public final class SupportUtils {
    private SupportUtils() {
    }

    public static void throwOnFailure(Object result) {
        // Rethrows the exception held by a failed Result; a successful value passes silently.
        ResultKt.throwOnFailure(result);
    }

    public static NavController findNavController(Fragment fragment) {
        return NavHostFragment.findNavController(fragment);
    }
}
