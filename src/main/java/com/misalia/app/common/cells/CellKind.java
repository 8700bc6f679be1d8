package com.misalia.app.common.cells;

import com.misalia.app.common.localledger.ProtectionLevel;

/**
 * What a document cell is for its editor: an input cell, a cell that the ledger protects for one
 * of several reasons, or a plain label.
 */
public enum CellKind {
    INPUT,
    PROTECTED,
    LOCKED,
    READ_ONLY,
    FIXED,
    INACTIVE,
    CALCULATED,
    PROHIBITED,
    PLAIN;

    /**
     * The kind of a cell that the ledger protects at the given level: a writable level is INPUT and
     * an unreadable one PROHIBITED.
     */
    public static CellKind of(ProtectionLevel level) {
        if (level == null || level.isWritable())
            return INPUT;
        if (!level.isReadable())
            return PROHIBITED;
        switch (level) {
        case PROTECTED:
            return PROTECTED;
        case CLOSED_PERIOD:
            return LOCKED;
        case NOT_AUTHORIZED_TO_WRITE:
            return READ_ONLY;
        case MASKED_CELL:
            return FIXED;
        case INACTIVE_MEMBER:
            return INACTIVE;
        case CALCULATED_CELL:
            return CALCULATED;
        default:
            return READ_ONLY;
        }
    }
}
