/*
 * Editable BaseField: setters write the inherited label, name, value flag and value field key,
 * plus a value label. TableField's constructor copies these, splitting the value field key on
 * commas and using the value label as its translation table.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;

public abstract class MutableField
        extends BaseField implements com.misalia.app.common.field.LedgerField {

    /**
     * TableField takes this as its translation label; when it is null, translate returns values
     * unchanged.
     */
    private Label valueLabel;

    public void setLabel(Label label) {
        this.label = label;
    }

    public void setName(LocalizedString key) {
        this.labelKey = key;
    }

    public Label getValueLabel() {
        return valueLabel;
    }

    public void setValueLabel(Label label) {
        this.valueLabel = label;
    }

    /**
     * Repeating the same value does nothing. Switching off also clears the value field key.
     */
    public void setValue(boolean value) {
        if (hidden == value) {
            return;
        }
        hidden = value;
        if (!value) {
            setValueFieldKey(null);
        }
    }

    /**
     * Can be set while the flag is off; TableField gets null items for a null or empty key.
     */
    public void setValueFieldKey(String valueKey) {
        this.valueKey = valueKey;
    }

    public abstract void accept(FieldExpression fieldExp);

    public abstract void setText(String preText);

}
