/*
 * Immutable triple of a cell type, resolved dimensions and display mode, built and reused by
 * LedgerBindingCache for each binding key.
 */
package com.misalia.app.common.localledger;

//Title: LedgerBinding
final class LedgerBinding {

    final CellType cellType;

    final ResolvedDimensions resolved;

    final com.misalia.app.common.display.DisplayMode mode;

    LedgerBinding(CellType type, ResolvedDimensions rd, com.misalia.app.common.display.DisplayMode dm) {
        this.cellType = type;
        this.resolved = rd;
        this.mode = dm;
    }

}
