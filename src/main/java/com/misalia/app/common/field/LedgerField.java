package com.misalia.app.common.field;

import com.misalia.app.common.fieldspec.FieldExpression;
import com.misalia.basis.label.Label;

/**
 * A source or derived field of an import spec as the document-spec editor's range tab edits it
 * ({@code fieldspec.MutableField} is one): whether it is a value, its value field key, its
 * expression and the translation table its codes go through.
 */
public interface LedgerField extends FieldDef, com.misalia.app.common.column.ColumnEntry {

    boolean isValue();

    String getValueFieldKey();

    Label getValueLabel();

    void setValueLabel(Label label);

    FieldExpression getField();

    /** The label of the translation table. */
    default Label getTableRef() {
        return getValueLabel();
    }

    default void setTableRef(Label table) {
        setValueLabel(table);
    }

    /** The field's expression text, or null. */
    default String getExpression() {
        FieldExpression field = getField();
        return null == field ? null : field.getText();
    }

    /** The field's name (its item name), also as the import tab's column name. */
    @Override
    default com.misalia.basis.label.LocalizedString getName() {
        return name();
    }

    /** The translation table of the field's values, as the import tab's column reads it. */
    @Override
    default com.misalia.basis.data.types.Reference getTableReference() {
        return getTableRef();
    }
}
