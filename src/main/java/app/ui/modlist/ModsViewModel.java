package app.ui.modlist;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.List;

import app.model.ModInfo;

/* This is the storage container for the current list of mods for display */
public final class ModsViewModel extends ViewModel {
    public final MutableLiveData<List<ModInfo>> mods = new MutableLiveData<>();
}
