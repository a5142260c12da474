/*
 * Stores pushed values in an array indexed by masking with length minus one, which works because
 * the length starts at 2 and only doubles. push appends a value, raises size and removes the
 * oldest value once size exceeds capacity. A capacity of 0 stores nothing.
 */
package app.util.flow;

import checks.Checks;

import kotlinx.coroutines.channels.BufferOverflow;

/* Buffer that keeps at most capacity elements and drops the oldest one when full */
public final class RingBuffer<T> {
    public Object[] buffer;
    public final int capacity;
    public long head;
    public int size;
    public long tail;

    public RingBuffer(int i, int extra, BufferOverflow overflowPolicy) {
        this.capacity = i;
    }

    public final void removeFirst() {
        Object[] objArr = this.buffer;
        Checks.checkNotNull(objArr);
        int headIndex = (int) getHeadIndex();
        // Clears the oldest slot so that the array keeps no reference to the dropped value.
        objArr[(objArr.length - 1) & headIndex] = null;
        this.size--;
        long headIndex2 = getHeadIndex() + 1;
        if (this.head < headIndex2) {
            this.head = headIndex2;
        }
        if (this.tail < headIndex2) {
            this.tail = headIndex2;
        }
    }

    public final void addLast(T t) {
        Object[] objArr;
        int i = this.size + 0;
        Object[] objArr2 = this.buffer;
        if (objArr2 == null) {
            objArr = grow(null, 0, 2);
        } else if (i >= objArr2.length) {
            objArr = grow(objArr2, i, objArr2.length * 2);
        } else {
            objArr = objArr2;
        }
        // Writes at head plus size; push raises size only after this call.
        objArr[((int) (getHeadIndex() + i)) & (objArr.length - 1)] = t;
    }

    public final Object[] grow(Object[] objArr, int i, int i2) {
        if (!(i2 > 0)) {
            // Doubling past the int range gives a negative size, for example 2^30 * 2, and that
            // case is rejected here instead of allocating.
            throw new IllegalStateException("Buffer size overflow".toString());
        }
        Object[] objArr2 = new Object[i2];
        this.buffer = objArr2;
        if (objArr == null) {
            return objArr2;
        }
        // Copies the live elements to the same logical positions in the new array
        long headIndex = getHeadIndex();
        for (int i3 = 0; i3 < i; i3++) {
            int i4 = (int) (i3 + headIndex);
            objArr2[(objArr2.length - 1) & i4] = objArr[(objArr.length - 1) & i4];
        }
        return objArr2;
    }

    public final void push(T t) {
        synchronized (this) {
            if (this.capacity != 0) {
                addLast(t);
                int i = this.size + 1;
                this.size = i;
                if (i > this.capacity) {
                    removeFirst();
                }
                // Example with capacity 2: pushing a, b, c grows the array to 4, writes c at 2,
                // drops a from slot 0, moves head to 1 and sets tail to 1 + 2 = 3.
                this.tail = getHeadIndex() + this.size;
            }
        }
    }

    public final long getHeadIndex() {
        return Math.min(this.tail, this.head);
    }
}
