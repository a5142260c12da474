/*
 * Maps one JSON file entry onto two final strings, which Gson fills through their serialized
 * names.
 */
package dev.welvavan.darripring.data.server.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

/**
 * One download file of a post, read from the JSON keys "name" and "url"; both are rejected when
 * null on construction.
 */
public final class ServerFile {
    @SerializedName("name")
    private final String name;
    @SerializedName("url")
    private final String url;

    public final String getName() {
        return this.name;
    }

    public final String getUrl() {
        return this.url;
    }

    /**
     * Gson finds no no-argument constructor and allocates the object without calling this one, so
     * these checks guard only direct Java calls.
     */
    public ServerFile(String name, String url) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(url, "url");
        this.name = name;
        this.url = url;
    }
}
