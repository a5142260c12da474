/*
 * Selects the mod shown on the mod page from the full list: each time the list arrives, it posts
 * the entry with the requested id and resets the download state to READY_TO_LOAD.
 */
package app.mod;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.model.ModInfo;

import checks.NullChecks;

import java.util.Iterator;
import java.util.List;

public final class ModSelectObserver implements Observer {
    public final ModViewModel viewModel;
    public final int modId;

    public ModSelectObserver(ModViewModel modViewModel, int i) {
        this.viewModel = modViewModel;
        this.modId = i;
    }

    @Override
    public final void onChanged(Object value) {
        ModViewModel viewModel = this.viewModel;
        int modId = this.modId;

        List list = (List) value;

        NullChecks.checkParameter(viewModel, "this$0");

        MutableLiveData<ModInfo> modDetail = viewModel.modDetailSource;

        NullChecks.checkValue(list, "allMods");

        // Publishes the first mod with the requested id, or null when none matches.
        ModInfo found = null;
        // For modId 7 and ids 3, 7, 7 the loop stops at the first 7; an empty list posts null.
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ModInfo modInfo = (ModInfo) it.next();

            int id = modInfo.id;
            if (id == modId) {
                found = modInfo;
                break;
            }
        }

        modDetail.postValue(found);

        // The reset happens on every delivery, even when the selected mod did not change.
        viewModel.downloadStateSource.postValue(DownloadState.READY_TO_LOAD);
    }
}
