package com.misalia.app.common.model;

import com.misalia.app.common.ui.ModelContext;

/**
 * The rule that says when a screen's models and actions are enabled: a subclass overrides
 * {@link #isEnabled()}. See {@link ModelContext}.
 */
public abstract class EnablementRule extends ModelContext {

    protected EnablementRule() {
    }
}
