/*
 * Observer for the mod page with two roles chosen by kind. Kind 0 turns each DownloadState into
 * the action button's label and a loading or content view, then installs a ClickListener bound to
 * that state. Any other kind treats the value as a ModInfo and opens a new dialog listing its
 * files, where picking one starts the download through DownloadDialogLambda.
 */
package app.mod;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ModInfo;
import app.ui.modlist.ClickListener;

import checks.NullChecks;

import androidx.core.content.ContextCompat;

import de.moffan.hide.games.R;

import dev.welvavan.darripring.presentation.mod.ModFragment;

import views.ViewFinder;

public final class ModObserver implements Observer {
    public final int kind;
    public final ModFragment fragment;

    public ModObserver(ModFragment modFragment, int i) {
        this.kind = i;
        this.fragment = modFragment;
    }

    @Override
    public final void onChanged(Object value) {
        TextView button;
        int description;

        switch (this.kind) {
            case 0:
                ModFragment fragment = this.fragment;
                DownloadState state = (DownloadState) value;
                NullChecks.checkParameter(fragment, "this$0");

                NullChecks.checkValue(state, "state");

                // Cases follow DownloadState ordinals, so reordering the enum changes which branch
                // runs. 0, 2, 4 and 6 are the READY_* states and set the button label; 1, 3 and 5
                // only call showLoading.
                switch (state.ordinal()) {
                    case 0:
                        button = fragment.getBinding().buttonAction;

                        description = R.string.mod_button_text_download;

                        button.setText(fragment.getString(description));

                        fragment.showContent();
                        break;

                    case 1:
                    case 3:
                    case 5:
                        fragment.showLoading();
                        break;

                    case 2:
                        button = fragment.getBinding().buttonAction;

                        description = R.string.mod_button_text_unpack;

                        button.setText(fragment.getString(description));

                        fragment.showContent();
                        break;

                    case 4:
                        button = fragment.getBinding().buttonAction;

                        description = R.string.mod_button_text_check;

                        button.setText(fragment.getString(description));

                        fragment.showContent();
                        break;

                    case 6:
                        // Only the play state sets the mariner background, and no branch here
                        // resets it.
                        fragment.getBinding().buttonAction.setBackgroundColor(ContextCompat.getColor(fragment.requireContext(), R.color.mariner));

                        button = fragment.getBinding().buttonAction;

                        description = R.string.mod_button_text_play;

                        button.setText(fragment.getString(description));

                        fragment.showContent();
                        break;

                    default:
                        break;
                }

                // The listener is replaced on every state, loading states included, so the button
                // always acts on the latest state.
                fragment.getBinding().buttonAction.setOnClickListener(new ClickListener(state, fragment, 2));

                return;

            default:
                fragment = this.fragment;
                ModInfo modInfo = (ModInfo) value;

                NullChecks.checkParameter(fragment, "this$0");

                // A new dialog is built for each delivered value and handed to
                // DownloadDialogLambda so that picking a file can close it.
                AlertDialog dialog = new AlertDialog.Builder(fragment.requireContext()).create();

                // Inflated without a parent, because the dialog takes the view as its content
                // afterwards.
                View view = fragment.getLayoutInflater().inflate(R.layout.dialog_files, null, false);

                RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, R.id.listFiles);
                // The file list is required; when the layout lacks it, a NullPointerException
                // names the missing id's resource.
                if (recyclerView == null) {
                    String resourceName = view.getResources().getResourceName(R.id.listFiles);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                }

                // The layout's root must be a LinearLayoutCompat for this cast to succeed.
                LinearLayoutCompat linearLayoutCompat = (LinearLayoutCompat) view;

                // The adapter receives modInfo.files as is, so the dialog lists the files in their
                // stored order.
                recyclerView.setAdapter(new FileListAdapter(modInfo.files, new DownloadDialogLambda(fragment, dialog)));

                // Puts the file list into the dialog as its custom view.
                dialog.setView(linearLayoutCompat);
                dialog.show();
                return;
        }
    }
}
