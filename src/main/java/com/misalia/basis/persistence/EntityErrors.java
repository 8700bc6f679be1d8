package com.misalia.basis.persistence;

/**
 * The errors that persistent entities raise.
 */
public final class EntityErrors {

    private EntityErrors() {
    }

    /**
     * The optimistic check failed: the entity was changed in another session after the caller's
     * copy of it was taken, so the caller's change is refused.
     *
     * @param type the entity's class
     * @param label the entity's label, for the message
     * @return the exception to throw
     */
    public static IllegalStateException staleEntity(final Class<?> type, final Object label) {
        return new IllegalStateException(
                type.getSimpleName() + " [" + label + "] has been updated in another session.");
    }
}
