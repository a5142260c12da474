package app.ui.modlist;

import androidx.lifecycle.r_2;
import androidx.lifecycle.z_2;

import java.util.List;

import model.ModInfo;

/* This is the storage container for the current list of mods for display */
public final class ModsViewModel extends z_2 {
    public final r_2<List<ModInfo>> mods = new r_2<>();
    /**
     * The same object as mods, exposed under a second name.
     */
    public final r_2 modsLive = mods;
}
