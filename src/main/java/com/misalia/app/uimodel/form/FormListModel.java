package com.misalia.app.uimodel.form;

import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.FormSpec;
import com.misalia.app.common.document.FormType;
import com.misalia.app.common.ui.BooleanBinding;
import com.misalia.app.common.ui.DataSource;
import com.misalia.app.uimodel.ledger.DocumentModel;
import com.misalia.app.uimodel.ledger.SpecDesignModel;
import com.misalia.basis.locale.caption.Localizer;
import com.misalia.framework.ui.binding.BindingNode;

/**
 * The forms of an application as the form list shows them: the form selected with its kind and
 * spec, whether the user may edit it, and the design models that its design dialogs edit.
 */
public interface FormListModel extends BindingNode {

    /** The spec of a form of the simple kind. */
    interface SpecEntry {
        FormSpec getSpec();
    }

    /** The spec of a form of the document kind. */
    interface DocumentEntry {
        DocumentSpec getDocumentSpec();
    }

    /** The forms, one of them selected. */
    DataSource<?> getTableModel();

    /** Whether the user may edit the forms. */
    BooleanBinding getPermission();

    /** The kind of the form selected. */
    FormType getFormType();

    SpecEntry getSpecEntry();

    DocumentEntry getDocumentEntry();

    /** The key of the form selected, which its specs belong to. */
    Object getOwnerKey();

    void applySpec(FormSpec spec);

    void applyDocumentSpec(DocumentSpec spec);

    SpecDesignModel createSpecDesignModel(Localizer localizer);

    DocumentModel createDocumentModel(Localizer localizer);
}
