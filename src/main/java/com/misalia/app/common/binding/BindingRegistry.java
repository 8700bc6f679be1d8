package com.misalia.app.common.binding;

import com.misalia.app.common.ui.LazyHolder;

/**
 * Keeps what each factory of a model made (its list bindings, row sources) for the design, pattern
 * and label models: a {@link LazyHolder}.
 */
public class BindingRegistry extends LazyHolder {

    public BindingRegistry() {
    }

    /** What the factory made for this registry, made now if it was not yet ({@link #get(Object)}). */
    public Object bind(Object factory) {
        return get(factory);
    }
}
