package com.misalia.app.common.ui;

/**
 * The base of the models of the form gadgets and the account, session and browser screens: the name that 009 uses for {@link PropertyOwner}.
 * The menus and buttons of 009's screens are bound to such a model (a {@link com.misalia.framework.ui.model.MenuHost}).
 */
public abstract class FormGadgetBase extends PropertyOwner implements com.misalia.framework.ui.model.MenuHost {

    protected FormGadgetBase() {
        super();
    }

    protected FormGadgetBase(ModelContext context) {
        super(context);
    }

    protected FormGadgetBase(PropertyOwner parent) {
        super(parent);
    }

    protected FormGadgetBase(PropertyOwner parent, ModelScope scope) {
        super(parent, scope);
    }

    protected FormGadgetBase(PropertyOwner parent, ModelContext context, ModelScope scope) {
        super(parent, context, scope);
    }

    /** Whether the model may be worked on now: while it is editable. */
    public boolean isAvailable() {
        return isEditable();
    }
}
