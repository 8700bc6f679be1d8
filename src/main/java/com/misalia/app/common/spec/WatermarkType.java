package com.misalia.app.common.spec;

import com.misalia.app.common.document.DocumentContext2;

/**
 * The sign type of a cell's values as the document-spec editor's cell panel chooses it
 * ({@code document.DocumentContext2} is one).
 */
public interface WatermarkType {

    /** Every sign type, in order. */
    static WatermarkType[] values() {
        return DocumentContext2.values();
    }
}
