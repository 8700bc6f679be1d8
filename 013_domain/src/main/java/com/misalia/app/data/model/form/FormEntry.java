package com.misalia.app.data.model.form;

import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * A form of a form list as the form list's property editor shows it: its label and its import and
 * export file names. The server's {@code FormItemBuilder}, the form as it is edited and sent back,
 * is one.
 */
public interface FormEntry extends Labeled, Serializable {

    String getImportFileName();

    void setImportFileName(String importFileName);

    boolean isImportFileNameEditable();

    String getExportFileName();

    void setExportFileName(String exportFileName);

    boolean isExportFileNameEditable();
}
