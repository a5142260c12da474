/*
 * Helper statics: one parses the favourite ids from the activity's private preferences, the other
 * returns Coil's shared image loader.
 */
package util;

import android.app.Activity;
import android.content.Context;

import coil.Coil;
import coil.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public final class Extensions {
    private Extensions() {
    }

    /** The favourite ids stored in the activity preferences as "3,17,"; nothing stored gives none. */
    public static List<Integer> favoriteIds(Activity activity) {
        String stored = activity.getPreferences(0).getString("fav_mods", "");
        List<Integer> ids = new ArrayList<>();
        // split drops trailing empty pieces, and the check skips empty ones between adjacent
        // commas; a non-numeric piece makes Integer.valueOf throw NumberFormatException.
        for (String id : stored.split(",")) {
            if (!id.isEmpty()) {
                ids.add(Integer.valueOf(id));
            }
        }
        return ids;
    }

    public static ImageLoader imageLoader(Context context) {
        return Coil.imageLoader(context);
    }
}
