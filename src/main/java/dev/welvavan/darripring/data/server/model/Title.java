/*
 * Holds a post's title text, which Gson reads from the "rendered" key of the "title" object that
 * ServerMod maps.
 */
package dev.welvavan.darripring.data.server.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class Title {
    @SerializedName("rendered")
    private final String title;

    public final String getTitle() {
        return this.title;
    }

    public Title(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }
}
