package util.immutable;

import java.io.Serializable;
import java.lang.reflect.Array;
import java.util.AbstractCollection;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;

import javax.annotation.CheckForNull;

/**
 * An immutable collection.
 * <p>
 * Mutator methods are treated as unsupported operations, throwing
 * UnsupportedOperationException.
 */
public abstract class ImmutableCollection extends AbstractCollection
        implements Serializable {
    private static final Object[] EMPTY_ARRAY = new Object[0];

    /**
     * The underlying data array.
     */
    @CheckForNull
    Object[] internalArray() {
        throw null;
    }

    /**
     * The start offset of this {@code ImmutableCollection}'s data in the
     * underlying array buffer.
     */
    int getStartOffset() {
        throw null;
    }

    /**
     * The end offset of this {@code ImmutableCollection}'s data in the
     * underlying array buffer.
     */
    int getEndOffset() {
        throw null;
    }

    /**
     * Returns an unmodifiable iterator across the elements in this collection.
     *
     * @return the iterator
     */
    @Override
    public Iterator iterator() {
        return createIterator();
    }

    /**
     * Creates an unmodifiable iterator across the elements in this collection.
     *
     * @return the iterator
     */
    public abstract UnmodifiableIterator createIterator();

    /**
     * @return a new array containing all the elements in this collection
     */
    @Override
    public final Object[] toArray() {
        // A zero-length argument means a non-empty collection always gets a new array, while an
        // empty one gets the shared EMPTY_ARRAY back.
        return toArray(EMPTY_ARRAY);
    }

    /**
     * Returns an array containing all the elements that this collection
     * contains, using the provided array if it is large enough.
     *
     * @return the array filled with the elements that the collection contains
     */
    @Override
    public final Object[] toArray(Object[] other) {
        Objects.requireNonNull(other);
        int size = size();
        // When other is too small, the result is a new array with other's runtime component type,
        // and other itself is left untouched.
        if (other.length < size) {
            // Copy straight from the backing array when there is one
            Object[] internal = internalArray();
            if (internal != null) {
                // Copies the span from the start offset to the end offset. Arrays.copyOfRange
                // throws ArrayStoreException if an element does not fit other's component type.
                return Arrays.copyOfRange(internal, getStartOffset(),
                        getEndOffset(), (Class) other.getClass());
            }
            other = (Object[]) Array.newInstance(other.getClass().getComponentType(), size);
        } else if (other.length > size) {
            // When other is larger than needed, the slot right after the last element is set to
            // null, as Collection.toArray requires. With size 3 and length 5, index 3 becomes null
            // and index 4 is untouched.
            other[size] = null;
        }
        copyInto(other, 0);
        return other;
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException
     *             to indicate that this operation is not supported
     */
    @Deprecated
    @Override
    public final boolean add(Object e) {
        // The mutators are final, so no subclass can make the collection modifiable.
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException
     *             to indicate that this operation is not supported
     */
    @Deprecated
    @Override
    public final boolean remove(@CheckForNull Object object) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException
     *             to indicate that this operation is not supported
     */
    @Deprecated
    @Override
    public final boolean addAll(Collection newElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException
     *             to indicate that this operation is not supported
     */
    @Deprecated
    @Override
    public final boolean removeAll(Collection oldElements) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException
     *             to indicate that this operation is not supported
     */
    @Deprecated
    @Override
    public final boolean retainAll(Collection elementsToKeep) {
        throw new UnsupportedOperationException();
    }

    /**
     * Guaranteed to throw an exception and leave the collection unmodified.
     *
     * @throws UnsupportedOperationException
     *             to indicate that this operation is not supported
     */
    @Deprecated
    @Override
    public final void clear() {
        throw new UnsupportedOperationException();
    }

    /**
     * Copies the contents of this immutable collection into the specified array
     * at the specified offset.
     */
    int copyInto(Object[] dst, int offset) {
        throw null;
    }

    /**
     * Returns an {@code ImmutableList} containing the same elements, in the
     * same order, as this collection.
     */
    public ImmutableList asList() {
        throw null;
    }

    abstract boolean isPartialView();

    /**
     * Package-private, so subclasses can only be declared in this package.
     */
    ImmutableCollection() {}
}
