package com.misalia.app.common.ui;

/**
 * The model that a spec editor's models work under: their parent.
 */
public abstract class GadgetHost extends FormGadgetBase {

    protected GadgetHost() {
    }

    protected GadgetHost(PropertyOwner parent) {
        super(parent);
    }
}
