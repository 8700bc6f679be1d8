package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.DimensionResolver;

/**
 * The ledger of an application as a form's parameters list their members from it: its dimensions
 * by label.
 */
public interface Ledger extends DimensionResolver {
}
