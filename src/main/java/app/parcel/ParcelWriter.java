/*
 * Writes a parcel as a series of fields, each headed by a size int and a field id, and reads
 * values back at the parcel's current position. startField closes the previous open field through
 * finishMark, which back-patches its size. It then records where the new header begins and writes
 * a zero size placeholder and the id. skipToField walks those headers from currentPosition toward
 * endPosition, and createSubParcel starts a nested writer at the current data position that shares
 * the method and class caches.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.SparseIntArray;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public final class ParcelWriter extends ParcelHelperBase {
   /**
    * Exclusive bound for skipToField; header walking stops once currentPosition reaches it.
    */
   public final int endPosition;
   /**
    * Id of the field whose size is still the zero placeholder, or -1 when none is open, in which
    * case finishMark does nothing.
    */
   public int lastMark;
   public final Parcel parcel;
   /**
    * Maps each field id to the parcel position of its size slot, so a later field with the same id
    * replaces the earlier entry.
    */
   public final SparseIntArray offsets;
   public final String prefix;
   public final int startPosition;
   /**
    * Position of the next header skipToField will read; adding a field's size lands on the
    * following header because that size counts its own header.
    */
   public int currentPosition;
   public int currentFieldId;

   public ParcelWriter(Parcel parcel) {
      // Covers the parcel from its current data position to its data size, with an empty prefix
      // and fresh caches.
      this(parcel, parcel.dataPosition(), parcel.dataSize(), "", new ArrayMap<String, Method>(), new ArrayMap<String, Method>(), new ArrayMap<String, Class>());
   }

   @Override
   public final ParcelHelperBase createSubParcel() {
      // A sub writer ends where this writer's scan has reached; if no header has been read yet,
      // currentPosition still equals startPosition and the parent's bound is used.
      int end = this.currentPosition;
      if (end == this.startPosition) {
         end = this.endPosition;
      }

      return new ParcelWriter(this.parcel, this.parcel.dataPosition(), end, this.prefix + "  ", this.writeMethods, this.readMethods, this.classCache);
   }

   @Override
   public final void finishMark() {
      int mark = this.lastMark;
      if (mark >= 0) {
         Parcel target = this.parcel;
         // The size is measured from the start of the size slot, so it includes the 8 header
         // bytes: a header starting at 100 with the position now at 124 gets 24.
         int markPosition = this.offsets.get(mark);
         int position = target.dataPosition();
         target.setDataPosition(markPosition);
         target.writeInt(position - markPosition);
         target.setDataPosition(position);
      }

   }

   @Override
   public final boolean readBoolean() {
      boolean value;
      if (this.parcel.readInt() != 0) {
         value = true;
      } else {
         value = false;
      }

      return value;
   }

   @Override
   public final byte[] readByteArray() {
      int length = this.parcel.readInt();
      byte[] bytes;
      // A negative length, as writeByteArray writes for null, yields null rather than an empty
      // array.
      if (length < 0) {
         bytes = null;
      } else {
         bytes = new byte[length];
         this.parcel.readByteArray(bytes);
      }

      return bytes;
   }

   @Override
   public final CharSequence readCharSequence() {
      return TextUtils.CHAR_SEQUENCE_CREATOR.createFromParcel(this.parcel);
   }

   @Override
   public final int readInt() {
      return this.parcel.readInt();
   }

   @Override
   public final <T extends Parcelable> T readParcelable() {
      return this.parcel.readParcelable(ParcelWriter.class.getClassLoader());
   }

   @Override
   public final String readString() {
      return this.parcel.readString();
   }

   @Override
   public final void startField(int fieldId) {
      // Closing the previous field first is what fills in its size; without it that field would
      // keep the placeholder 0.
      this.finishMark();
      this.lastMark = fieldId;
      this.offsets.put(fieldId, this.parcel.dataPosition());
      this.writeInt(0);
      this.writeInt(fieldId);
   }

   @Override
   public final void writeBoolean(boolean value) {
      int flag;
      if (value) {
         flag = 1;
      } else {
         flag = 0;
      }

      this.parcel.writeInt(flag);
   }

   @Override
   public final void writeByteArray(byte[] bytes) {
      if (bytes != null) {
         this.parcel.writeInt(bytes.length);
         this.parcel.writeByteArray(bytes);
      } else {
         this.parcel.writeInt(-1);
      }

   }

   @Override
   public final void writeCharSequence(CharSequence text) {
      TextUtils.writeToParcel(text, this.parcel, 0);
   }

   @Override
   public final void writeInt(int value) {
      this.parcel.writeInt(value);
   }

   @Override
   public final void writeParcelable(Parcelable value) {
      this.parcel.writeParcelable(value, 0);
   }

   @Override
   public final void writeString(String value) {
      this.parcel.writeString(value);
   }

   @Override
   public final boolean skipToField(int fieldId) {
      boolean found = true;

      int value;
      while(true) {
         int position = this.currentPosition;
         value = this.endPosition;
         if (position >= value) {
            value = this.currentFieldId;
            // At the bound the result depends only on whether the last header read carries the
            // requested id.
            return value == fieldId ? found : false;
         }

         value = this.currentFieldId;
         if (value == fieldId) {
            return found;
         }

         // Ids are compared as decimal strings: with currentFieldId 5 and a request for 3, "5"
         // sorts after "3" and the search stops with false. A fresh writer's -1 sorts before every
         // other id, so its first header is read.
         if (String.valueOf(value).compareTo(String.valueOf(fieldId)) > 0) {
            return false;
         }

         // Jumps to the header, reads its size and id, then moves currentPosition past the whole
         // field.
         this.parcel.setDataPosition(this.currentPosition);
         value = this.parcel.readInt();
         this.currentFieldId = this.parcel.readInt();
         this.currentPosition += value;
      }
   }

   public ParcelWriter(Parcel parcel, int start, int end, String prefix, ArrayMap<String, Method> writeMethods, ArrayMap<String, Method> readMethods, ArrayMap<String, Class> classCache) {
      super(writeMethods, readMethods, classCache);
      this.parcel = parcel;
      this.startPosition = start;
      this.endPosition = end;
      this.currentPosition = start;
      this.offsets = new SparseIntArray();
      // No field is open and no header has been read yet, so finishMark is a no-op and skipToField
      // begins at start.
      this.lastMark = -1;
      this.currentFieldId = -1;
      this.prefix = prefix;
   }
}
