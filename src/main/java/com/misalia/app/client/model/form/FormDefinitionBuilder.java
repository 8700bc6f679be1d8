package com.misalia.app.client.model.form;

import com.misalia.app.api.model.form.Document;
import com.misalia.app.api.model.form.DocumentInfo;
import com.misalia.app.core.domain.model.ApplicationId;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.collection.ElementFactory;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;

import java.util.List;

/**
 * A form list as it is handed out for editing and sent back to be saved: its id, application,
 * label, name, the version it was read at, and its forms.
 */
public class FormDefinitionBuilder implements DocumentInfo, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private final Document formListId;
    private final ApplicationId application;
    private final Label label;
    private final int version;
    private LocalizedString name;
    private final Pool<FormItemBuilder> forms = new OwnerRef<>(new NewForm());

    public FormDefinitionBuilder(final Document formListId, final ApplicationId application, final Label label,
            final LocalizedString name, final int version) {
        this.formListId = formListId;
        this.application = application;
        this.label = label;
        this.name = name;
        this.version = version;
    }

    public Document getFormListId() {
        return formListId;
    }

    @Override
    public Document getDocumentId() {
        return formListId;
    }

    @Override
    public ApplicationId getApplication() {
        return application;
    }

    /** The version of the stored form list when this was read. */
    public int getVersion() {
        return version;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public LocalizedString getName() {
        return name;
    }

    @Override
    public void setName(final LocalizedString name) {
        this.name = name;
    }

    /** The forms; addNew makes a new form. */
    @Override
    public Pool<FormItemBuilder> getForms() {
        return forms;
    }

    @Override
    public List<FormItemBuilder> getItems() {
        return forms;
    }

    @Override
    public Pool<FormItemBuilder> getFields() {
        return forms;
    }

    private static final class NewForm implements ElementFactory<FormItemBuilder>, java.io.Serializable {

        private static final long serialVersionUID = 1L;

        @Override
        public Object create() {
            return new FormItemBuilder();
        }
    }
}
