package com.misalia.app.common.spec;

import com.misalia.app.common.document.DocumentContext2;

/**
 * The sign type of the values that a simple document spec imports, as the simple spec editor's
 * sign-type choice lists it ({@code document.DocumentContext2} is one).
 */
public interface LayoutPosition {

    /** Every sign type, in order. */
    static LayoutPosition[] values() {
        return DocumentContext2.values();
    }
}
