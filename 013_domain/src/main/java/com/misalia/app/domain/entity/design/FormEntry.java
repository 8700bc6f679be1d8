package com.misalia.app.domain.entity.design;

import com.misalia.app.common.data.selection.ChangeSet;
import com.misalia.basis.data.model.Identifier;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.types.Reference;
import com.misalia.basis.util.lang.BinaryData;

import java.io.Serializable;

/**
 * A form of a package in a process definition, as the package editor shows and edits it: its label,
 * name and file, the form list, submission route, route and Excel items it goes with, whether it is
 * required or hidden, and the access it is given (the member chosen in each dimension, as the
 * member editor edits it; the server's package keeps none).
 */
public class FormEntry implements Serializable {

    private Label label;
    private Identifier name;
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

    public Identifier getName() {
        return name;
    }

    public void setName(Identifier name) {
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
}
