/*
 * Positional iterator over an ImmutableList that reads each element through the list's get, with
 * its bounds fixed to the list size at construction.
 */
package util.immutable;

final class ImmutableListIterator extends AbstractIndexedListIterator {
    private final ImmutableList list;

    /**
     * index must lie in 0..size inclusive; the superclass constructor rejects anything else.
     */
    ImmutableListIterator(final ImmutableList list, final int index) {
        super(list.size(), index);
        this.list = list;
    }

    @Override
    protected final Object get(final int index) {
        return this.list.get(index);
    }
}
