package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.MemberSet;

//Title: LedgerResolver
abstract class LedgerResolver {

    /**
     * Read and write each offer a level per scenario and tuple, plus an overall access check.
     */
    abstract ProtectionLevel readLevel(
            com.misalia.basis.label.Label scenario,
            com.misalia.app.common.dimension.model.LabelList datum);

    abstract boolean hasReadAccess();

    abstract ProtectionLevel writeLevel(
            com.misalia.basis.label.Label scenario,
            com.misalia.app.common.dimension.model.LabelList datum);

    abstract boolean hasWriteAccess();

}
