package com.misalia.app.api.model.form;

import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.entry.Named;

import java.util.List;

/**
 * The data of a form list: its id, application, label, name and forms, as it is handed out and
 * sent back for an update.
 */
public interface DocumentInfo extends Labeled, Named, com.misalia.app.model.core.form.FormListData {

    Document getDocumentId();

    ApplicationId getApplication();

    List<? extends ItemEntry> getItems();

    /** The forms, to be edited; addNew makes a new one. */
    com.misalia.basis.util.collection.Pool<com.misalia.app.client.model.form.FormItemBuilder> getForms();
}
