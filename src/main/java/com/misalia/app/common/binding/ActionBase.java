package com.misalia.app.common.binding;

/**
 * The base of a dialog's actions: the model's action base
 * ({@link com.misalia.app.common.model.ActionBase}), whose chains run to what a subclass
 * overrides.
 */
public abstract class ActionBase extends com.misalia.app.common.model.ActionBase {

    protected ActionBase() {
    }
}
