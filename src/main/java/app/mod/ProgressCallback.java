/*
 * Turns download progress into a percentage for the mod page and switches the state to
 * READY_TO_UNPACK once every byte has arrived.
 */
package app.mod;

import base.NoValue;

import functions.Func2;

import runtime.LambdaBase;

public final class ProgressCallback extends LambdaBase implements Func2 {
    public final ModViewModel viewModel;

    public ProgressCallback(ModViewModel modViewModel) {
        super(2);
        this.viewModel = modViewModel;
    }

    @Override
    public final Object invoke(Object objBytesRead, Object objContentLength) {
        long bytesRead = ((Number) objBytesRead).longValue();
        long contentLength = ((Number) objContentLength).longValue();
        // Float division then truncation: 512 of 2048 bytes gives 25; with a length of 0, 0 of 0
        // is NaN, which casts to 0, and still counts as complete.
        this.viewModel.progressSource.postValue((int) ((((float) bytesRead) / ((float) contentLength)) * 100.0f));
        if (bytesRead == contentLength) {
            this.viewModel.downloadStateSource.postValue(DownloadState.READY_TO_UNPACK);
        }
        return NoValue.INSTANCE;
    }
}
