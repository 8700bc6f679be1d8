package com.misalia.app.common.localledger;

//Title: LedgerResolver
abstract class LedgerResolver {

    /**
     * Read and write each offer a level per scenario and tuple, plus an overall access check.
     */
    abstract ProtectionLevel readLevel(
            com.misalia.basis.core.label.Label scenario,
            com.misalia.app.common.dimension.model.MemberTuple datum);

    abstract boolean hasReadAccess();

    abstract ProtectionLevel writeLevel(
            com.misalia.basis.core.label.Label scenario,
            com.misalia.app.common.dimension.model.MemberTuple datum);

    abstract boolean hasWriteAccess();

}
