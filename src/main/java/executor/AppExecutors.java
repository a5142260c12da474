package executor;

import androidx.lifecycle.Observer;

import mods.ModsRepository;

/** Hands the loaded mods to an observer: it is subscribed to ModsRepository.mods for good. */
public final class AppExecutors {
    public static final AppExecutors databaseExecutor = new AppExecutors();

    public final void execute(Observer observer) {
        ModsRepository.mods.observeForever(observer);
    }
}
