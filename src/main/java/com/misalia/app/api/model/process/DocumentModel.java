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

    /** The form list's reference: its id, label and name. */
    default com.misalia.basis.label.LabeledValue<Document> getFormList() {
        return new com.misalia.basis.label.LabeledValue<>(getId(), label(), getName());
    }

    /** The form list's reference (getFormList). */
    default com.misalia.basis.label.LabeledValue<Document> getDescriptor() {
        return getFormList();
    }

    /** The references of the form list's forms, in their order. */
    default List<com.misalia.basis.label.LabeledValue<com.misalia.app.api.model.form.Content>> getFormRefs() {
        final List<com.misalia.basis.label.LabeledValue<com.misalia.app.api.model.form.Content>> refs = new java.util.ArrayList<>();
        for (com.misalia.app.api.model.form.Item form : getForms()) {
            refs.add(form.getDescriptor());
        }
        return refs;
    }

    /** The version of the stored form list when it was read. */
    int version();

    /** The form list's reference (getFormList). */
    default com.misalia.basis.label.LabeledValue<Document> distribution() {
        return getFormList();
    }

    /** The structure of the form list's forms: each form with a full spec, under its label. */
    default com.misalia.app.common.document.DocumentStructure structure() {
        final java.util.Map<com.misalia.basis.label.Label, com.misalia.app.common.document.DocumentDefinition> forms =
                new java.util.LinkedHashMap<>();
        for (com.misalia.app.api.model.form.Item form : getForms()) {
            if (form.getFullSpec() != null) {
                forms.put(form.label(), form.getFullSpec().build());
            }
        }
        return new com.misalia.app.common.document.DocumentStructure(forms);
    }

    /** The layout of the form list's forms (their structure), whose parameters a participant chooses members for. */
    default com.misalia.app.common.document.DocumentStructure getLayout() {
        return structure();
    }

    /** The form list's data as a client reads it ({@link #getDocumentInfo}). */
    default com.misalia.app.model.core.form.FormListData getData() {
        return getDocumentInfo();
    }
}
