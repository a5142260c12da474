/*
 * State of the mod page: LiveData for the shown mod, the download state and the progress
 * percentage, plus the file picked for download and its folder. getDownloadDir chooses and
 * prepares that folder and remembers it.
 */
package app.mod;

import android.content.Context;
import android.os.Build;
import android.os.Environment;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.ModFile;
import app.model.ModInfo;

import checks.NullChecks;

import kotlin.io.FilesKt;

import java.io.File;

import java.util.Iterator;

public final class ModViewModel extends ViewModel {
    public final MutableLiveData<ModInfo> modDetailSource = new MutableLiveData<>();
    /**
     * Each public field refers to the same object as its Source field, not to a read-only view, so
     * posting through either updates both.
     */
    public final MutableLiveData<ModInfo> modDetail = this.modDetailSource;

    public final MutableLiveData<DownloadState> downloadStateSource = new MutableLiveData<>();
    public final MutableLiveData<DownloadState> downloadState = this.downloadStateSource;

    public final MutableLiveData<Integer> progressSource = new MutableLiveData<>();
    public final MutableLiveData<Integer> progress = this.progressSource;

    public ModFile selectedMod;
    /** The folder of the last download, kept so that opening the file does not empty it. */
    public String downloadDir;

    public final String getDownloadDir(Context context) {
        try {
            File externalStoragePublicDirectory;
            int i = Build.VERSION.SDK_INT;
            // From API 30 the public Downloads folder is used, with a dir_mods subfolder that is
            // cleared and recreated; earlier versions use the app's own external Downloads folder,
            // neither cleared nor marked with .nomedia.
            if (i >= 30) {
                externalStoragePublicDirectory = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            } else {
                externalStoragePublicDirectory = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                NullChecks.checkNotNull(externalStoragePublicDirectory);
            }

            String path = externalStoragePublicDirectory.getPath();
            if (i >= 30) {
                File file = new File(path, "dir_mods");
                if (file.exists()) {
                    // Clears the old contents; whether every file went away is not checked.
                    Iterator<File> iterator = FilesKt.walkBottomUp(file).iterator();
                    boolean deleted = true;
                    while (iterator.hasNext()) {
                        File child = (File) iterator.next();
                        if ((child.delete() || !child.exists()) && deleted) {
                            continue;
                        }
                        deleted = false;
                    }
                }

                file.mkdir();
                path = file.getPath();

                // The .nomedia marker keeps the media scanner out of the folder; createNewFile
                // just returns false when the marker already exists.
                new File(file, ".nomedia").createNewFile();
            }

            NullChecks.checkValue(path, "downloadDir");
            this.downloadDir = path;

            return path;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Passes checked exceptions such as those of createNewFile on without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so the cast does nothing at run time and the original throwable propagates
        // unchanged; the return type only lets callers write throw.
        throw (T) thrown;
    }
}
