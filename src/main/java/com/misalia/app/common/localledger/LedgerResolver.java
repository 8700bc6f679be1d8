package com.misalia.app.common.localledger;


//Title: LedgerResolver
abstract class LedgerResolver {

    /**
     * The access level of a line: read, mask and write conditions for the scenario and tuple.
     */
    abstract ProtectionLevel resolveAccess(
            com.misalia.basis.label.Label scenario,
            com.misalia.app.common.dimension.model.LabelList datum);

    /**
     * Whether cells are checked by resolveMask as well.
     */
    abstract boolean hasMaskRule();

    /**
     * The level of a cell under the mask rule; called only when hasMaskRule is true.
     */
    abstract ProtectionLevel resolveMask(
            com.misalia.basis.label.Label scenario,
            com.misalia.app.common.dimension.model.LabelList datum);

    /**
     * True when only the read condition applies (write control disabled).
     */
    abstract boolean isProtectedOnly();

}
