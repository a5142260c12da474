/*
 * Holds one rendered text value that Gson reads from a JSON object's "rendered" key; ServerMod
 * uses it for a post's "content" field.
 */
package dev.welvavan.darripring.data.server.model;

import kotlin.jvm.internal.Intrinsics;
import com.google.gson.annotations.SerializedName;

public final class Description {
    @SerializedName("rendered")
    private final String description;

    public final String getDescription() {
        return this.description;
    }

    public Description(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
    }
}
