/*
 * Immutable pair of a file's display name and its download URL, both stored as given.
 */
package app.model;

/** A file of a mod that can be downloaded. */
public final class ModFile {
    public final String name;
    public final String url;

    public ModFile(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
