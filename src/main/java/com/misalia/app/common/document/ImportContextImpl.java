package com.misalia.app.common.document;

import com.misalia.app.common.fieldspec.TransformationSpec;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.label.Label;

/**
 * The built, read-only form of an ImportSpec, as ImportSpec.toSpec hands it out: the number of
 * header lines, the target ledger, the sign type, whether the close warning is ignored and the
 * built field options.
 */
final class ImportContextImpl implements DocumentContext {

    private final int headerLineCount;
    private final Label targetLedgerLabel;
    private final DocumentContext2 signType;
    private final boolean ignoreCloseWarning;
    private final TransformationSpec options;

    ImportContextImpl(final int headerLineCount, final Label targetLedgerLabel,
            final DocumentContext2 signType, final boolean ignoreCloseWarning,
            final TransformationSpec options) {
        this.headerLineCount = headerLineCount;
        this.targetLedgerLabel = targetLedgerLabel;
        this.signType = signType;
        this.ignoreCloseWarning = ignoreCloseWarning;
        this.options = options;
    }

    /** The built field options. */
    @Override
    public Style getStyle() {
        return options;
    }

    /** The sign type. */
    @Override
    public DocumentContext2 getFormat() {
        return signType;
    }

    /** The number of header lines. */
    @Override
    public int getColumnCount() {
        return headerLineCount;
    }

    /** The target ledger; null when the rows name it. */
    @Override
    public Label getRange() {
        return targetLedgerLabel;
    }

    /** Whether the close warning is ignored. */
    @Override
    public boolean isEnabled() {
        return ignoreCloseWarning;
    }
}
