package executor;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import mods.ModsRepository;

/** Hands the loaded mods to an observer: it is subscribed to ModsRepository.mods while the owner lives. */
public final class AppExecutors {
    public static final AppExecutors databaseExecutor = new AppExecutors();

    public final void execute(LifecycleOwner owner, Observer observer) {
        ModsRepository.mods.observe(owner, observer);
    }
}
