package com.misalia.app.common.data.pov;

/**
 * A point of view that a document is saved under (the spec editor): a
 * {@link com.misalia.app.common.dimension.view.PointOfView} is one.
 */
public interface Pov {
}
