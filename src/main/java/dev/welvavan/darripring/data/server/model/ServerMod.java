/*
 * Maps one post from the server's JSON onto a mod: a numeric id, title and content wrappers, a
 * featured image URL and the box of download files. Each field's JSON key comes from its
 * SerializedName, so renaming a Java field does not change parsing.
 */
package dev.welvavan.darripring.data.server.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class ServerMod {
    @SerializedName("content")
    private final Description description;
    @SerializedName("meta_box")
    private final FilesBox filesBox;
    @SerializedName("id")
    private final int id;
    @SerializedName("jetpack_featured_media_url")
    private final String imageUrl;
    @SerializedName("title")
    private final Title title;

    public final Description getDescription() {
        return this.description;
    }

    public final FilesBox getFilesBox() {
        return this.filesBox;
    }

    public final int getId() {
        return this.id;
    }

    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final Title getTitle() {
        return this.title;
    }

    /**
     * These null checks run only when code calls this constructor, and imageUrl is the one
     * reference they leave unchecked, so it may be null.
     */
    public ServerMod(int id, Title title, Description description, String imageUrl, FilesBox filesBox) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(filesBox, "filesBox");
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.filesBox = filesBox;
    }
}
