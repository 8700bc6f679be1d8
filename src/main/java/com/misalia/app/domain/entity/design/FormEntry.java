package com.misalia.app.domain.entity.design;

import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.util.lang.BinaryData;

import java.io.Serializable;

/**
 * A form of a package in a process definition, as the package editor shows and edits it: its label,
 * name and file, the form list, submission route, route and Excel items it goes with, whether it is
 * required or hidden, and the access it is given (the member chosen in each dimension, as the
 * member editor edits it; the server's package keeps none).
 */
public class FormEntry implements Serializable, com.misalia.app.domain.model.design.PackageItem {

    private Label label;
    private LocalizedString name;
    private String fileName;
    private BinaryData fileContent;
    private Reference forms;
    private Reference submissionRoute;
    private Reference routeItems;
    private Reference excelItems;
    private boolean formsHidden;
    private boolean hidden;
    private boolean required;
    private ChangeSet access;

    public Label getLabel() {
        return label;
    }

    public void setLabel(Label label) {
        this.label = label;
    }

    public LocalizedString getName() {
        return name;
    }

    public void setName(LocalizedString name) {
        this.name = name;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    /** The attached file's content; null while none is attached or the file is the stored one. */
    public BinaryData getFileContent() {
        return fileContent;
    }

    /** Attaches a file (its name and content), or removes the attached one with nulls. */
    public void setFile(String fileName, BinaryData content) {
        this.fileName = fileName;
        this.fileContent = content;
    }

    /** The form list that the form is shown in. */
    public Reference getForms() {
        return forms;
    }

    public void setForms(Reference forms) {
        this.forms = forms;
    }

    public Reference getSubmissionRoute() {
        return submissionRoute;
    }

    public void setSubmissionRoute(Reference submissionRoute) {
        this.submissionRoute = submissionRoute;
    }

    public Reference getRouteItems() {
        return routeItems;
    }

    public void setRouteItems(Reference routeItems) {
        this.routeItems = routeItems;
    }

    public Reference getExcelItems() {
        return excelItems;
    }

    public void setExcelItems(Reference excelItems) {
        this.excelItems = excelItems;
    }

    public boolean isFormsHidden() {
        return formsHidden;
    }

    public void setFormsHidden(boolean formsHidden) {
        this.formsHidden = formsHidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public ChangeSet getAccess() {
        return access;
    }

    public void setAccess(ChangeSet access) {
        this.access = access;
    }

    @Override
    public String toString() {
        return String.valueOf(label);
    }

    // The row as the Manager's process design page (PackageEditModel) edits it.

    /** The names that the page gives the package; they are not stored with the definition. */
    private com.misalia.basis.kernel.domain.LocalizedText localizedName;

    /** The member that the page's access editor chose; the server's package keeps none. */
    private com.misalia.app.common.dimension.model.DimensionValue dimension;

    @Override
    public Label getLabelText() {
        return label;
    }

    @Override
    public com.misalia.basis.kernel.domain.LocalizedText getLocalizedName() {
        return localizedName;
    }

    @Override
    public void setLocalizedName(com.misalia.basis.kernel.domain.LocalizedText name) {
        this.localizedName = name;
    }

    @Override
    public com.misalia.basis.model.data.ItemRef getFormList() {
        return refOf(forms);
    }

    @Override
    public void setFormList(com.misalia.basis.model.data.ItemRef formList) {
        this.forms = referenceOf(formList);
    }

    @Override
    public com.misalia.basis.model.data.ItemRef getRoute() {
        return refOf(submissionRoute);
    }

    @Override
    public void setRoute(com.misalia.basis.model.data.ItemRef route) {
        this.submissionRoute = referenceOf(route);
    }

    @Override
    @SuppressWarnings("unchecked")
    public com.misalia.basis.model.data.ItemRef<com.misalia.app.domain.model.design.FormItem> getFormItemsRef() {
        return refOf(routeItems);
    }

    @Override
    public void setFormItemsRef(com.misalia.basis.model.data.ItemRef<com.misalia.app.domain.model.design.FormItem> items) {
        this.routeItems = referenceOf(items);
    }

    @Override
    @SuppressWarnings("unchecked")
    public com.misalia.basis.model.data.ItemRef<com.misalia.app.domain.model.design.FormItem> getLabelItems() {
        return refOf(excelItems);
    }

    @Override
    public void setLabelItems(com.misalia.basis.model.data.ItemRef<com.misalia.app.domain.model.design.FormItem> items) {
        this.excelItems = referenceOf(items);
    }

    @Override
    public String getExcelFileName() {
        return fileName;
    }

    @Override
    public void setContent(String fileName, com.misalia.basis.util.lang.Content content) {
        setFile(fileName, content);
    }

    @Override
    public com.misalia.app.common.dimension.model.DimensionValue getDimension() {
        return dimension;
    }

    @Override
    public void setDimension(com.misalia.app.common.dimension.model.DimensionValue dimension) {
        this.dimension = dimension;
    }

    @Override
    public boolean isHideForms() {
        return formsHidden;
    }

    @Override
    public void setHideForms(Boolean hideForms) {
        this.formsHidden = hideForms != null && hideForms.booleanValue();
    }

    /** Whether the form must be submitted. */
    @Override
    public boolean isActive() {
        return required;
    }

    @Override
    public void setActive(boolean active) {
        this.required = active;
    }

    /** Whether the form is shown. */
    @Override
    public boolean isEnabled() {
        return !hidden;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.hidden = !enabled;
    }

    @SuppressWarnings("rawtypes")
    private static com.misalia.basis.model.data.ItemRef refOf(Reference reference) {
        return reference == null ? null : com.misalia.basis.model.data.ItemRef.of(reference);
    }

    @SuppressWarnings("rawtypes")
    private static Reference referenceOf(com.misalia.basis.model.data.ItemRef ref) {
        return ref == null ? null : (Reference) ref.get();
    }
}
