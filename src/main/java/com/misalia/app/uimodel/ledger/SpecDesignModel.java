package com.misalia.app.uimodel.ledger;

import com.misalia.app.common.document.FormSpec;
import com.misalia.app.uimodel.docspec.DocumentSpecModel;

/**
 * The design of a form spec in the form design dialog: the form designer's model of the spec that
 * the dialog edits, whether it changed, and the spec built from it.
 */
public interface SpecDesignModel extends ReportModel {

    /** Builds the spec that the design holds. */
    interface SpecEditor {
        FormSpec buildSpec();
    }

    /** The form designer's model of the spec, which the dialog shows. */
    DocumentSpecModel getDocumentSpecModel();

    ChangeState getChangeState();

    SpecEditor getSpecEditor();
}
