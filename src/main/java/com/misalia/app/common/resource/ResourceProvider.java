package com.misalia.app.common.resource;

import com.misalia.app.common.config.ConfigRegistry;

/**
 * The ledgers, dimensions and translation tables that the document-spec editor's settings and
 * cell editors hand on to their panels ({@code ledger.LedgerRegistry} is it).
 */
public interface ResourceProvider extends ConfigRegistry {
}
