package com.misalia.app.common.document;

import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.format.FormatSpec;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;

import java.util.Collection;
import java.util.List;

/**
 * A simple document spec as the Contributor's simple form editor edits it
 * ({@link SimpleDocumentSpec} is one): its report format, the sign type of imported values, its
 * number format, the check of its dimension assignments and its state as a whole.
 */
public interface WatermarkDocument {

    /** The report format. */
    ReportFormat getPrintSettings();

    /** The sign type of imported values. */
    DocumentChoice getDocumentChoice();

    void setDocumentChoice(DocumentChoice choice);

    /** The number format, or null when the default one applies. */
    FormatSpec getFormat();

    void setFormat(FormatSpec format);

    /** The errors of the dimension assignments against the ledgers. */
    List<Message> validate(LedgerRegistry ledgers, Collection<Label> syntheticKeys);

    /** The spec's state now, to compare with a later one or to build a copy from. */
    DocumentState getState();

    /** The ledger that the spec's dimensions are taken from, or null. */
    com.misalia.basis.model.dimension.DimensionName getDimensionName();

    void setDimensionName(com.misalia.basis.model.dimension.DimensionName ledger);

    /** The assignment of the dimension, made when the spec has none yet. */
    Section getSection(com.misalia.basis.model.dimension.DimensionName dimension);

    /** The kind of form that the document specifies, as its design dialog's title shows it. */
    default com.misalia.basis.kernel.form.FormKind getDisplayName() {
        return com.misalia.basis.kernel.form.FormKind.SIMPLE;
    }

    /** Drops what the spec derived from its assignments; a simple spec derives nothing. */
    default void reset() {
    }
}
