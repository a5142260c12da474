/*
 * Coroutine body for one mod download, which streams the file's URL to the target path through
 * FileDownloader and feeds each progress report to ProgressCallback. invoke and create both build
 * a fresh instance with the given continuation, so every start runs its own copy with the same
 * file, path and view model.
 */
package app.mod;

import app.download.FileDownloader;
import app.model.ModFile;

import base.NoValue;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlinx.coroutines.JobKt;

import functions.Func2;

import support.SupportUtils;

@DebugMetadata(c = "dev.welvavan.darripring.presentation.mod.ModViewModel$loadModFile$1", f = "ModViewModel.kt", l = {}, m = "invokeSuspend")
public final class LoadModFileCoroutine extends SuspendLambda implements Func2<Object, Object, Object> {
    public final String fileName;

    public final ModFile mod;
    public final ModViewModel viewModel;

    public LoadModFileCoroutine(ModFile modFile, String str, ModViewModel modViewModel, Continuation<? super LoadModFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.mod = modFile;
        this.fileName = str;
        this.viewModel = modViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new LoadModFileCoroutine(this.mod, this.fileName, this.viewModel, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Continuation continuation = (Continuation) obj2;

        LoadModFileCoroutine coroutine = new LoadModFileCoroutine(this.mod, this.fileName, this.viewModel, continuation);

        Unit unit = NoValue.INSTANCE;

        return coroutine.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        SupportUtils.throwOnFailure(obj);

        ProgressCallback progress = new ProgressCallback(this.viewModel);
        // Each report first checks the job, so leaving the mod page stops the download.
        FileDownloader.download(this.mod.url, this.fileName, (bytesRead, contentLength) -> {
            // ensureActive throws CancellationException once the job is cancelled, ending the
            // download from inside the callback.
            JobKt.ensureActive(getContext());
            return progress.invoke(bytesRead, contentLength);
        });
        return NoValue.INSTANCE;
    }
}
