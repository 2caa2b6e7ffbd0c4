/*
 * View of length elements of an ImmutableList starting at offset, sharing its storage instead of
 * copying it. get shifts indexes by offset. The start and end offsets add the original's start
 * offset, so toArray can copy straight from the shared internal array. subList asks the original
 * for the shifted range.
 */
package util.immutable;

import javax.annotation.CheckForNull;

final class SubList extends ImmutableList {
    final transient int offset;
    final transient int length;
    final ImmutableList original;

    /**
     * The range is not checked here; callers must keep offset and offset + length within the
     * original.
     */
    SubList(final ImmutableList original, final int offset, final int length) {
        this.original = original;
        this.offset = offset;
        this.length = length;
    }

    @Override
    final int getEndOffset() {
        return this.original.getStartOffset() + this.offset + this.length;
    }

    @Override
    public final Object get(final int index) {
        // Checked against length, not the original's size. Example: with offset 2 and length 3,
        // get(1) reads original.get(3), and get(3) fails the check even if the original has more
        // elements.
        Preconditions.checkElementIndex(index, this.length, "index");
        return this.original.get(index + this.offset);
    }

    @Override
    final int getStartOffset() {
        return this.original.getStartOffset() + this.offset;
    }

    @Override
    final boolean isPartialView() {
        return true;
    }

    @Override
    @CheckForNull
    final Object[] internalArray() {
        return this.original.internalArray();
    }

    @Override
    public final ImmutableList subList(final int fromIndex, final int toIndex) {
        // Bounds are checked against this view and then shifted. Example: with offset 2,
        // subList(1, 3) asks the original for subList(3, 5), so the result is built from the
        // original rather than layered on this view.
        Preconditions.checkPositionIndexes(fromIndex, toIndex, this.length);
        return this.original.subList(fromIndex + this.offset,
                toIndex + this.offset);
    }

    @Override
    public final int size() {
        return this.length;
    }
}
