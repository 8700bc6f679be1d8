package com.misalia.app.api.model.process;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Labeled;

import java.util.List;

/**
 * A form of an application as its form list hands it out. The listeners registered for this type
 * check and follow the deletion of a form.
 */
public interface DocumentModel extends Labeled {

    Document getId();

    ApplicationId getApplicationId();

    Document getDocument();

    DocumentInfo getDocumentInfo();

    List<?> getItems();
}
