/*
 * Keeps one BlobSaver per store name for the whole process and creates each one through the
 * injected factory on first request. getSaver is synchronized, so concurrent first calls for one
 * name create only one saver.
 */
package com.misalia.basis.blob;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public final class BlobSaverRegistry {

    private static Map<String, BlobSaver> savers = new HashMap<>();
    @Inject
    static BlobSaverFactory saverFactory;

    static synchronized BlobSaver getSaver( final String storeName ) {
        BlobSaver result = savers.get( storeName );
        if ( result == null ) {
            result = saverFactory.saverFor( storeName );
            savers.put( storeName, result );
        }
        return result;
    }
}
