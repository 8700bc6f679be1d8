package com.misalia.basis.util.diff;

/**
 * A DiffNode is a linked list of searching coordinates. A 'snake' in this
 * context is a run of equal items in the old and new lists -- a sequence
 * of NONE operations.
 */
final class DiffNode {
    /**
     * Shared sentinel at x = -1 with no move, one step before every diagonal starts.
     */
    public static final DiffNode START = new DiffNode(-1, null, null);

    public final Move move;
    public final int index;
    public final DiffNode previous;

    DiffNode(final int index, final Move m, final DiffNode previous) {
        this.index = index;
        this.move = m;
        this.previous = previous;
    }

    DiffNode moveDown() {
        if (index == -1) {
            // Deleting from the sentinel stays at the sentinel, so it loses to any real node.
            return START;
        }
        return new DiffNode(index, Move.DOWN, this);
    }

    DiffNode moveRight() {
        if (index == -1) {
            // The first real node sits at x = 0 with no move and no predecessor; it is the root
            // that toMoves drops.
            return new DiffNode(0, null, null);
        }
        return new DiffNode(index + 1, Move.RIGHT, this);
    }

    public final int size() {
        // Counts nodes minus the root, which equals the number of recorded moves.
        int size = -1;
        DiffNode p = this;
        while (p != null) {
            ++size;
            p = p.previous;
        }
        return size;
    }

    public Move[] toMoves() {
        final Move[] moves = new Move[size()];
        DiffNode p = this;
        for (int i = moves.length - 1; i >= 0; --i) {
            moves[i] = p.move;
            p = p.previous;
        }
        return moves;
    }
}
