/*
 * Binds the entry model's key field to a text field: reads return the field as it is, while writes
 * pass the value through a Label before storing it.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.ValueAccessor;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Charsets;

class KeyProperty extends ValueAccessor {
    final EntryModel owner;

    public KeyProperty(EntryModel owner, UiModel model) {
        super(model);
        this.owner = owner;
    }

    public String getKey() {
        return owner.key;
    }

    /**
     * Stores the text form of Label.of(value), not the raw string.
     */
    public void setKey(String value) {
        Label title = Label.of(value);
        owner.key = Charsets.toText(title);
    }

    @Override
    public void applyValue(Object v) {
        setKey((String)v);
    }

    @Override
    public Object getValue() {
        return getKey();
    }


}
