package com.misalia.framework.core.bundle;

import com.misalia.basis.data.source.DataSource;
import com.misalia.framework.ui.caption.CaptionBundle;

/**
 * The captions of a bundle class read over a data source, which also gives the locale that the
 * documents shown with them are in.
 */
public class CatalogBundle extends CaptionBundle {

    private final DataSource dataSource;

    public CatalogBundle(Class<?> bundleClass, DataSource dataSource) {
        super(bundleClass, dataSource);
        this.dataSource = dataSource;
    }

    /** The source that the captions and the documents read their locale from. */
    public DataSource getDataSource() {
        return dataSource;
    }
}
