package com.misalia.basis.localization.source;

/**
 * Told when the locale of a window changes, so it shows its texts anew. An implementation
 * overrides refresh2 or notifyChanged; each calls the other by default.
 */
public interface ChangeListener2 {

    default void refresh2() {
        notifyChanged();
    }

    default void notifyChanged() {
        refresh2();
    }

    /** Whether the listener still wants to hear; one that does not is dropped. */
    default boolean isAlive() {
        return true;
    }
}
