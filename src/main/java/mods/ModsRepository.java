/*
 * A static LiveData, so every screen that observes it sees the same list; it stays null until
 * first set.
 */
package mods;

import androidx.lifecycle.MutableLiveData;

import app.model.ModInfo;

import java.util.List;

/** The mods loaded from the server, shared by every screen. */
public final class ModsRepository {
    public static final MutableLiveData<List<ModInfo>> mods = new MutableLiveData<>();

    private ModsRepository() {
    }
}
