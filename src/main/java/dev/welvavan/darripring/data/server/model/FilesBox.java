/*
 * Wraps the ServerFile list that Gson reads from a "download_files" key; ServerMod gets this
 * object from the post's "meta_box" field.
 */
package dev.welvavan.darripring.data.server.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class FilesBox {
    @SerializedName("download_files")
    private final List<ServerFile> files;

    public final List<ServerFile> getFiles() {
        return this.files;
    }

    public FilesBox(List<ServerFile> files) {
        Intrinsics.checkNotNullParameter(files, "files");
        this.files = files;
    }
}
