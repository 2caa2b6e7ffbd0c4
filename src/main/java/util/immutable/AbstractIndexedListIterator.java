package util.immutable;

import java.util.NoSuchElementException;

/**
 * This class provides a skeletal implementation of the {@link java.util.ListIterator}
 * interface across a fixed number of elements that may be retrieved by
 * position.
 */
abstract class AbstractIndexedListIterator extends UnmodifiableListIterator {
    private final int size;
    /**
     * Cursor between elements, from 0 to size. next reads at the cursor and then advances;
     * previous steps back and then reads.
     */
    private int position;

    /**
     * Returns the element with the specified index. This method is called by
     * {@link #next()} and {@link #previous()}.
     */
    protected abstract Object get(int index);

    /**
     * Constructs an iterator across a sequence of the given size with the given
     * initial position.
     *
     * @param size
     *            the size
     * @param position
     *            the position
     */
    protected AbstractIndexedListIterator(int size, int position) {
        Preconditions.checkPositionIndex(position, size, "index");
        this.size = size;
        this.position = position;
    }

    @Override
    public final boolean hasNext() {
        return position < size;
    }

    @Override
    public final boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public final Object next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // With size 3 and position 3, hasNext is false and previousIndex is 2. Calling next and
        // then previous returns the same element.
        return get(position++);
    }

    @Override
    public final int nextIndex() {
        return position;
    }

    @Override
    public final Object previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return get(--position);
    }

    @Override
    public final int previousIndex() {
        return position - 1;
    }
}
