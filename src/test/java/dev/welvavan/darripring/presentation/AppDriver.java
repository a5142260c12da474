/*
 * Test harness that starts the app: it optionally starts ModsServer on stubs/server, sets the
 * system property mods.base.url to the server's base URL plus a path, and clears the static
 * ModsRepository.mods LiveData. Only then does it build MainActivity through Robolectric. Tests
 * then use idle and await to run main-looper work, navController and shown to find what is on
 * screen, and close to tear everything down. The property and the static LiveData outlive any
 * single test, so each instance must be closed before the next is built.
 */
package dev.welvavan.darripring.presentation;

import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;
import androidx.navigation.fragment.NavHostFragment;

import de.moffan.hide.games.R;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import mods.ModsRepository;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import server.ModsServer;

/** Drives the app as a person would: the stand-in server, then MainActivity from its start. */
public final class AppDriver {
    public final ModsServer server;
    public final ActivityController<MainActivity> controller;
    public final MainActivity activity;

    /** Starts the stand-in server, points the app at its address plus basePath, and launches the app. */
    public AppDriver(String basePath) throws Exception {
        // The stubs folder is resolved against the working directory, so these tests must run from
        // the folder that holds stubs/server.
        this(ModsServer.start(Paths.get("stubs", "server").toAbsolutePath(), 0), basePath);
    }

    /** Launches the app; with a server, at its address plus basePath, else where mods.base.url says. */
    public AppDriver(ModsServer server, String basePath) throws ReflectiveOperationException {
        this.server = server;
        if (server != null) {
            // Set before the activity is built, so the app already sees the server's address
            // during startup.
            System.setProperty("mods.base.url", server.baseUrl() + basePath);
        }
        // Cleared before setup for the same reason: otherwise mods loaded in an earlier test would
        // already be present when this app starts.
        forgetLoadedMods();
        // setup() drives the activity through create, start, resume and becoming visible.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    /** The loaded mods live in a static LiveData: each run starts with it never set, as at the app's start. */
    private static void forgetLoadedMods() throws ReflectiveOperationException {
        // Reaches LiveData's private fields by name. Setting mData to the NOT_SET marker makes
        // getValue return null, and mVersion -1 is LiveData's start version, so observers added
        // later are not handed a stale value. If the library renames these fields,
        // getDeclaredField throws here.
        Field data = LiveData.class.getDeclaredField("mData");
        Field notSet = LiveData.class.getDeclaredField("NOT_SET");
        Field version = LiveData.class.getDeclaredField("mVersion");
        data.setAccessible(true);
        notSet.setAccessible(true);
        version.setAccessible(true);
        data.set(ModsRepository.mods, notSet.get(null));
        version.setInt(ModsRepository.mods, -1);
    }

    /** Stores favourite ids in MainActivity's preferences, as the app stores them ("3,17,"). */
    public static void storeFavorites(String ids) {
        // commit writes synchronously, so the ids are stored before an AppDriver built afterwards
        // reads them.
        RuntimeEnvironment.getApplication().getSharedPreferences(MainActivity.class.getName(), 0).edit()
                .putString("fav_mods", ids).commit();
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    /** Idles the main looper until done holds, or fails after timeoutMs. */
    public static void await(String what, BooleanSupplier done, long timeoutMs) throws InterruptedException {
        // Polls every 10 ms, idling the main looper each round so results that background work
        // posts to it are delivered.
        long deadline = System.currentTimeMillis() + timeoutMs;
        while (!done.getAsBoolean() && System.currentTimeMillis() < deadline) {
            idle();
            Thread.sleep(10);
        }
        // After the loop ends, one more idle and check let a condition that became true on the
        // last round still pass.
        idle();
        assertTrue("timed out waiting for " + what, done.getAsBoolean());
    }

    public NavController navController() {
        return Navigation.findNavController(activity, R.id.navHostMain);
    }

    /** The fragment shown by the host with the given id (navHostMain, or the catalog's navBaseFragment). */
    public Fragment shown(int hostId) {
        // The main host is found in the activity's fragment manager; any other host is nested
        // inside the fragment the main host shows, so the lookup recurses into that fragment's
        // child manager.
        NavHostFragment host = (NavHostFragment) (hostId == R.id.navHostMain ? activity.getSupportFragmentManager()
                : shown(R.id.navHostMain).getChildFragmentManager()).findFragmentById(hostId);
        // The primary navigation fragment is the destination the NavHostFragment currently shows.
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Waits out the splash and presses Continue. */
    public void continueFromSplash() throws InterruptedException {
        View next = activity.findViewById(R.id.buttonNext);
        // The Continue button becomes visible only when the splash has finished.
        await("the Continue button", () -> next.getVisibility() == View.VISIBLE, 15_000);
        assertTrue(next.performClick());
        idle();
    }

    /** Goes on from the splash and waits for the catalog's main list. */
    public void openCatalog() throws InterruptedException {
        continueFromSplash();
        await("the catalog list", () -> {
            // Looked up on every poll, since the catalog's list does not exist until the catalog
            // fragment is shown.
            View list = activity.findViewById(R.id.recyclerModsMain);
            return list != null && list.getVisibility() == View.VISIBLE;
        }, 15_000);
    }

    public void close() {
        // Moves the activity down through the lifecycle in order before the server stops.
        controller.pause().stop().destroy();
        if (server != null) {
            server.stop();
            // The property was set only when a server was given, so it is cleared only in that
            // case.
            System.clearProperty("mods.base.url");
        }
    }
}
