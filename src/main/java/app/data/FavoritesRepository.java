/*
 * Exposes one static executor with a single worker thread, created when the class first loads;
 * tasks handed to it queue in submission order.
 */
package app.data;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Runs the refreshes of the favourite flags one after another. */
public final class FavoritesRepository {
    public static final ExecutorService refresher = Executors.newSingleThreadExecutor();

    private FavoritesRepository() {
    }
}
