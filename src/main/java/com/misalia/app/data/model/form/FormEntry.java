package com.misalia.app.data.model.form;

import com.misalia.app.common.document.LayoutDocument;
import com.misalia.app.common.document.SpecDocument;
import com.misalia.app.common.document.SpecType;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.model.item.ItemLabel;
import com.misalia.basis.model.item.ItemName;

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

    /** Whether the form's label may be edited. */
    boolean isLabelEditable();

    void setLabel(ItemLabel label);

    void setName(ItemName name);

    /** Whether the form's page has a basic or a custom spec ({@link SpecType#BASIC}, {@link SpecType#CUSTOM}). */
    SpecType getSpecType();

    void setSpecType(SpecType type);

    /** Whether the form's spec type may be changed now. */
    boolean isSpecTypeChangeable();

    /** The form's custom (full) spec; null while the form has only a basic one. */
    SpecDocument getSpec();

    void setSpec(SpecDocument spec);

    /** The form's basic (simple) spec, its layout. */
    LayoutDocument getLayout();

    void setLayout(LayoutDocument layout);
}
