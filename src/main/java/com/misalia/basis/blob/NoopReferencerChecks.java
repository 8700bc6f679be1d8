/*
 * Keeps every default of ReferencerChecks, so no id is ever suspended; one shared instance serves
 * all stores.
 */
package com.misalia.basis.blob;

final class NoopReferencerChecks implements ReferencerChecks {
    static final ReferencerChecks NOOP = new NoopReferencerChecks();
}
