package com.misalia.app.api.model.submission;

import com.misalia.app.common.document.DocumentLayout;

/**
 * A document that a submission package is made of, as a workspace composes and imports it.
 */
public interface DocumentDefinition {

    /**
     * @return the layout that the document is composed in
     */
    DocumentLayout getLayout();
}
