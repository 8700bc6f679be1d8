package com.misalia.app.common.catalog;

import java.util.List;

import com.misalia.app.common.catalog.attributes.Dimension;

/**
 * The entries that an editor lists for a dimension (its member lists), with the dimension.
 */
public interface Catalog {

    List<CatalogEntry> getItems();

    Dimension getDimension();
}
