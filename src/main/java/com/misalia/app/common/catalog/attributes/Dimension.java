package com.misalia.app.common.catalog.attributes;

/**
 * The dimension of a catalog, whose member lists its entries expand: a dimension of the model, as
 * the property model of a member list reads it.
 */
public interface Dimension extends com.misalia.app.common.dimension.model.Dimension2 {
}
