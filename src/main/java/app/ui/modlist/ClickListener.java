/*
 * Routes each click by kind. Kinds 0 and 1 pass the clicked holder's adapter position to a
 * callback, for a mod row or a catalog row. Any other kind acts on a mod page's download state:
 * loading starts observing the mod detail, unpacking and checking reset progress and launch a
 * background task, and opening hands the downloaded file to another app through a link. Target and
 * host are plain objects cast per kind, so a wrong pairing throws ClassCastException on click.
 */
package app.ui.modlist;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import catalog.CatalogAdapter;

import checks.Checks;

import kotlinx.coroutines.BuildersKt;

import kotlinx.coroutines.Dispatchers;

import dev.welvavan.darripring.presentation.mod.ModFragment;


import function.SingleArgFunction;

import mod.CheckTask;
import app.mod.DownloadState;
import app.mod.ModCoroutineScope;
import app.mod.ModObserver;
import app.mod.ModViewModel;
import mod.UnpackTask;

import app.model.ModFile;

import kotlinx.coroutines.CoroutineScopeKt;

import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.internal.Ref;

/* Click handler for mod list items and for the action button of the mod page */
public final class ClickListener implements View.OnClickListener {
    public final Object host;
    public final Object target;
    /**
     * Chooses the branch in onClick, and the types of target and host must match it; for example,
     * kind 0 needs a SingleArgFunction target and a ModsAdapter.ModViewHolder host.
     */
    public final int kind;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                SingleArgFunction callback = (SingleArgFunction) this.target;
                ModsAdapter.ModViewHolder modViewHolder = (ModsAdapter.ModViewHolder) this.host;
                Checks.checkParameter(callback, "$onClick");
                Checks.checkParameter(modViewHolder, "this$0");
                callback.invoke(modViewHolder.getAdapterPosition());
                return;
            case 1:
                SingleArgFunction callback2 = (SingleArgFunction) this.target;
                CatalogAdapter.CatalogViewHolder catalogViewHolder = (CatalogAdapter.CatalogViewHolder) this.host;
                Checks.checkParameter(callback2, "$onClick");
                Checks.checkParameter(catalogViewHolder, "this$0");
                callback2.invoke(catalogViewHolder.getAdapterPosition());
                return;
            default:
                // The state is the final value given at construction, so the button acts on the
                // state current when this listener was made, not the state at click time.
                DownloadState downloadState = (DownloadState) this.target;
                ModFragment modFragment = (ModFragment) this.host;
                Checks.checkParameter(modFragment, "this$0");
                // A null state does nothing, and so does any state without a case below.
                if (downloadState != null) {
                    switch (downloadState) {
                        case READY_TO_LOAD:
                            modFragment.getViewModel().modDetail.observe(modFragment.getViewLifecycleOwner(), new ModObserver(modFragment, 1));
                            return;
                        case READY_TO_UNPACK:
                            ModViewModel viewModel = modFragment.getViewModel();
                            // postValue delivers on the main thread later, so observers see
                            // UNPACKING and zero progress only after this click returns; if
                            // several posts arrive before then, only the last is delivered.
                            viewModel.downloadStateSource.postValue(DownloadState.UNPACKING);
                            viewModel.progressSource.postValue(0);
                            Ref.IntRef holder = new Ref.IntRef();
                            // The scope joins the main dispatcher with the shared
                            // ModCoroutineScope.job, but the IO dispatcher passed to launch
                            // replaces Main, so UnpackTask runs off the main thread and is
                            // cancelled with that job.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(ModCoroutineScope.job)), Dispatchers.getIO(), CoroutineStart.DEFAULT, new UnpackTask(holder, 84L, 2, viewModel, null));
                            return;
                        case READY_TO_CHECK:
                            ModViewModel viewModel2 = modFragment.getViewModel();
                            viewModel2.downloadStateSource.postValue(DownloadState.CHECKING);
                            viewModel2.progressSource.postValue(0);
                            Ref.IntRef holder2 = new Ref.IntRef();
                            // Same launch as the unpack case, with CheckTask and its own fresh
                            // IntRef.
                            BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(ModCoroutineScope.job)), Dispatchers.getIO(), CoroutineStart.DEFAULT, new CheckTask(holder2, 84L, 2, viewModel2, null));
                            return;
                        case READY_TO_OPEN:
                            // Hands the downloaded file over to Minecraft through its import link
                            ModViewModel viewModel3 = modFragment.getViewModel();
                            Context context = modFragment.requireContext();
                            ModFile modFile = viewModel3.selectedMod;
                            // Without a selected mod the name is null, and string concatenation
                            // then writes the text null into the link.
                            String str = modFile != null ? modFile.name : null;
                            String downloadDir = viewModel3.downloadDir;
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            intent.setData(Uri.parse("minecraft://?import=" + downloadDir + "/" + str));
                            // If no installed app handles the link, startActivity throws
                            // ActivityNotFoundException, and this method does not catch it.
                            context.startActivity(intent);
                            return;
                        default:
                            return;
                    }
                } else {
                    return;
                }
        }
    }

    /**
     * The first argument becomes target and the second becomes host, as in new
     * ClickListener(onClick, this, 0) from ModViewHolder.
     */
    public ClickListener(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.host = obj2;
    }
}
