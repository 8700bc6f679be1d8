package com.misalia.app.common.ui;

/**
 * The base of the models of the form gadgets and the account, session and browser screens: a {@link PropertyOwner}.
 * The menus and buttons of those screens are bound to such a model (a {@link com.misalia.framework.ui.model.MenuHost}).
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

    /**
     * The application of the session that the model works in: that of the model
     * above it, none at the top.
     */
    public com.misalia.app.domain.model.core.AppId getSession() {
        return getParent() instanceof FormGadgetBase ? ((FormGadgetBase) getParent()).getSession() : null;
    }

    /**
     * The form that the model works for, as the notice screens load through it: the command bus
     * of the model or of the nearest model above it that has one, and the account signed in on it;
     * null where no model has a bus. A form gadget's model is its own form.
     */
    public FormSource getFormModel() {
        for (com.misalia.app.common.list.UiModel model = this; model != null; model = model.getParent()) {
            if (model instanceof com.misalia.client.command.CommandBusProvider) {
                final com.misalia.client.command.CommandBus bus =
                        ((com.misalia.client.command.CommandBusProvider) model).getCommandBus();
                return new FormSource() {
                    @Override
                    public com.misalia.client.command.CommandBus getCommandBus() {
                        return bus;
                    }
                };
            }
        }
        return null;
    }

    /** What a form's requests run through: a command bus, and the account signed in on it. */
    public interface FormSource extends com.misalia.client.command.CommandBusProvider {

        /** The account signed in on the bus. */
        default com.misalia.basis.account.AccountStore getOwner() {
            return getCommandBus().getAccount();
        }
    }

    /** Whether the form's input is ready to be taken (the edit dialogs): while the model is valid. */
    public boolean isFormReady() {
        return isValid();
    }

    /** Whether the model may not be changed now: while it is locked (the display toggles). */
    public boolean isReadOnly() {
        return isLocked();
    }

    /** Whether the model may be worked on now: while it is editable. */
    public boolean isAvailable() {
        return isEditable();
    }
}
