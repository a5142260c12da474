/*
 * Click listener for one file row that reads the holder's adapter position at the moment of the
 * click, so a recycled holder reports the row it shows now, and hands that position to the
 * callback.
 */
package app.mod;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import checks.NullChecks;

import functions.Func1;

public final class FileItemClickListener implements View.OnClickListener {
    public final Func1 callback;
    public final FileListAdapter.FileViewHolder holder;

    public FileItemClickListener(Func1 callback, FileListAdapter.FileViewHolder holder) {
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        Func1 callback = this.callback;
        RecyclerView.ViewHolder holder = this.holder;
        NullChecks.checkParameter(callback, "$onClick");
        NullChecks.checkParameter(holder, "this$0");
        callback.invoke(holder.getAdapterPosition());
    }
}
