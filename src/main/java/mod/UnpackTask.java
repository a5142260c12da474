/*
 * Runs the unpack stage and finishes with READY_TO_CHECK. Progress starts from the shared IntRef,
 * so a counter already at 100 posts the state without any delay.
 */
package mod;

import app.mod.DownloadState;
import app.mod.ModViewModel;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Ref;

import viewmodel.ProgressUpdater;

/** Shows the mod page's progress while it unpacks the mod, then moves it to READY_TO_CHECK. */
public final class UnpackTask extends ProgressUpdater {
    public UnpackTask(Ref.IntRef progress, long delayMs, int step, ModViewModel viewModel, Continuation continuation) {
        super(progress, delayMs, step, viewModel.progressSource, viewModel.downloadStateSource, DownloadState.READY_TO_CHECK, continuation);
    }
}
