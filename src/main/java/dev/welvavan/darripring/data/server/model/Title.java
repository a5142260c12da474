package dev.welvavan.darripring.data.server.model;

import kotlin.jvm.internal.Intrinsics;
import json.JsonName;

/**
 * Rendered title text from the JSON "rendered" field; null is rejected on construction.
 */
public final class Title {
    @JsonName("rendered")
    private final String title;

    public final String getTitle() {
        return this.title;
    }

    public Title(String title) {
        Intrinsics.checkNotNullParameter(title, "title");
        this.title = title;
    }
}
