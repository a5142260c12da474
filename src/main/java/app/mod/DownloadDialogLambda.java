/*
 * Handles the file picked in the mod's download dialog. The chosen file name must resolve inside
 * the download folder, or the dialog simply closes. An accepted pick marks the view model as
 * loading with zero progress, starts LoadModFileCoroutine under a new shared job, records the file
 * as selected and closes the dialog.
 */
package app.mod;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import app.model.ModFile;

import base.NoValue;

import checks.NullChecks;

import kotlinx.coroutines.BuildersKt;

import dev.welvavan.darripring.presentation.mod.ModFragment;

import kotlinx.coroutines.Dispatchers;

import functions.Func1;

import java.io.File;
import java.io.IOException;

import kotlinx.coroutines.JobKt;

import runtime.LambdaBase;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineStart;

public final class DownloadDialogLambda extends LambdaBase implements Func1 {
    public final AlertDialog dialog;
    public final ModFragment fragment;

    public DownloadDialogLambda(ModFragment modFragment, AlertDialog alertDialog) {
        super(1);
        this.fragment = modFragment;
        this.dialog = alertDialog;
    }

    @Override
    public final Object invoke(Object objModFile) {
        ModFile modFile = (ModFile) objModFile;
        NullChecks.checkParameter(modFile, "it");
        ModFragment fragment = this.fragment;
        ModViewModel viewModel = fragment.getViewModel();

        Context context = this.fragment.requireContext();

        // getDownloadDir runs before the name check, so on API 30 and later the mods folder is
        // already emptied even when the name is then refused.
        String downloadDir = viewModel.getDownloadDir(context);

        if (!isInsideDir(downloadDir, modFile.name)) {
            this.dialog.dismiss();
            return NoValue.INSTANCE;
        }

        viewModel.downloadStateSource.postValue(DownloadState.LOADING);
        viewModel.progressSource.postValue(0);

        String downloadPath = downloadDir + "/" + modFile.name;

        // Each download creates a fresh job and stores it in the shared ModCoroutineScope.job.
        ModCoroutineScope.job = JobKt.Job(null);

        // The scope joins the main dispatcher with the job, but launch passes the IO dispatcher,
        // which replaces Main, so the coroutine runs on IO as a child of that job.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(ModCoroutineScope.job)), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadModFileCoroutine(modFile, downloadPath, viewModel, null));

        viewModel.selectedMod = modFile;
        this.dialog.dismiss();
        return NoValue.INSTANCE;
    }

    /**
     * Canonical paths resolve ".." and links, and the trailing separator keeps a sibling such as
     * dir_mods2 from matching dir_mods; for example "../x.zip" and "." are refused, "a.zip" is
     * accepted, and an IOException also counts as outside.
     */
    private static boolean isInsideDir(String dir, String name) {
        if (name == null || name.isEmpty()) {
            return false;
        }
        try {
            File base = new File(dir).getCanonicalFile();
            File target = new File(base, name).getCanonicalFile();
            return target.getPath().startsWith(base.getPath() + File.separator);
        } catch (IOException e) {
            return false;
        }
    }
}
