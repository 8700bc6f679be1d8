package com.misalia.basis.blob;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

public final class BlobLoaderRegistry {

    private static Map<String, BlobLoader> loaders = new HashMap<>();
    @Inject
    static BlobReferencerFactory loaderFactory;

    /**
     * Synchronized so concurrent callers share one loader per store name. loaderFactory must be
     * injected before the first call.
     */
    static synchronized BlobLoader getLoader( String storeName ) {
        BlobLoader result = loaders.get( storeName );
        if ( result == null ) {
            result = loaderFactory.referencerFor( storeName );
            loaders.put( storeName, result );
        }
        return result;
    }
}
