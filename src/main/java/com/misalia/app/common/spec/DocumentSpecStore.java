package com.misalia.app.common.spec;

import com.misalia.app.common.document.DocumentChoice;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.app.common.document.WatermarkDocument;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.settings.WatermarkSettings;
import com.misalia.basis.format.NumberFormatSpec;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.message.OperationResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A simple document spec as the simple spec editor ({@code uimodel.docspec.DocumentSpecModel2})
 * edits it ({@code document.SimpleDocumentSpec} is one): its source ledger (the axis whose
 * dimensions are assigned), each dimension's assignment, its name, number format, print settings
 * and import sign type (the position choice).
 */
public interface DocumentSpecStore extends WatermarkDocument {

    /** The label of the source ledger, or null. */
    Label getAxis();

    void setAxis(Label ledger);

    LocalizedString getName();

    /** The assignment of the dimension, made when there is none yet. */
    MemberSpec getMemberSpec(Label dimension);

    @Override
    NumberFormatSpec getFormat();

    /** The spec as it stands. */
    SimpleDocumentSpec build();

    /** The spec as it stands, as a form's basic spec ({@link #build()}). */
    default com.misalia.app.common.form.BasicFormRecord toRecord() {
        return build();
    }

    /** The print settings, which the editor's options tabs edit. */
    default WatermarkSettings getOptions() {
        return getPrintSettings();
    }

    /** The sign type of the imported values. */
    default LayoutPosition getPosition() {
        return (LayoutPosition) getDocumentChoice();
    }

    default void setPosition(LayoutPosition position) {
        setDocumentChoice((DocumentChoice) position);
    }

    /**
     * The errors of the assignments against the ledgers; a translation table must be one of the
     * given labels.
     */
    default List<OperationResult> findUndefinedMembers(LedgerRegistry ledgers, Collection<Label> translationTables) {
        return new ArrayList<OperationResult>(validate(ledgers, translationTables));
    }

    /** The assignments are the spec's own objects, so an edit is in the spec at once. */
    default void flush() {
    }
}
