/*
 * RecyclerView adapter that shows each ModFile as a button labelled with its file name. A click
 * travels from the button through FileItemClickListener and FileClickLambda back to onFileClick
 * with the file at that position. The list is kept by reference, so changing it needs the matching
 * notify calls to stay consistent.
 */
package app.mod;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.model.ModFile;

import base.NoValue;

import checks.NullChecks;

import com.google.android.material.button.MaterialButton;

import de.moffan.hide.games.R;

import functions.Func1;

import java.util.List;

public final class FileListAdapter extends RecyclerView.Adapter {
    public final List<ModFile> files;
    public final Func1<ModFile, NoValue> onFileClick;

    public FileListAdapter(List<ModFile> list, Func1<? super ModFile, NoValue> onFileClick) {
        NullChecks.checkParameter(list, "files");
        this.files = list;
        this.onFileClick = (Func1<ModFile, NoValue>) onFileClick;
    }

    @Override
    public final int getItemCount() {
        return this.files.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        NullChecks.checkParameter(viewGroup, "parent");

        LayoutInflater from = LayoutInflater.from(viewGroup.getContext());

        // The layout's root must be a MaterialButton, because FileViewHolder casts the item view
        // to it.
        View inflate = from.inflate(R.layout.item_file, viewGroup, false);
        NullChecks.checkValue(inflate, "itemView");

        return new FileViewHolder(inflate, new FileClickLambda(this));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        ((FileViewHolder) holder).button.setText(this.files.get(i).name);
    }

    public final class FileViewHolder extends RecyclerView.ViewHolder {
        public final MaterialButton button;

        public FileViewHolder(View view, Func1<? super Integer, NoValue> callback) {
            super(view);
            this.button = (MaterialButton) view;
            // The click listener is attached once per holder; binding only changes the text.
            this.button.setOnClickListener(new FileItemClickListener(callback, this));
        }
    }
}
