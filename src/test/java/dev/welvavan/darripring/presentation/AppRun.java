/*
 * Builds AppDriver with no server, so the app uses whatever mods.base.url already holds, then
 * prints the title of each catalog row the RecyclerView has laid out.
 */
package dev.welvavan.darripring.presentation;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.moffan.hide.games.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Runs the app under Robolectric, its host here, against the server that mods.base.url names:
 * through the splash into the catalog, printing the titles the catalog shows. Not a test: see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {
    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver(null, "");
        app.openCatalog();
        RecyclerView list = app.activity.findViewById(R.id.recyclerModsMain);
        System.out.println("Catalog:");
        // Only rows laid out as children are printed, so a catalog longer than the screen is cut
        // off.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.textModItemTitle);
            System.out.println("  " + title.getText());
        }
        app.close();
    }
}
