package com.misalia.app.api.model.form;

import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LabeledValue;
import com.misalia.basis.label.LocalizedString;

/**
 * A form of a form list as its readers see it: id, label, name and the spec of its page.
 */
public interface Item extends com.misalia.app.api.model.submission.DocumentDefinition {

    Content getEdition();

    LabeledValue<Content> getDescriptor();

    /** SIMPLE when the form has a simple spec, else FULL. */
    PageKind getPageKind();

    /** The full document spec; for a simple form, the one derived from its simple spec. */
    DocumentSpec getFullSpec();

    /** The simple document spec, or null for a form with a full spec. */
    SimpleDocumentSpec getSimpleSpec();

    String getTitle();

    String getDescription();

    Document getLedgerEdition();

    Label label();

    LocalizedString getName();

    /** The form's id (getEdition). */
    default Content getFormId() {
        return getEdition();
    }

    /** The document definition that the form's full spec builds. */
    default com.misalia.app.common.document.DocumentDefinition getDefinition() {
        return getFullSpec().build();
    }

    /** The layout of the form's full spec. */
    @Override
    default com.misalia.app.common.document.DocumentLayout getLayout() {
        return new com.misalia.app.common.document.DocumentLayout(getFullSpec().build());
    }
}
