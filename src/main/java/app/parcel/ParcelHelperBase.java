/*
 * Abstract contract for writing and reading id-tagged fields of a Parcel; a subclass supplies the
 * storage. Writing calls startField(id) and then one write per field. createSubParcel gives a
 * helper for a nested part, closed by its own finishMark, and a final finishMark closes the whole.
 * Reading calls skipToField(id), which says whether that field exists, before the matching read.
 */
package app.parcel;

import android.os.Parcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

/** Fields of a parcel, each marked by an id: what a ParcelWriter writes and reads. */
public abstract class ParcelHelperBase {
    /**
     * The three maps are stored by reference as passed, not copied.
     */
    public final ArrayMap<String, Method> writeMethods;
    public final ArrayMap<String, Method> readMethods;
    public final ArrayMap<String, Class> classCache;

    public ParcelHelperBase(ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classCache) {
        this.writeMethods = writeMethods;
        this.readMethods = readMethods;
        this.classCache = classCache;
    }

    public abstract ParcelHelperBase createSubParcel();

    public abstract void finishMark();

    public abstract boolean readBoolean();

    public abstract byte[] readByteArray();

    public abstract CharSequence readCharSequence();

    public abstract int readInt();

    public abstract <T extends Parcelable> T readParcelable();

    public abstract String readString();

    public abstract void startField(int fieldId);

    public abstract void writeBoolean(boolean value);

    public abstract void writeByteArray(byte[] bytes);

    public abstract void writeCharSequence(CharSequence text);

    public abstract void writeInt(int value);

    public abstract void writeParcelable(Parcelable value);

    public abstract void writeString(String value);

    public abstract boolean skipToField(int fieldId);
}
