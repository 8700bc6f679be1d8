package com.misalia.app.uimodel.common;

import com.misalia.app.common.fields.FieldCatalog;
import com.misalia.app.common.framework.Configuration;
import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.data.cache.DataCache;

/**
 * The model that a comparison of editions stands in: the options the comparison runs with, the
 * catalog of the ledgers' fields (which each comparison adds to), and the cache and configuration
 * its refresh runs through.
 */
public abstract class HostModel extends PropertyOwner {

    protected HostModel() {
    }

    public abstract Object getOptions();

    public abstract FieldCatalog getFieldCatalog();

    public abstract void setFieldCatalog(FieldCatalog catalog);

    public abstract DataCache getCache();

    public abstract Configuration getScope();
}
