/*
 * Turns a JSON response string into ModInfo objects. Gson parses an array of posts, each post's
 * files become ModFiles and favourites are marked from the stored ids. The finished list then
 * replaces the repository's value.
 */
package mods;

import app.model.ModFile;
import app.model.ModInfo;

import com.google.gson.Gson;

import dev.welvavan.darripring.data.server.model.ServerFile;
import dev.welvavan.darripring.data.server.model.ServerMod;
import dev.welvavan.darripring.presentation.MainActivity;

import functions.Func1;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import runtime.LambdaBase;

import util.Extensions;

/** Parses the server's posts and publishes them as ModInfo in ModsRepository.mods. */
public final class ModsResponseListener extends LambdaBase implements Func1 {
    /**
     * One Gson instance serves all listeners; a Gson object can be used from several threads at
     * once.
     */
    private static final Gson GSON = new Gson();

    public final MainActivity activity;

    public ModsResponseListener(MainActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object response) {
        ServerMod[] posts = GSON.fromJson((String) response, ServerMod[].class);
        // Read once per response, so every post is checked against the same id list.
        List<Integer> favoriteIds = Extensions.favoriteIds(this.activity);
        List<ModInfo> list = new ArrayList<>();
        for (ServerMod post : posts) {
            List<ModFile> files = new ArrayList<>();
            for (ServerFile file : post.getFilesBox().getFiles()) {
                files.add(new ModFile(file.getName(), file.getUrl()));
            }
            list.add(new ModInfo(post.getId(), post.getTitle().getTitle(), post.getDescription().getDescription(),
                    post.getImageUrl(), files, favoriteIds.contains(post.getId())));
        }
        // postValue works from any thread, and observers get the list on the main thread.
        ModsRepository.mods.postValue(list);
        return Unit.INSTANCE;
    }
}
