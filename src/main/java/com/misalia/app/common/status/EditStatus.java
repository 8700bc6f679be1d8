package com.misalia.app.common.status;

import com.misalia.app.common.localledger.ProtectionLevel;

/**
 * Whether a document cell may be edited, and if not, why: the status that a form colours its cells
 * by.
 */
public enum EditStatus {
    EDITABLE,
    PROTECTED,
    LOCKED,
    READ_ONLY,
    FIXED,
    DISABLED,
    CALCULATED,
    PROHIBITED;

    public boolean isEditable() {
        return this == EDITABLE;
    }

    /**
     * The status of a cell that the ledger protects at the given level: a writable level is
     * EDITABLE and an unreadable one PROHIBITED.
     */
    public static EditStatus of(ProtectionLevel level) {
        if (level == null || level.isWritable())
            return EDITABLE;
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
            return DISABLED;
        case CALCULATED_CELL:
            return CALCULATED;
        default:
            return READ_ONLY;
        }
    }
}
