/*
 * Reacts to the favourite toggle on the mod page by adding or removing the shown mod's id in the
 * stored favourites, asking FavoritesRepository to refresh, and copying the new state onto the
 * ModInfo. Nothing happens while the view model has no mod detail.
 */
package app.mod;

import android.app.Activity;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.data.FavoritesRepository;
import app.model.ModInfo;

import checks.NullChecks;

import dev.welvavan.darripring.presentation.mod.ModFragment;

import java.util.List;

import kotlin.jvm.internal.TypeIntrinsics;

import tasks.RefreshTask;

import util.Extensions;

public final class FavoriteCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ModFragment fragment;

    public FavoriteCheckListener(ModFragment modFragment) {
        this.fragment = modFragment;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        ModFragment fragment = this.fragment;
        NullChecks.checkParameter(fragment, "this$0");
        ModViewModel viewModel = fragment.getViewModel();

        Activity activity = fragment.requireActivity();

        ModInfo modInfo = (ModInfo) viewModel.modDetail.getValue();

        if (modInfo != null) {
            List list;
            SharedPreferences preferences;
            StringBuilder sb;
            SharedPreferences.Editor edit;
            int id;

            // Favourite ids are stored as a comma-separated list in the activity preferences.
            if (isChecked) {
                id = modInfo.id;

                // The int id is boxed for contains, so matching uses Integer equality against the
                // stored ids.
                list = TypeIntrinsics.asMutableList(Extensions.favoriteIds(activity));

                if (!list.contains(id)) {
                    list.add(Integer.valueOf(id));

                    // Mode 0 is MODE_PRIVATE, and getPreferences reads a file tied to this
                    // activity, so the favourites are only visible through the same activity.
                    preferences = activity.getPreferences(0);

                    sb = new StringBuilder();

                    // Each id is written followed by a comma, so ids 3 and 7 become "3,7," and an
                    // empty list becomes an empty string.
                    for (Object modId : list) {
                        sb.append(((Number) modId).intValue());
                        sb.append(",");
                    }

                    edit = preferences.edit();

                    edit.putString("fav_mods", sb.toString());
                    edit.apply();
                }

                // The refresh is submitted even when the id was already stored and nothing was
                // written.
                FavoritesRepository.refresher.submit(new RefreshTask(activity));
            } else {
                id = modInfo.id;

                list = TypeIntrinsics.asMutableList(Extensions.favoriteIds(activity));

                if (list.contains(id)) {
                    // Boxing the id selects List.remove(Object), which removes the value; a plain
                    // int would select remove(int) and delete by index.
                    list.remove(Integer.valueOf(id));

                    preferences = activity.getPreferences(0);

                    sb = new StringBuilder();

                    for (Object modId : list) {
                        sb.append(((Number) modId).intValue());
                        sb.append(",");
                    }

                    edit = preferences.edit();

                    edit.putString("fav_mods", sb.toString());
                    edit.apply();
                }

                FavoritesRepository.refresher.submit(new RefreshTask(activity));
            }

            modInfo.favorite = isChecked;
        }
    }
}
