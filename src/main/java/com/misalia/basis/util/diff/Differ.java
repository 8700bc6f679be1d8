package com.misalia.basis.util.diff;

import java.util.Arrays;
import java.util.List;

/**
 * Utility class to detect the difference between two sequences of comparable items.
 *
 * @param <T> type of the items in the sequences.
 */
public class Differ<T>  {
    /**
     * The listener receives items in the caller's original order even when the constructor swaps
     * the lists.
     */
    private final EditListener<T> listener;
    private final List<T> oldList;
    private final List<T> newList;
    private final int oldSize;
    private final int newSize;

    public Differ(final T[] oldArray, final T[] newArray,
                  final EditListener<T> listener) {
        this(Arrays.asList(oldArray), Arrays.asList(newArray), listener);
    }

    public Differ(final List<T> oldList, final List<T> newList,
                  final EditListener<T> listener) {
        // Always keep the shorter list as oldList; when the lists are swapped,
        // the listener is wrapped so that it still sees the original order.
        if (oldList.size() <= newList.size()) {
            this.oldList = oldList;
            this.newList = newList;
            this.listener = listener;
        } else {
            this.oldList = newList;
            this.newList = oldList;
            this.listener = new ReversedListener<T>(listener);
        }
        this.oldSize = this.oldList.size();
        this.newSize = this.newList.size();
    }

    /**
     * Compute the edit differences between the sequences recorded in the old and
     * new items passed to the constructor.
     */
    public final void  diff() {
        // Moves exclude runs of equal items, so those runs are replayed around each move, in path
        // order.
        final Move[] moves = backtrack();
        int i = 0;
        int j = 0;
        while (i < oldSize && j < newSize
                && itemsEqual(oldList.get(i), newList.get(j))) {
            // Leading run of equal items, before the first move.
            listener.emit(Op.NONE, oldList.get(i++), newList.get(j++));
        }
        for (final Move m : moves) {
            switch (m) {
            case RIGHT:
                listener.emit(Op.INSERT, null, newList.get(j++));
                break;
            case DOWN:
                listener.emit(Op.DELETE, oldList.get(i++), null);
                break;
            }
            while (i < oldSize && j < newSize
                    && itemsEqual(oldList.get(i), newList.get(j))) {
                listener.emit(Op.NONE, oldList.get(i++), newList.get(j++));
            }
        }
    }

    /**
     * Search for the shortest edit path through the two lists and return its moves.
     */
    private Move[] backtrack() {
        int distance = -1;
        // Diagonal k = x - y, with x indexing newList and y indexing oldList, is stored at offset
        // + k. The distance reaches at most oldSize, so k and its neighbours k - 1 and k + 1 fit.
        // For example, sizes 2 and 3 give 8 slots.
        final int nodesDim = oldSize + newSize + 3;
        final int offset = oldSize + 1;

        // This is non-negative because the constructor keeps the shorter list as oldList. The end
        // point, x = newSize and y = oldSize, lies on this diagonal.
        final int delta = newSize - oldSize;

        final DiffNode[] path = new DiffNode[nodesDim];
        // Every diagonal starts at the START sentinel, at x = -1.
        Arrays.fill(path, DiffNode.START);

        do {
            ++distance;
            // Diagonals below delta are filled upward and those above it downward, so each one
            // reads a neighbour already extended in this round. Delta comes last because it needs
            // both neighbours.
            for (int i = -distance; i <= delta - 1; ++i) {
                path[offset + i] = followSnake(i,
                        pickFurther(path[offset + i - 1].moveRight(),
                                path[offset + i + 1].moveDown()));
            }
            for (int i = delta + distance; i >= delta + 1; --i) {
                path[offset + i] = followSnake(i,
                        pickFurther(path[offset + i - 1].moveRight(),
                                path[offset + i + 1].moveDown()));
            }
            path[offset + delta] = followSnake(delta,
                    pickFurther(path[offset + delta - 1].moveRight(),
                            path[offset + delta + 1].moveDown()));
        } while (path[offset + delta].index < newSize);
        // x reaching newSize on diagonal delta means y reached oldSize, so both lists are
        // consumed.
        final DiffNode last = path[offset + delta];

        return last.toMoves();
    }

    /**
     * Return the more distant, from start, of two concurrent DiffNode moves.
     */
    private DiffNode pickFurther(final DiffNode n, final DiffNode m) {
        // Ties go to m, the DOWN move.
        return n.index > m.index ? n : m;
    }

    /**
     * Step along the two lists while their items are equal, so long as the position
     * stays inside the two lists.
     */
    private DiffNode followSnake(final int i, final DiffNode endpoint) {
        int x = endpoint.index;
        // The diagonal fixes y from x.
        int y = x - i;
        while (y < oldSize && x < newSize
                && itemsEqual(oldList.get(y), newList.get(x))) {
            ++y;
            ++x;
        }
        // The snake only advances x and keeps the endpoint's move and predecessor, so equal runs
        // are never recorded as moves.
        return new DiffNode(x, endpoint.move, endpoint.previous);
    }

    /***
     * @param left may be null
     * @param right may be null
     * @return true iff both are null, or both are not null and equal
     */
    protected boolean itemsEqual(final T left, final T right) {
        if (left == null && right == null) {
            return true;
        } else if (left == null || right == null) {
            return false;
        }
        return left.equals(right);
    }
}
