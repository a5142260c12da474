/*
 * One callback object shared by several screens, where the kind fixed at construction decides
 * which target type is expected and which branch of onChanged runs. As a LiveData observer it
 * filters favourites for the mods screen, forwards the full list to the catalog, fills the mod
 * detail views, or drives the splash progress bar. The navigation and Volley callbacks ignore kind
 * and cast the target directly, so each instance must be created with a target that matches the
 * callback it is registered for.
 */
package app.callbacks;

import android.os.Build;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import app.model.ModInfo;
import app.ui.catalog.ModListViewModel;
import app.ui.modlist.ModsViewModel;
import app.ui.splash.SplashContinueClickListener;

import checks.NullChecks;

import dev.welvavan.darripring.presentation.mod.ModFragment;
import dev.welvavan.darripring.presentation.splash.SplashFragment;

import com.android.volley.Response;

import coil.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;

import com.google.android.material.navigation.NavigationBarView;

import mods.ModsResponseListener;

import coil.request.ImageRequest;

import androidx.core.text.HtmlCompat;

import util.Extensions;

public final class ObserverAdapter implements NavigationBarView.OnItemSelectedListener, Response.Listener, Observer {
    public final int kind;
    public final Object target;

    public ObserverAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    // The kind selects which screen's data is handled and what type the target has.
    @Override
    public final void onChanged(Object value) {
        // Any kind other than 2, 3 or 4 falls to the default branch, which casts the target to
        // SplashFragment and the value to Integer; a mismatch throws ClassCastException.
        int i = this.kind;

        switch (i) {
            case 2:
                ModsViewModel modsViewModel = (ModsViewModel) this.target;
                List list = (List) value;
                NullChecks.checkParameter(modsViewModel, "this$0");

                MutableLiveData mods = modsViewModel.mods;

                NullChecks.checkValue(list, "allMods");

                // A new list is built each time, so the posted value never shares the incoming
                // list; for example, favourite flags true, false, true post the first and third
                // mods, and an empty input posts an empty list.
                ArrayList arrayList = new ArrayList();

                for (Object obj : list) {
                    if (((ModInfo) obj).favorite) {
                        arrayList.add(obj);
                    }
                }

                mods.postValue(arrayList);
                return;

            case 3:
                ModListViewModel modListViewModel = (ModListViewModel) this.target;
                List list2 = (List) value;
                NullChecks.checkParameter(modListViewModel, "this$0");

                // The catalog receives the list unchanged, non-favourites included.
                modListViewModel.mods.postValue(list2);
                return;

            case 4:
                ModFragment modFragment = (ModFragment) this.target;
                ModInfo modInfo = (ModInfo) value;
                NullChecks.checkParameter(modFragment, "this$0");

                NullChecks.checkValue(modInfo, "it");

                String str = modInfo.imageUrl;

                // A null or empty image URL skips the request, so the image view is not touched.
                if (!(str == null || str.length() == 0)) {
                    ImageView imageView = modFragment.getBinding().imageMod;
                    NullChecks.checkValue(imageView, "binding.imageMod");

                    String str2 = modInfo.imageUrl;

                    ImageLoader loader = Extensions.imageLoader(imageView.getContext());

                    ImageRequest.Builder builder = new ImageRequest.Builder(imageView.getContext());

                    builder.data(str2);
                    builder.target(imageView);

                    // The request is built against the image view's context and fades the loaded
                    // image in; enqueue returns at once and the image arrives later.
                    builder.crossfade(true);
                    ImageRequest request = builder.build();

                    loader.enqueue(request);
                }

                modFragment.getBinding().favButton.setChecked(modInfo.favorite);

                modFragment.getBinding().textTitle.setText(modInfo.title);

                TextView textView = modFragment.getBinding().textDescription;

                String str3 = modInfo.description;

                // The description is HTML; from Android N the compact mode is used, and earlier
                // versions use the one-argument Html.fromHtml.
                textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? HtmlCompat.fromHtml(str3, HtmlCompat.FROM_HTML_MODE_COMPACT) : Html.fromHtml(str3));

                // The action button is hidden only when the mod has no files; otherwise its
                // visibility is left as it was.
                if (modInfo.files.isEmpty()) {
                    modFragment.getBinding().buttonAction.setVisibility(View.GONE);
                    return;
                }
                return;

            default:
                SplashFragment splashFragment = (SplashFragment) this.target;

                Integer num = (Integer) value;

                NullChecks.checkParameter(splashFragment, "this$0");

                NullChecks.checkValue(num, "progress");

                splashFragment.getBinding().progressLoading.setProgress(num.intValue());

                // Once progress reaches the bar's maximum, the continue button appears with a new
                // SplashContinueClickListener, and every later value at or above the maximum
                // installs a fresh one again.
                if (num.intValue() >= splashFragment.getBinding().progressLoading.getMax()) {
                    splashFragment.getBinding().buttonContinue.setVisibility(View.VISIBLE);

                    splashFragment.getBinding().buttonContinue.setOnClickListener(new SplashContinueClickListener(splashFragment));
                }

                return;
        }
    }

    // Kind 0: the bottom navigation shows the destination of the selected item.
    @Override
    public final boolean onNavigationItemSelected(MenuItem item) {
        return NavigationUI.onNavDestinationSelected(item, (NavController) this.target);
    }

    // Kind 1: the server's reply goes to the listener that parses it.
    @Override
    public final void onResponse(Object response) {
        ((ModsResponseListener) this.target).invoke(response);
    }
}
