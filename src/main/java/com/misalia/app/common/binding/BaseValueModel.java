package com.misalia.app.common.binding;

import com.misalia.app.common.model.ValueModel;

/**
 * A value of a model that a subclass reads and writes in the model's own object: it may be edited
 * while its model may, and it is also read as a plain object (by the tables and lists).
 */
public abstract class BaseValueModel<T> implements ValueModel<T> {

    protected final BaseModel model;

    protected BaseValueModel(BaseModel model) {
        this.model = model;
    }

    /** The value as an object. */
    public abstract Object getObject();

    @Override
    public boolean isEditable() {
        return model.isEditable();
    }
}
