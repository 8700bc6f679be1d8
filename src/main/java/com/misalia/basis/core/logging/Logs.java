package com.misalia.basis.core.logging;

import com.misalia.basis.core.types.Scope;
import com.misalia.basis.errors.Log;
import com.misalia.basis.util.logging.LocalizedName;

/**
 * The message logs of the classes.
 */
public final class Logs {

    private Logs() {
    }

    /**
     * The log of the class: its messages are looked up in the bundle of its package
     * ({@link Scope#DEFAULT}, the only scope there is).
     */
    public static Log create(final Class<?> owner, final Scope scope) {
        return new LocalizedName(owner);
    }
}
