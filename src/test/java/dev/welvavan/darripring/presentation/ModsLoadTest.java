/*
 * Checks what the app's start publishes in ModsRepository.mods without going past the splash. The
 * first test checks that ids arrive in the requested order, that favourite flags come from the
 * stored ids, and that image and file URLs are resolved against the server's base URL. The second
 * points the app at a path the server lacks and expects an error logged under ModsRepository, mods
 * left unset, and the app still usable.
 */
package dev.welvavan.darripring.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Log;

import app.model.ModInfo;

import de.moffan.hide.games.R;

import java.util.ArrayList;
import java.util.List;

import mods.ModsRepository;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The app's start asks the server for the mods of R.string.mods and publishes them in ModsRepository. */
@RunWith(RobolectricTestRunner.class)
public class ModsLoadTest {
    private AppDriver app;

    @After
    public void tearDown() {
        app.close();
    }

    @Test
    public void requestedModsArriveInOrderWithStoredFavourites() throws Exception {
        // Only 17 is stored, so only Sky Castle should be flagged favourite.
        AppDriver.storeFavorites("17,");
        app = new AppDriver("");
        // AppDriver reset mods to unset, so any non-null value comes from this start.
        AppDriver.await("the mods", () -> ModsRepository.mods.getValue() != null, 15_000);
        List<Integer> ids = new ArrayList<>();
        List<Integer> favorites = new ArrayList<>();
        for (ModInfo mod : ModsRepository.mods.getValue()) {
            ids.add(mod.id);
            if (mod.favorite) {
                favorites.add(mod.id);
            }
        }
        assertEquals(List.of(3, 17, 5, 8), ids);
        assertEquals(List.of(17), favorites);
        ModInfo stoneHouse = ModsRepository.mods.getValue().get(0);
        assertEquals("Stone House", stoneHouse.title);
        assertEquals("<p>A small <b>stone house</b> with a garden.</p>", stoneHouse.description);
        // The image path is resolved against the server's base URL.
        assertEquals(app.server.baseUrl() + "images/3.png", stoneHouse.imageUrl);
        assertEquals(2, stoneHouse.files.size());
        assertEquals("stone-house-night.zip", stoneHouse.files.get(1).name);
        assertEquals(app.server.baseUrl() + "files/stone-house-night.zip", stoneHouse.files.get(1).url);
        // The third mod, Empty Map (5), has no files.
        assertTrue(ModsRepository.mods.getValue().get(2).files.isEmpty());
    }

    @Test
    public void serverErrorIsLoggedAndTheAppRuns() throws Exception {
        // The "missing/" path is appended to the base URL, so the mods request reaches a path the
        // server does not serve.
        app = new AppDriver("missing/");
        AppDriver.await("the logged error", () -> !ShadowLog.getLogsForTag("ModsRepository").isEmpty(), 15_000);
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("ModsRepository").get(0).type);
        // On failure the reset value is never replaced, so mods stays null.
        assertNull(ModsRepository.mods.getValue());
        assertFalse(app.activity.isFinishing());
        // The splash still completes and Continue still opens the catalog without any mods.
        app.continueFromSplash();
        assertEquals(R.id.catalogFragment, app.navController().getCurrentDestination().getId());
    }
}
