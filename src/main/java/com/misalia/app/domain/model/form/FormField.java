package com.misalia.app.domain.model.form;

import com.misalia.app.common.document.DocumentDefinition;
import com.misalia.app.common.document.DocumentSpec;
import com.misalia.app.common.document.LayoutDocument;
import com.misalia.app.common.document.PageKind;
import com.misalia.app.common.document.SimpleDocumentSpec;
import com.misalia.app.common.document.SpecDocument;
import com.misalia.app.common.document.SpecType;
import com.misalia.app.data.model.form.FormEntry;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.entry.Named;
import com.misalia.basis.model.item.ItemLabel;
import com.misalia.basis.model.item.ItemName;
import com.misalia.basis.model.naming.NameKey;

import java.io.Serializable;

/**
 * A form of a form list in the form designer: the key it is named by, its name, the kind of its
 * spec (its file spec: simple or full), the spec of that kind and its import and export file names.
 * As a {@link FormEntry} (a form of the form page), its label is its key, its spec type its
 * file spec, its spec the full spec and its layout the simple spec.
 */
public interface FormField extends Named, Serializable, FormEntry {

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

    @Override
    default boolean isLabelEditable() {
        return isNameKeyEditable();
    }

    @Override
    default void setLabel(ItemLabel label) {
        setNameKey(label == null ? null : label.label());
    }

    @Override
    default void setName(ItemName name) {
        setName(name == null ? null : name.getName());
    }

    @Override
    default SpecType getSpecType() {
        return getFileSpec() == PageKind.SIMPLE ? SpecType.BASIC : SpecType.CUSTOM;
    }

    @Override
    default void setSpecType(SpecType type) {
        setFileSpec(type == SpecType.BASIC ? PageKind.SIMPLE : PageKind.FULL);
    }

    @Override
    default boolean isSpecTypeChangeable() {
        return canResetFileSpec();
    }

    @Override
    default SpecDocument getSpec() {
        return getLabelSpec();
    }

    /** A spec that is not a definition is taken as its content's definition. */
    @Override
    default void setSpec(SpecDocument spec) {
        setLabelSpec(spec == null || spec instanceof DocumentDefinition ? (DocumentDefinition) spec
                : ((DocumentSpec) spec.getContent()).build());
    }

    @Override
    default LayoutDocument getLayout() {
        return getNameSpec();
    }

    /** A layout that is not a simple spec is taken as its binding (the spec its editor edited). */
    @Override
    default void setLayout(LayoutDocument layout) {
        setNameSpec(layout == null || layout instanceof SimpleDocumentSpec ? (SimpleDocumentSpec) layout
                : (SimpleDocumentSpec) layout.getBinding());
    }
}
