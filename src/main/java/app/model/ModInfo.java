/*
 * Holds one mod's display data as built from a server post; every field is final except favorite.
 */
package app.model;

import java.util.List;

/** A mod as the app shows it; favorite follows the ids stored in the activity preferences. */
public final class ModInfo {
    public final int id;
    public final String title;
    public final String description;
    public final String imageUrl;
    public final List<ModFile> files;
    /**
     * RefreshTask writes this flag on the existing objects and then reposts the same list, so the
     * list is not rebuilt.
     */
    public boolean favorite;

    public ModInfo(int id, String title, String description, String imageUrl, List<ModFile> files, boolean favorite) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.files = files;
        this.favorite = favorite;
    }
}
