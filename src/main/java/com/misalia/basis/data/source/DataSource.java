package com.misalia.basis.data.source;

import com.misalia.basis.resource.bundle.BundleLoader;

import java.util.Locale;

/**
 * The context that the document panels read their data's locale from and register their
 * {@link DataListener}s on (see {@link BundleLoader#addListener}): a change of the locale reaches
 * every listener that is still alive.
 */
public interface DataSource extends BundleLoader {

    /** The locale that the data is shown in. */
    default Locale getData() {
        return getLocale();
    }

    /** The context that views shown over the data read their locale from: this source. */
    default BundleLoader getContext() {
        return this;
    }
}
