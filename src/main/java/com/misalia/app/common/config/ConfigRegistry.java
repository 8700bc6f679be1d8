package com.misalia.app.common.config;

/**
 * The ledgers, dimensions and translation tables that the document-spec editor's cell panels
 * choose from ({@code ledger.LedgerRegistry} is it).
 */
public interface ConfigRegistry extends com.misalia.app.common.selector.SelectorModel {

    /** The application's dimensions by label. */
    @Override
    java.util.Map<com.misalia.basis.label.Label, ? extends com.misalia.app.common.dimension.model.DimensionDefinition> getDimensionMap();
}
