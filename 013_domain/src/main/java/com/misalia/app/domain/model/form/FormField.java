package com.misalia.app.domain.model.form;

import com.misalia.basis.label.Label;
import com.misalia.basis.model.naming.NameKey;

import java.io.Serializable;

/**
 * A form of a form list in the form designer: the key it is named by and its import and export file
 * names.
 */
public interface FormField extends Serializable {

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
}
