/*
 * Drives the mod page's download flow under Robolectric against the test server: each test opens
 * the catalog's first mod, then walks DownloadState from READY_TO_LOAD through LOADING,
 * READY_TO_UNPACK, UNPACKING, READY_TO_CHECK and CHECKING to READY_TO_OPEN. At each step it checks
 * which of the action button, progress bar and status text is visible. The helpers share app, page
 * and vm, so every test must call openStoneHouse before any of them. State is read from the page's
 * ModViewModel, and a running job from the static ModCoroutineScope.job. close() runs after every
 * test, even a failed one, and undoes whatever the test set up.
 */
package app.mod;

import static app.mod.DownloadState.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.drawable.*;
import android.net.Uri;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;
import app.model.ModFile;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.sun.net.httpserver.HttpServer;
import de.moffan.hide.games.R;
import dev.welvavan.darripring.presentation.AppDriver;
import dev.welvavan.darripring.presentation.mod.ModFragment;
import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.CountDownLatch;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ModDownloadTest {
    private AppDriver app;
    private ModFragment page;
    private ModViewModel vm;
    /**
     * A second HTTP server that only the cancelled-download test creates; its handler sends ten
     * bytes and then blocks on release.
     */
    private HttpServer slow;
    /**
     * The slow handler waits on this latch before sending the rest; it is counted down both in the
     * test and in close, so the handler thread is never left waiting.
     */
    private final CountDownLatch release = new CountDownLatch(1);

    /**
     * Releases the latch before stopping the server so a blocked handler can finish; stop(0) then
     * closes without waiting for open exchanges. The null checks cover tests that never create the
     * slow server and setups that fail before app is assigned.
     */
    @After
    public void close() {
        release.countDown();
        if (slow != null) slow.stop(0);
        if (app != null) app.close();
    }

    /** Opens Stone House, the catalog's first row, and waits for its Download button. */
    private void openStoneHouse() throws Exception {
        // An empty basePath points the app at the server's base URL itself.
        app = new AppDriver("");
        app.openCatalog();
        RecyclerView rows = app.activity.findViewById(R.id.recyclerModsMain);
        // Rows appear only after the catalog has loaded from the server, so this polls instead of
        // reading at once.
        AppDriver.await("catalog rows", () -> rows.getChildCount() > 0, 15_000);
        // performClick returns true only if a click listener handled it, so the assert also proves
        // the row's button is wired.
        assertTrue(rows.getChildAt(0).findViewById(R.id.buttonModItem).performClick());
        AppDriver.idle();
        // The cast fails fast if the click did not bring the mod page into the main host.
        page = (ModFragment) app.shown(R.id.navHostMain);
        vm = page.getViewModel();
        awaitReady(READY_TO_LOAD, "Download");
        assertEquals("Stone House", text(R.id.textModTitle));
    }

    /**
     * Generic so callers choose the view type; requireView throws if the page has no view, so this
     * is valid only while the fragment is shown.
     */
    private <T extends View> T view(int id) {
        return page.requireView().findViewById(id);
    }

    private String text(int id) {
        return this.<TextView>view(id).getText().toString();
    }

    /**
     * Idling after the click runs the work the click posted (state changes, dialogs, navigation)
     * before the caller asserts.
     */
    private void click(int id) {
        assertTrue(view(id).performClick());
        AppDriver.idle();
    }

    /** A ready state shows the labelled button and hides the progress. */
    private void awaitReady(DownloadState state, String label) throws InterruptedException {
        // Enum constants, so identity comparison is exact; the label and visibility checks run
        // only once the state has been reached.
        AppDriver.await(state.name(), () -> vm.downloadState.getValue() == state, 15_000);
        assertEquals(label, text(R.id.buttonMod));
        assertEquals(View.VISIBLE, view(R.id.buttonMod).getVisibility());
        // The progress bar is INVISIBLE rather than GONE, so it keeps its place in the layout.
        assertEquals(View.INVISIBLE, view(R.id.progressMod).getVisibility());
    }

    /** After an optional click on the action button, a running state shows the progress only. */
    private void assertRunning(DownloadState running, boolean click) {
        // Pass false when the state was entered without the button, as when a pick from the file
        // dialog starts LOADING.
        if (click) click(R.id.buttonMod);
        assertEquals(running, vm.downloadState.getValue());
        assertEquals(View.VISIBLE, view(R.id.progressMod).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.textModStatus).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.buttonMod).getVisibility());
    }

    private void leave() throws InterruptedException {
        click(R.id.imageBack);
        // Clicking back starts the navigation; the page counts as left only once the fragment is
        // detached.
        AppDriver.await("the mod page left", () -> !page.isAdded(), 15_000);
    }

    /** Download's click opens the file dialog; its listFiles holds one button per file. */
    private AlertDialog openFileDialog() {
        click(R.id.buttonMod);
        // Robolectric keeps the most recently shown dialog, which is the one the Download click
        // opened.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    /** Whether a shape in d has tint color, as MaterialButton.setBackgroundColor sets it. */
    private static boolean tinted(Drawable d, int color) {
        if (d instanceof MaterialShapeDrawable) {
            ColorStateList tint = ((MaterialShapeDrawable) d).getTintList();
            return tint != null && tint.getDefaultColor() == color;
        }
        if (d instanceof DrawableWrapper) return tinted(((DrawableWrapper) d).getDrawable(), color);
        boolean any = false;
        for (int i = 0; d instanceof LayerDrawable && i < ((LayerDrawable) d).getNumberOfLayers(); i++) {
            any |= tinted(((LayerDrawable) d).getDrawable(i), color);
        }
        return any;
    }

    /** Hands file to the file dialog's DownloadDialogLambda; the dialog closes. */
    private void pick(ModFile file) {
        // The ModFile is passed straight to DownloadDialogLambda instead of clicking a list row,
        // so a test can offer names the server never lists.
        AlertDialog dialog = openFileDialog();
        new DownloadDialogLambda(page, dialog).invoke(file);
        AppDriver.idle();
        // The file name is the assert message, so a failure shows which pick left the dialog open.
        assertFalse(file.name, dialog.isShowing());
    }

    @Test
    public void newUserDownloadsSecondFileThenUnpacksChecksAndPlays() throws Exception {
        openStoneHouse();
        RecyclerView files = openFileDialog().findViewById(R.id.listFiles);
        // Stone House lists two files, so the dialog's list has two rows.
        assertEquals(2, files.getChildCount());
        TextView night = (TextView) files.getChildAt(1);
        assertEquals("stone-house-night.zip", night.getText().toString());
        // Clicking the second row both closes the dialog and starts the download.
        assertTrue(night.performClick());
        AppDriver.idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        awaitReady(READY_TO_UNPACK, "Unpack");
        // A finished download leaves the bar at 100 and the status text "100%".
        assertEquals(100, this.<ProgressBar>view(R.id.progressMod).getProgress());
        assertEquals("100%", text(R.id.textModStatus));
        // The download is saved in downloadDir under the name the server lists.
        File file = new File(vm.downloadDir, "stone-house-night.zip");

        // Each click moves a ready state to its running state, which then moves on by itself to
        // the next ready state.
        assertRunning(UNPACKING, true);
        awaitReady(READY_TO_CHECK, "Check");
        assertRunning(CHECKING, true);
        awaitReady(READY_TO_OPEN, "Play");
        // Only the Play state tints the button background with the mariner color.
        assertTrue(tinted(view(R.id.buttonMod).getBackground(), page.requireContext().getColor(R.color.mariner)));

        click(R.id.buttonMod);
        // Robolectric records the Intent the Play click started instead of launching anything.
        Intent intent = shadowOf(app.activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The VIEW Intent's data is the import URI with the downloaded file's path appended.
        assertEquals(Uri.parse("minecraft://?import=" + file.getPath()), intent.getData());
        // The saved file must match the served file byte for byte, so the download wrote what the
        // server sent unchanged.
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/files", file.getName())),
                Files.readAllBytes(file.toPath()));
    }

    @Test
    public void fileDialogDownloadsOnlyNamesInsideTheDownloadFolder() throws Exception {
        openStoneHouse();
        // Every pick uses a working URL, so only the file name decides whether a download starts.
        String url = app.server.baseUrl() + "files/stone-house.zip";
        // "../x.zip" would resolve into downloadDir's parent, and an empty name would resolve to
        // the folder itself; both must be refused.
        for (String name : new String[] {"../x.zip", ""}) {
            pick(new ModFile(name, url));
            // A refused pick leaves the state at READY_TO_LOAD and selectedMod unset.
            assertEquals(name, READY_TO_LOAD, vm.downloadState.getValue());
            assertNull(name, vm.selectedMod);
        }
        // The name that climbs out of the folder must not have written a file in downloadDir's
        // parent.
        assertFalse(new File(new File(vm.downloadDir).getParentFile(), "x.zip").exists());
        // A plain name, with the same URL, downloads normally and is saved inside downloadDir.
        pick(new ModFile("inside.zip", url));
        awaitReady(READY_TO_UNPACK, "Unpack");
        assertTrue(new File(vm.downloadDir, "inside.zip").isFile());
    }

    @Test
    public void onlyTheLastProgressCallMovesToReadyToUnpack() throws Exception {
        openStoneHouse();
        // Calls the callback directly with (bytes done, total): 512 of 2048 gives 512 * 100 / 2048
        // = 25 percent.
        ProgressCallback last = new ProgressCallback(vm);
        last.invoke(512L, 2048L);
        AppDriver.idle();
        assertEquals(25, this.<ProgressBar>view(R.id.progressMod).getProgress());
        // A partial call updates the bar but does not change the state.
        assertEquals(READY_TO_LOAD, vm.downloadState.getValue());
        // Only when the bytes done reach the total does the state move on to READY_TO_UNPACK.
        last.invoke(2048L, 2048L);
        awaitReady(READY_TO_UNPACK, "Unpack");
    }

    @Test
    public void leavingTheModPageCancelsTheRunningUnpack() throws Exception {
        openStoneHouse();
        pick(new ModFile("a.zip", app.server.baseUrl() + "files/stone-house.zip"));
        awaitReady(READY_TO_UNPACK, "Unpack");
        // Unpacking is started and still running when the page is left.
        assertRunning(UNPACKING, true);
        leave();
        // The job is static, so it can be inspected after the fragment is gone.
        AppDriver.await("the unpack job ended", () -> ModCoroutineScope.job.isCompleted(), 15_000);
        assertTrue(ModCoroutineScope.job.isCancelled());
        // A cancelled unpack leaves the state at UNPACKING with progress below 100, showing the
        // job stopped partway rather than finishing.
        assertEquals(UNPACKING, vm.downloadState.getValue());
        assertTrue(vm.progress.getValue() < 100);
    }

    @Test
    public void leavingTheModPageCancelsTheRunningDownload() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when the URL is built.
        slow = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        slow.createContext("/", exchange -> {
            // The declared length is 1000 while only 10 bytes are sent before the wait, so the
            // download reports 10 * 100 / 1000 = 1 percent.
            exchange.sendResponseHeaders(200, 1000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[10]);
                out.flush();
                // Blocks the response here, so the download stays in LOADING while the test leaves
                // the page.
                release.await();
                out.write(new byte[990]);
            } catch (InterruptedException e) {
            }
        });
        slow.start();
        openStoneHouse();
        pick(new ModFile("slow.zip", "http://127.0.0.1:" + slow.getAddress().getPort() + "/slow.zip"));
        // Waits for the first partial progress report, so the download is known to be running.
        AppDriver.await("1%", () -> Integer.valueOf(1).equals(vm.progress.getValue()), 15_000);
        // No click: the pick already started LOADING.
        assertRunning(LOADING, false);
        assertEquals("1%", text(R.id.textModStatus));
        leave();
        // Releasing after leaving lets the response end, so the cancelled job can complete.
        release.countDown();
        AppDriver.await("the download job ended", () -> ModCoroutineScope.job.isCompleted(), 15_000);
        // The state stays at LOADING instead of reaching READY_TO_UNPACK, so the cancelled job
        // wrote no further state.
        assertEquals(LOADING, vm.downloadState.getValue());
    }
}
