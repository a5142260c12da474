/*
 * Mod page behaviour reached from the catalog: opens a mod by its row position, checks its title,
 * description, image, favourite toggle and action button, and follows the favourite toggle through
 * storage. The toggle stores ids as a comma-ended list under "fav_mods" in the activity's
 * preferences. stored reads that list back, and favouritesShown reads it back through the
 * favourites tab. The last test calls Extensions.favoriteIds on an activity that is built but not
 * set up, with no AppDriver.
 */
package dev.welvavan.darripring.presentation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import de.moffan.hide.games.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import util.Extensions;

/** The mod page and its favourite toggle, reached from the catalog. */
@RunWith(RobolectricTestRunner.class)
public class ModPageTest {
    private AppDriver app;

    @After
    public void tearDown() {
        // The check is needed because favoriteIdsReadsTheStoredForms never assigns app.
        if (app != null) {
            app.close();
        }
    }

    /** Opens the mod at position in the main list and waits for its title. */
    private void openFromCatalog(int position) throws InterruptedException {
        RecyclerView list = app.activity.findViewById(R.id.recyclerModsMain);
        assertTrue(list.getChildAt(position).performClick());
        // Waits for the title to have text, not just for the view to exist, since the text is
        // filled in after the page appears.
        AppDriver.await("the mod page", () -> {
            TextView title = app.activity.findViewById(R.id.textModTitle);
            return title != null && title.getText().length() > 0;
        }, 15_000);
    }

    private String stored() {
        // Gives "" when nothing has been stored yet.
        return app.activity.getPreferences(0).getString("fav_mods", "");
    }

    /** Goes back to the catalog, shows the favourites tab and returns its titles. */
    private List<String> favouritesShown() throws InterruptedException {
        // Goes back from the mod page to the catalog first, since the tab bar belongs to the
        // catalog.
        assertTrue(app.activity.findViewById(R.id.imageBack).performClick());
        AppDriver.idle();
        assertTrue(app.activity.findViewById(R.id.bottomNavigationView).findViewById(R.id.catalogFavoriteFragment).performClick());
        AppDriver.await("the favourites", () -> {
            View list = app.activity.findViewById(R.id.recyclerModsFavorite);
            return list != null && list.getVisibility() == View.VISIBLE;
        }, 15_000);
        RecyclerView list = app.activity.findViewById(R.id.recyclerModsFavorite);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.textModItemFavoriteTitle)).getText().toString());
        }
        return titles;
    }

    @Test
    public void modPageShowsTheModAndGoesBackUp() throws Exception {
        // Storing "3," makes Stone House a favourite, so its toggle starts checked.
        AppDriver.storeFavorites("3,");
        app = new AppDriver("");
        app.openCatalog();
        openFromCatalog(0);
        assertEquals("Stone House", ((TextView) app.activity.findViewById(R.id.textModTitle)).getText().toString());
        assertEquals("A small stone house with a garden.",
                ((TextView) app.activity.findViewById(R.id.textModDescription)).getText().toString().trim());
        assertTrue(((ToggleButton) app.activity.findViewById(R.id.buttonFav)).isChecked());
        assertEquals(View.VISIBLE, app.activity.findViewById(R.id.buttonMod).getVisibility());
        ImageView image = app.activity.findViewById(R.id.imageMod);
        AppDriver.await("the image", () -> image.getDrawable() != null, 15_000);
        assertTrue(app.activity.findViewById(R.id.imageBack).performClick());
        AppDriver.idle();
        assertEquals(R.id.catalogFragment, app.navController().getCurrentDestination().getId());
    }

    @Test
    public void modWithoutFilesHidesTheActionButton() throws Exception {
        app = new AppDriver("");
        app.openCatalog();
        // Position 2 is Empty Map, the mod whose file list is empty.
        openFromCatalog(2);
        assertEquals("Empty Map", ((TextView) app.activity.findViewById(R.id.textModTitle)).getText().toString());
        // With no files, the action button is GONE rather than INVISIBLE.
        assertEquals(View.GONE, app.activity.findViewById(R.id.buttonMod).getVisibility());
    }

    @Test
    public void favouriteToggleStoresTheIdAndTheFavouritesTabFollows() throws Exception {
        AppDriver.storeFavorites("3,");
        app = new AppDriver("");
        app.openCatalog();
        // Position 1 is Sky Castle (id 17), which is not stored, so the toggle starts unchecked.
        openFromCatalog(1);
        ToggleButton favorite = app.activity.findViewById(R.id.buttonFav);
        assertFalse(favorite.isChecked());
        favorite.performClick();
        // Checking appends the id with its comma: "3," becomes "3,17,".
        assertEquals("3,17,", stored());
        assertEquals(List.of("Stone House", "Sky Castle"), favouritesShown());

        // Row 1 of the favourites list, in catalog order, is Sky Castle.
        assertTrue(((RecyclerView) app.activity.findViewById(R.id.recyclerModsFavorite)).getChildAt(1).performClick());
        AppDriver.await("the mod page", () -> app.activity.findViewById(R.id.buttonFav) != null, 15_000);
        ToggleButton again = app.activity.findViewById(R.id.buttonFav);
        assertTrue(again.isChecked());
        again.performClick();
        // Unchecking removes only that id, leaving "3,", and the favourites tab drops Sky Castle.
        assertEquals("3,", stored());
        assertEquals(List.of("Stone House"), favouritesShown());
    }

    @Test
    public void favoriteIdsReadsTheStoredForms() {
        // The activity is only built, not set up, which is enough for reading its preferences.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).get();
        // Nothing stored gives an empty list.
        assertEquals(List.of(), Extensions.favoriteIds(activity));
        activity.getPreferences(0).edit().putString("fav_mods", "3,17,").commit();
        // The trailing comma adds no entry: "3,17," parses to 3 and 17.
        assertEquals(List.of(3, 17), Extensions.favoriteIds(activity));
    }
}
