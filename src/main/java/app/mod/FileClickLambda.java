/*
 * Turns a clicked row position into its ModFile and passes it to the adapter's onFileClick; the
 * position must be a valid index into the adapter's files.
 */
package app.mod;

import base.NoValue;

import functions.Func1;

import runtime.LambdaBase;

public final class FileClickLambda extends LambdaBase implements Func1 {
    public final FileListAdapter adapter;
    public FileClickLambda(FileListAdapter fileListAdapter) {
        super(1);
        this.adapter = fileListAdapter;
    }

    @Override
    public final Object invoke(Object objPosition) {
        int position = ((Number) objPosition).intValue();
        FileListAdapter adapter = this.adapter;
        adapter.onFileClick.invoke(adapter.files.get(position));
        return NoValue.INSTANCE;
    }
}
