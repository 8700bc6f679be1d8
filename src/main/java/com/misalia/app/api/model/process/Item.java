package com.misalia.app.api.model.process;

import com.misalia.app.api.model.form.Content;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.basis.label.LabeledValue;

/**
 * A document definition as a process works on it: a form of the application, with the id of its
 * content and the definition that its full specification builds.
 */
public final class Item {

    private final com.misalia.app.api.model.form.Item form;

    public Item(final com.misalia.app.api.model.form.Item form) {
        this.form = form;
    }

    public com.misalia.app.api.model.form.Item getForm() {
        return form;
    }

    /** The id of the form's content. */
    public Content getContent() {
        return form.getFormId();
    }

    /** The id of the form's content with its label and name. */
    public LabeledValue<Content> getContentRef() {
        return form.getDescriptor();
    }

    /** The document definition that the form's full specification builds. */
    public DocumentDefinition getTemplate() {
        return form.getDefinition();
    }
}
