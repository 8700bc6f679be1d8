package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Labeled;

/**
 * A dimension of an application, as a {@link DimensionModel} hands it out.
 */
public interface AxisDefinition extends Labeled {
}
