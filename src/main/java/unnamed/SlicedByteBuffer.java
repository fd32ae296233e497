/*
 * A pooled view onto a window of a root buffer. Each access adds offset to the index and delegates
 * to unwrap(), so reads and writes go to that buffer. obtain takes an instance from POOL, retains
 * the wrapped buffer as parent, records the root, and sets capacity, indices and reference count
 * for a window of length bytes. The checked getters and setters check bounds against this slice
 * with checkIndex or checkRange before using the unchecked forms. Capacity is fixed at the slice
 * length, and ensureWritable always throws.
 */
package unnamed;

import java.nio.ByteBuffer;

public final class SlicedByteBuffer extends DerivedDataBuffer {
    /**
     * Shared pool from which obtain takes instances instead of allocating.
     */
    public static final SlicePool POOL = new SlicePool();

    // Offset of this slice within the root buffer
    public int offset;

    public static SlicedByteBuffer obtain(AbstractDataBuffer unwrapped, AbstractDataBuffer wrapped, int index, int length) {
        SlicedByteBuffer slice = (SlicedByteBuffer) POOL.get();
        // Retained before any setup can fail, so the release in the catch block balances it; the
        // slice keeps its parent retained while in use.
        wrapped.retain();
        slice.parent = wrapped;
        slice.rootParent = unwrapped;
        try {
            slice.maxCapacity = length;
            slice.readerIndex = 0;
            // Setting writerIndex to length makes the whole window readable at once.
            slice.writerIndex = length;
            RefCountedDataBuffer.REF_COUNT.reset(slice);
        } catch (Throwable e) {
            slice.rootParent = null;
            slice.parent = null;
            wrapped.release();
            throw e;
        }
        slice.markedReaderIndex = 0;
        slice.markedWriterIndex = 0;
        // index is already in root coordinates; slice() passes index plus offset, so a slice at 10
        // sliced again at 5 gets offset 15.
        slice.offset = index;
        return slice;
    }

    public SlicedByteBuffer(PoolHandle handle) {
        super(handle);
    }

    @Override
    public final int forEachByte(int index, int length, ByteVisitor processor) {
        // The search runs in root coordinates; for example, with offset 10 a hit at 13 returns 3.
        checkRange(index, length);
        int ret = unwrap().forEachByte(index + offset, length, processor);
        // Hits before the window, and a not-found -1 from the root, both fall below offset and
        // become -1.
        if (ret < offset) {
            return -1;
        }
        return ret - offset;
    }

    /**
     * Unchecked accessors skip bounds checks, so callers must have validated the index against
     * this slice.
     */
    @Override
    public final byte getByteUnchecked(int index) {
        return unwrap().getByteUnchecked(index + offset);
    }

    @Override
    public final int getIntUnchecked(int index) {
        return unwrap().getIntUnchecked(index + offset);
    }

    @Override
    public final int getIntLEUnchecked(int index) {
        return unwrap().getIntLEUnchecked(index + offset);
    }

    @Override
    public final long getLongUnchecked(int index) {
        return unwrap().getLongUnchecked(index + offset);
    }

    @Override
    public final long getLongLEUnchecked(int index) {
        return unwrap().getLongLEUnchecked(index + offset);
    }

    @Override
    public final short getShortUnchecked(int index) {
        return unwrap().getShortUnchecked(index + offset);
    }

    @Override
    public final short getShortLEUnchecked(int index) {
        return unwrap().getShortLEUnchecked(index + offset);
    }

    @Override
    public final int getMediumUnchecked(int index) {
        return unwrap().getMediumUnchecked(index + offset);
    }

    @Override
    public final long memoryAddress() {
        // The address of this slice's first byte inside the root's memory.
        return unwrap().memoryAddress() + offset;
    }

    @Override
    public final void setByteUnchecked(int index, int value) {
        unwrap().setByteUnchecked(index + offset, value);
    }

    @Override
    public final void setIntUnchecked(int index, int value) {
        unwrap().setIntUnchecked(index + offset, value);
    }

    @Override
    public final void setLongUnchecked(int index, long value) {
        unwrap().setLongUnchecked(index + offset, value);
    }

    @Override
    public final void setMediumUnchecked(int index, int value) {
        unwrap().setMediumUnchecked(index + offset, value);
    }

    @Override
    public final void setShortUnchecked(int index, int value) {
        unwrap().setShortUnchecked(index + offset, value);
    }

    /**
     * Checks the index and width against this slice before delegating; for example, getInt(index)
     * needs 4 bytes starting at index.
     */
    @Override
    public final byte getByte(int index) {
        checkIndex(index, 1);
        return getByteUnchecked(index);
    }

    @Override
    public final int getInt(int index) {
        checkIndex(index, 4);
        return getIntUnchecked(index);
    }

    @Override
    public final int getIntLE(int index) {
        checkIndex(index, 4);
        return getIntLEUnchecked(index);
    }

    @Override
    public final long getLong(int index) {
        checkIndex(index, 8);
        return getLongUnchecked(index);
    }

    @Override
    public final long getLongLE(int index) {
        checkIndex(index, 8);
        return getLongLEUnchecked(index);
    }

    @Override
    public final short getShort(int index) {
        checkIndex(index, 2);
        return getShortUnchecked(index);
    }

    @Override
    public final short getShortLE(int index) {
        checkIndex(index, 2);
        return getShortLEUnchecked(index);
    }

    @Override
    public final int getMedium(int index) {
        checkIndex(index, 3);
        return getMediumUnchecked(index);
    }

    @Override
    public final DataBuffer setByte(int index, int value) {
        checkIndex(index, 1);
        setByteUnchecked(index, value);
        return this;
    }

    @Override
    public final DataBuffer setInt(int index, int value) {
        checkIndex(index, 4);
        setIntUnchecked(index, value);
        return this;
    }

    @Override
    public final DataBuffer setLong(int index, long value) {
        checkIndex(index, 8);
        setLongUnchecked(index, value);
        return this;
    }

    @Override
    public final DataBuffer setShort(int index, int value) {
        checkIndex(index, 2);
        setShortUnchecked(index, value);
        return this;
    }

    @Override
    public final DataBuffer setMedium(int index, int value) {
        checkIndex(index, 3);
        setMediumUnchecked(index, value);
        return this;
    }

    @Override
    public final int capacity() {
        // maxCapacity was set to the slice length in obtain.
        return maxCapacity;
    }

    @Override
    public final DataBuffer ensureWritable(int minWritableBytes) {
        // A slice maps a fixed window of the root, so it cannot grow.
        throw new UnsupportedOperationException("sliced buffer");
    }

    @Override
    public final DataBuffer getBytes(int index, int dstIndex, int length, byte[] dst) {
        checkRange(index, length);
        unwrap().getBytes(index + offset, dstIndex, length, dst);
        return this;
    }

    @Override
    public final DataBuffer setBytes(int index, int srcIndex, int length, byte[] src) {
        checkRange(index, length);
        unwrap().setBytes(index + offset, srcIndex, length, src);
        return this;
    }

    @Override
    public final DataBuffer getBytes(int index, DataBuffer dst, int dstIndex, int length) {
        checkRange(index, length);
        unwrap().getBytes(index + offset, dst, dstIndex, length);
        return this;
    }

    @Override
    public final DataBuffer setBytes(int index, DataBuffer src, int srcIndex, int length) {
        checkRange(index, length);
        unwrap().setBytes(index + offset, src, srcIndex, length);
        return this;
    }

    @Override
    public final int arrayOffset() {
        return unwrap().arrayOffset() + offset;
    }

    @Override
    public final DataBuffer slice(int index, int length) {
        checkRange(index, length);
        // The new slice takes this slice as its parent, retaining it, but reads from the root at
        // the shifted offset.
        return SlicedByteBuffer.obtain(unwrap(), this, index + offset, length);
    }

    @Override
    public final ByteBuffer nioBuffer(int index, int length) {
        checkRange(index, length);
        return unwrap().nioBuffer(index + offset, length);
    }

    @Override
    public final ByteBuffer[] nioBuffers(int index, int length) {
        checkRange(index, length);
        return unwrap().nioBuffers(index + offset, length);
    }

    @Override
    public final DataBuffer copy(int index, int length) {
        checkRange(index, length);
        // The inherited copy receives root coordinates, shifted by offset.
        return super.copy(index + offset, length);
    }
}
