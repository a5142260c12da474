/*
 * Navigates the activity's main host straight to the mod destination, passing the mod's id under
 * modId.
 */
package views;

import android.app.Activity;
import android.os.Bundle;

import androidx.navigation.Navigation;

import app.model.ModInfo;

import de.moffan.hide.games.R;

public final class ViewHelpers {
    private ViewHelpers() {
    }

    /** Opens the mod's page in the activity's navigation host. */
    public static void openMod(Activity activity, ModInfo modInfo) {
        Bundle arguments = new Bundle();
        arguments.putInt("modId", modInfo.id);
        // Only the id goes into the bundle, not the ModInfo object.
        Navigation.findNavController(activity, R.id.navHostMain).navigate(R.id.modFragment, arguments);
    }
}
