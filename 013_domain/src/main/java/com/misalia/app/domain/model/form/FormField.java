package com.misalia.app.domain.model.form;

import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.model.naming.NameKey;

import java.io.Serializable;

/**
 * A form of a form list in the form designer: the key it is named by, its name, the kind of its
 * spec (its file spec: simple or full), the spec of that kind and its import and export file names.
 */
public interface FormField extends Named, Serializable {

    NameKey getNameKey();

    void setNameKey(Label key);

    boolean isNameKeyEditable();

    String getImportFileName();

    void setImportFileName(String fileName);

    boolean isImportFileNameEditable();

    String getExportFileName();

    void setExportFileName(String fileName);

    boolean isExportFileNameEditable();

    /** True when the form's file spec may be set back to its default. */
    boolean canResetFileSpec();

    /** The kind of the form's spec: {@link PageKind#SIMPLE} or the default {@link PageKind#FULL}. */
    PageKind getFileSpec();

    void setFileSpec(PageKind kind);

    /** The form's full spec as its definition; null while the form has only a simple spec. */
    DocumentDefinition getLabelSpec();

    void setLabelSpec(DocumentDefinition spec);

    /** The form's simple spec. */
    SimpleDocumentSpec getNameSpec();

    void setNameSpec(SimpleDocumentSpec spec);
}
