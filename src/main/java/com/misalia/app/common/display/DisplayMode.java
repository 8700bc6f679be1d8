package com.misalia.app.common.display;

/**
 * The display mode of a ledger cell: whether cells that may be skipped are skipped, and whether
 * cells flagged for skipping are. There is one instance per combination.
 */
public final class DisplayMode {

    private static final DisplayMode[] MODES = {
        new DisplayMode(false, false), new DisplayMode(false, true),
        new DisplayMode(true, false), new DisplayMode(true, true)
    };

    private final boolean skipAllowed;

    private final boolean skipFlagged;

    private DisplayMode(boolean skipAllowed, boolean skipFlagged) {
        this.skipAllowed = skipAllowed;
        this.skipFlagged = skipFlagged;
    }

    public static DisplayMode of(boolean skipAllowed, boolean skipFlagged) {
        return MODES[(skipAllowed ? 2 : 0) + (skipFlagged ? 1 : 0)];
    }

    @Override
    public String toString() {
        return "DisplayMode[skipAllowed=" + skipAllowed + ", skipFlagged=" + skipFlagged + "]";
    }
}
