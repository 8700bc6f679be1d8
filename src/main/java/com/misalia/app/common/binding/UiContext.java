package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelContext;

/**
 * The context of a screen model (whether its data may be edited now): a {@link ModelContext} of the
 * editor models.
 */
public abstract class UiContext extends ModelContext {

    protected UiContext() {
        super();
    }
}
