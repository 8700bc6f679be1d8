package com.misalia.app.common.ui;

import com.misalia.app.common.list.Condition;
import com.misalia.app.common.list.UiModel;

/**
 * A flag of a model (see {@link BooleanBinding}): it may be changed while its model is editable and
 * its context holds; setting it to the other state marks the model changed, so the views bound
 * to the model show it.
 */
public abstract class BooleanProperty implements BooleanBinding, com.misalia.app.common.model.ToggleProperty,
        com.misalia.app.common.model.BooleanValue, com.misalia.app.common.binding.ToggleSource {

    private final UiModel owner;
    private final Condition context;

    protected BooleanProperty() {
        this(null, null);
    }

    protected BooleanProperty(UiModel owner) {
        this(owner, null);
    }

    protected BooleanProperty(Condition context) {
        this(null, context);
    }

    protected BooleanProperty(UiModel owner, Condition context) {
        this.owner = owner;
        this.context = null == context ? Condition.TRUE : context;
    }

    /** The model that this flag belongs to, or null. */
    protected final UiModel getOwner() {
        return owner;
    }

    @Override
    public boolean isAvailable() {
        return (null == owner || owner.isEditable()) && context.evaluate() && isPresent();
    }

    /** Whether the flag applies to what the model holds now; true unless a subclass says. */
    public boolean isPresent() {
        return true;
    }

    @Override
    public void setSelected(boolean selected) {
        if (selected == isSelected()) return;
        setChecked(selected);
        if (null != owner) owner.markDirty();
    }
}
