package com.misalia.app.common.binding;

/**
 * The static binders of {@link Bindings} that the notice, period and design panels call:
 * {@code Binder.bind(model, component, value)}.
 */
public final class Binder extends Bindings {

    private Binder() {
    }
}
