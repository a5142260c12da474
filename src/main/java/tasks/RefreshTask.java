/*
 * Re-marks favourites on the mods of the shared list in place from the stored ids, then posts the
 * same list object so observers run again.
 */
package tasks;

import android.app.Activity;

import app.model.ModInfo;

import java.util.List;

import mods.ModsRepository;

import util.Extensions;

/** Sets each loaded mod's favourite flag from the stored ids and publishes the list again. */
public final class RefreshTask implements Runnable {
    public final Activity activity;

    public RefreshTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        List<Integer> favoriteIds = Extensions.favoriteIds(this.activity);
        List<ModInfo> mods = ModsRepository.mods.getValue();
        // Before the first load the value is null, and nothing happens.
        if (mods != null) {
            for (ModInfo mod : mods) {
                mod.favorite = favoriteIds.contains(mod.id);
            }
            ModsRepository.mods.postValue(mods);
        }
    }
}
