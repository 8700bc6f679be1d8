package com.misalia.app.common.model;

import com.misalia.app.common.document.DocumentContext2;

/**
 * The sign type of imported values as the import tabs of the document-spec editors choose it
 * ({@code document.DocumentContext2} is one): DR takes the values as they are, CR with the opposite
 * sign.
 */
public interface ColumnKind {

    /** Every sign type, in order. */
    static ColumnKind[] values() {
        return DocumentContext2.values();
    }
}
