/*
 * Abstract field specification holding a required label, an optional localized name, a value flag
 * and a value field key, while subclasses supply the FieldExpression through getField. The copy
 * constructor lets a subclass start from another field's settings.
 */
package com.misalia.app.common.fieldspec;

import com.misalia.basis.meta.Description;
import com.misalia.basis.annotation.Required;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;

@Description(value = "ja;フィールド仕様;en;field specification")
public abstract class BaseField
        implements Item {

    Label label;
    LocalizedString labelKey;

    boolean hidden = false;
    String valueKey;

    BaseField() {
    }

    /**
     * Copies label and name through the final accessors, which return the source's fields
     * directly, plus its hidden flag and value key; the references are shared with the source
     * field.
     */
    BaseField(BaseField f) {
        this.label = f.label();
        this.labelKey = f.name();
        this.hidden = f.hidden;
        this.valueKey = f.valueKey;
    }

    @Override
    @Description(value = "ja;ラベル;en;Label")
    @Required
    public final Label label() {
        return label;
    }

    @Override
    @Description(value = "ja;名称;en;Name")
    @Required(value = false)
    public final LocalizedString name() {
        return labelKey;
    }

    public abstract FieldExpression getField();

    @Description(value = "ja;値区分;en;Is Value")
    @Required(value = false)
    public boolean isValue() {
        // Reports the hidden flag, which is false unless set.
        return hidden;
    }

    @Description(value = "ja;値フィールドキー;en;Value Field key")
    @Required(value = false)
    public String getValueFieldKey() {
        return valueKey;
    }

}
