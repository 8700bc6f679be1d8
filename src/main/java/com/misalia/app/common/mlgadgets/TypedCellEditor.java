package com.misalia.app.common.mlgadgets;

import javax.swing.DefaultCellEditor;
import javax.swing.JFrame;
import javax.swing.JTextField;

import com.misalia.base.i18n.names.NameKind;
import com.misalia.basis.locale.caption.Localizer;

/**
 * Edits a name of a kind (a validation rule's) in a table cell, as a line of text.
 */
public class TypedCellEditor extends DefaultCellEditor {

    private static final long serialVersionUID = 1L;

    private final NameKind kind;

    public TypedCellEditor(JFrame frame, NameKind kind, Localizer localizer) {
        super(new JTextField());
        this.kind = kind;
    }

    /** The kind of the names edited. */
    public NameKind getKind() {
        return kind;
    }
}
