package dev.welvavan.darripring.data.server.model;

import kotlin.jvm.internal.Intrinsics;
import json.JsonName;

/**
 * Holds the rendered text read from the JSON field "rendered"; the constructor rejects null.
 */
public final class Description {
    @JsonName("rendered")
    private final String description;

    public final String getDescription() {
        return this.description;
    }

    public Description(String description) {
        Intrinsics.checkNotNullParameter(description, "description");
        this.description = description;
    }
}
