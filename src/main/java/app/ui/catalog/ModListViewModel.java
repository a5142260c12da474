/*
 * Holds the list in a LiveData that starts without a value, so getValue is null until something
 * sets it.
 */
package app.ui.catalog;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.ModInfo;

import java.util.List;

/** The mods the main catalog list shows. */
public final class ModListViewModel extends ViewModel {
    public final MutableLiveData<List<ModInfo>> mods = new MutableLiveData<>();
}
