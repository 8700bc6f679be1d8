package com.misalia.app.common.document;

import com.misalia.app.common.value.Sign;

/**
 * The sign type of a document, a column/row or a cell: DR shows values as the ledger holds them,
 * CR shows them with the opposite sign.
 */
public enum DocumentContext2 implements DocumentChoice, com.misalia.app.common.model.ColumnKind,
        com.misalia.app.common.spec.WatermarkType, com.misalia.app.common.spec.LayoutPosition {
    DR,
    CR;

    /**
     * Parses "DR" or "CR" in any case; null or blank text gives null (no sign type).
     */
    public static DocumentContext2 parse(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        return valueOf(text.trim().toUpperCase(java.util.Locale.ROOT));
    }

    /**
     * The sign a cell's values are shown with under the given sign type; no sign type keeps the
     * cell's own sign.
     */
    public static Sign signOf(DocumentContext2 context, Sign sign) {
        return context == CR ? sign.negate() : sign;
    }

    public static Sign resolve(DocumentContext2 context, Sign sign) {
        return signOf(context, sign);
    }
}
