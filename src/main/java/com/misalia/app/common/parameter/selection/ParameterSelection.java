package com.misalia.app.common.parameter.selection;

import com.misalia.basis.label.Label;

/**
 * The chosen value of each parameter, by the parameter's key (a dimension and its member):
 * {@link com.misalia.app.common.dimension.view.PointOfView} is one.
 */
public interface ParameterSelection {

    /** The key of the value chosen for the parameter with that key, or null. */
    Label get(Label parameter);
}
