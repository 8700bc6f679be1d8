package com.misalia.basis.util.code;

import com.misalia.basis.util.lang.NullSafe;

/**
 * Orders codes by their text.
 */
public final class CodeComparator {

    private CodeComparator() {
    }

    /** Compares the texts of two codes; null comes first. */
    public static int compare(Object a, Object b) {
        return NullSafe.COMPARATOR.compare(CodeFormatter.format(a), CodeFormatter.format(b));
    }
}
