package com.misalia.basis.i18n.config;

/**
 * Resources of the account messages, handed to Catalogs. The texts themselves are not part of the sources.
 */
public final class CatalogConfig {

    public static final CatalogConfig INSTANCE = new CatalogConfig();

    private CatalogConfig() {
    }
}
