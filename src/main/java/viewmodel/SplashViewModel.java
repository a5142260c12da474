/*
 * Holds the splash progress in a LiveData that is null until first posted.
 */
package viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

/** The splash screen's progress. */
public final class SplashViewModel extends ViewModel {
    public final MutableLiveData<Integer> progress = new MutableLiveData<>();
}
