package com.misalia.app.api.model.process;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.model.core.NamedEntity;

import java.util.List;

/**
 * A form of an application as its form list hands it out. The listeners registered for this type
 * check and follow the deletion of a form.
 */
public interface DocumentModel extends NamedEntity {

    Document getId();

    ApplicationId getApplicationId();

    Document getDocument();

    DocumentInfo getDocumentInfo();

    List<?> getItems();

    /** The forms of the form list. */
    List<com.misalia.app.api.model.form.Item> getForms();
}
