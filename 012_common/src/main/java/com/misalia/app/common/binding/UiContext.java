package com.misalia.app.common.binding;

import com.misalia.app.common.ui.ModelContext;

/**
 * The context of a screen model (whether its data may be edited now), under the name that 006's
 * editor models use for {@link ModelContext}.
 */
public abstract class UiContext extends ModelContext {

    protected UiContext() {
        super();
    }
}
