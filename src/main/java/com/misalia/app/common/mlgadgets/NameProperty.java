/*
 * Binds the entry model's name field to a text field, storing and returning the string unchanged;
 * a non-String value fails the cast in applyValue.
 */
package com.misalia.app.common.mlgadgets;

import com.misalia.app.common.list.UiModel;
import com.misalia.app.common.list.ValueAccessor;

class NameProperty extends ValueAccessor {
    final EntryModel owner;

    public NameProperty(EntryModel owner, UiModel model) {
        super(model);
        this.owner = owner;
    }

    public String getName() {
        return owner.name;
    }

    public void setName(String value) {
        owner.name = value;
    }

    @Override
    public void applyValue(Object v) {
        setName((String)v);
    }

    @Override
    public Object getValue() {
        return getName();
    }


}
