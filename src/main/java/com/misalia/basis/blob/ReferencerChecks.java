package com.misalia.basis.blob;

/**
 * All methods default to no-ops, so an implementation that overrides nothing never reports a
 * suspension.
 */
public interface ReferencerChecks {

    /**
     * Checks if referencer check for given blob ID is suspended.
     */
    default boolean isReferencerCheckSuspended( final BlobId id ) {
        return false;
    }

    /**
     * Adds specified blob ID to the suspension list.
     *
     * @see #resumeReferencerCheck
     */
    default void suspendReferencerCheck( final BlobId id ) { }

    /** Resumes referencer check disabled by {@link #suspendReferencerCheck}. */
    default void resumeReferencerCheck() { }
}
