package com.misalia.app.common.binding;

/**
 * The static binders of {@link Bindings} under the name that the notice, period and design panels
 * use: {@code Binder.bind(model, component, value)}.
 */
public final class Binder extends Bindings {

    private Binder() {
    }
}
