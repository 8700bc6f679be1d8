package com.misalia.app.common.ui;

import com.misalia.app.common.binding.AccessPolicy;

/**
 * Whether the user may edit what a screen shows now, as the administration screens ask it
 * ({@link #isOpen()}): an {@link AccessPolicy}; every {@link ModelContext} is one.
 */
public interface AccessGate extends AccessPolicy {

    /** Whether the user may edit now. */
    default boolean isOpen() {
        return canEdit();
    }
}
