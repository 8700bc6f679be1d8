package com.misalia.app.client.model.form;

import com.misalia.app.api.model.form.Content;
import com.misalia.app.api.model.form.Item;
import com.misalia.app.api.model.form.ItemEntry;
import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.naming.NameKey;
import com.misalia.app.domain.model.form.FormField;

/**
 * One form of a form list as it is edited and sent back to be saved: its label, name, kind, the
 * spec of its kind and its import and export file names. A form made by the list's addNew has no
 * id: it is new, a simple form with an empty simple spec.
 */
public class FormItemBuilder implements ItemEntry, Labeled, FormField, java.io.Serializable {

    private static final long serialVersionUID = 1L;

    private Content id;
    private Label label;
    private LocalizedString name;
    private PageKind documentKind = PageKind.SIMPLE;
    /** Travels as its text (see writeObject). */
    private transient DocumentSpec documentSpec;
    /** Travels as its text (see writeObject). */
    private transient SimpleDocumentSpec simpleDocumentSpec = new SimpleDocumentSpec();
    private String importFileName;
    private String exportFileName;

    public FormItemBuilder() {
    }

    /** The stored form as it was read. */
    public FormItemBuilder(final Item form) {
        this.id = form.getEdition();
        this.label = form.label();
        this.name = form.getName();
        this.documentKind = form.getPageKind();
        this.documentSpec = form.getPageKind() == PageKind.SIMPLE ? null : form.getFullSpec();
        this.simpleDocumentSpec = form.getSimpleSpec();
        this.importFileName = form.getTitle();
        this.exportFileName = form.getDescription();
    }

    @Override
    public Content getId() {
        return id;
    }

    public boolean isNew() {
        return id == null;
    }

    @Override
    public Label label() {
        return label;
    }

    public void setLabel(final Label label) {
        this.label = label;
    }

    public LocalizedString getName() {
        return name;
    }

    public void setName(final LocalizedString name) {
        this.name = name;
    }

    public PageKind getDocumentKind() {
        return documentKind;
    }

    public void setDocumentKind(final PageKind documentKind) {
        this.documentKind = documentKind;
    }

    public DocumentSpec getDocumentSpec() {
        return documentSpec;
    }

    public void setDocumentSpec(final DocumentSpec documentSpec) {
        this.documentSpec = documentSpec;
    }

    public SimpleDocumentSpec getSimpleDocumentSpec() {
        return simpleDocumentSpec;
    }

    public void setSimpleDocumentSpec(final SimpleDocumentSpec simpleDocumentSpec) {
        this.simpleDocumentSpec = simpleDocumentSpec;
    }

    public String getImportFileName() {
        return importFileName;
    }

    public void setImportFileName(final String importFileName) {
        this.importFileName = importFileName;
    }

    public String getExportFileName() {
        return exportFileName;
    }

    public void setExportFileName(final String exportFileName) {
        this.exportFileName = exportFileName;
    }

    /** A form's import file name can be changed whatever the form's kind. */
    public boolean isImportFileNameEditable() {
        return true;
    }

    /** A form's export file name can be changed whatever the form's kind. */
    public boolean isExportFileNameEditable() {
        return true;
    }

    /** The form's label, as the form designer reads it. */
    @Override
    public NameKey getNameKey() {
        return label;
    }

    @Override
    public void setNameKey(final Label key) {
        this.label = key;
    }

    @Override
    public boolean isNameKeyEditable() {
        return true;
    }

    /** A simple spec may be turned into a full one (the default kind), not back. */
    @Override
    public boolean canResetFileSpec() {
        return documentKind == PageKind.SIMPLE;
    }

    @Override
    public PageKind getFileSpec() {
        return documentKind;
    }

    /** A form turned full takes its simple spec's full form as its spec, where it had none. */
    @Override
    public void setFileSpec(final PageKind kind) {
        if (kind == PageKind.FULL && documentSpec == null && simpleDocumentSpec != null) {
            documentSpec = simpleDocumentSpec.toMasterSpec();
        }
        this.documentKind = kind;
    }

    @Override
    public DocumentDefinition getLabelSpec() {
        return documentSpec == null ? null : documentSpec.build();
    }

    @Override
    public void setLabelSpec(final DocumentDefinition spec) {
        this.documentSpec = spec == null ? null : spec.toBuilder();
    }

    @Override
    public SimpleDocumentSpec getNameSpec() {
        return simpleDocumentSpec;
    }

    @Override
    public void setNameSpec(final SimpleDocumentSpec spec) {
        this.simpleDocumentSpec = spec;
    }

    private void writeObject(final java.io.ObjectOutputStream out) throws java.io.IOException {
        out.defaultWriteObject();
        out.writeObject(documentSpec == null ? null : documentSpec.toText());
        out.writeObject(simpleDocumentSpec == null ? null : simpleDocumentSpec.toText());
    }

    private void readObject(final java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        in.defaultReadObject();
        final String text = (String) in.readObject();
        documentSpec = text == null ? null : com.misalia.app.common.document.DocumentSpecs.parse(text);
        final String simpleText = (String) in.readObject();
        simpleDocumentSpec = simpleText == null ? null : SimpleDocumentSpec.fromXml(simpleText);
    }
}
