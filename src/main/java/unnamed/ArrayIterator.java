/*
 * Iterates the non-null entries of a SlotArray's slots array in index order, without allowing
 * removal. hasNext and next share a small state machine. State 0 means the next element has not
 * been looked for yet, and advance fills current and sets the state before either method returns.
 * next hands out a ready element and resets the state to 0, so the following call scans forward
 * again.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterator implements Iterator, ReadOnlyMarker {
    public final SlotArray array;
    public Object current;
    public int index;
    public byte state;

    public ArrayIterator(SlotArray array) {
        this.array = array;
        // Starts before slot 0 so that the first advance examines index 0.
        this.index = -1;
    }

    // Moves to the next non-null slot; state 1 = element ready, 2 = done, 3 = failed while advancing
    public final boolean advance() {
        Object[] items;
        int i;
        // Set before scanning, so an exception thrown out of the loop leaves the iterator in state
        // 3.
        this.state = 3;
        // Skips null slots, stopping at the first non-null slot or once i reaches the array
        // length; for example, slots [null, x] leave index at 1.
        do {
            i = this.index + 1;
            this.index = i;
            items = this.array.slots;
            if (i >= items.length) {
                break;
            }
        } while (items[i] == null);
        Object[] latest = this.array.slots;
        int length = latest.length;
        int position = this.index;
        if (position >= length) {
            this.state = 2;
            return false;
        }
        Object object = latest[position];
        this.current = object;
        this.state = 1;
        return true;
    }

    @Override
    public final boolean hasNext() {
        byte b = this.state;
        // Nothing has been looked for since the last next, so this call scans forward now.
        if (b == 0) {
            boolean found = advance();
            return found;
        }
        // State 3 means an earlier advance never finished; Checks.fail reports it, and false is
        // returned if that call comes back.
        if (b != 1) {
            if (b == 2) {
                return false;
            }
            Checks.fail("hasNext called when the iterator is in the FAILED state.");
            return false;
        }
        return true;
    }

    @Override
    public final Object next() {
        Object object;
        byte b = this.state;
        if (b == 1) {
            object = this.current;
            // Clearing to 0 makes the next hasNext or next call scan forward instead of returning
            // the same element again.
            this.state = 0;
            return object;
        } else if (b != 2) {
            if (!advance()) {
                // No slot is left, so advance has already set state 2 and the failure is reported
                // through Failures.noSuchElement.
                Failures.noSuchElement();
                return null;
            }
            Object nextObject = this.current;
            this.state = 0;
            return nextObject;
        } else {
            Failures.noSuchElement();
            return null;
        }
    }

    @Override
    public final void remove() {
        throw new UnsupportedOperationException("Operation is not supported for read-only collection");
    }
}
