package com.misalia.basis.util.diff;

/**
 * The kind of a delta between two lists.
 */
public enum Op {
    /** The item stands in both lists. */
    NONE,
    /** The item stands only in the new list. */
    INSERT,
    /** The item stands only in the old list. */
    DELETE;

    /**
     * The operation seen from the other list: INSERT and DELETE swap, NONE stays.
     */
    public Op reverse() {
        switch (this) {
        case INSERT:
            return DELETE;
        case DELETE:
            return INSERT;
        default:
            return NONE;
        }
    }
}
