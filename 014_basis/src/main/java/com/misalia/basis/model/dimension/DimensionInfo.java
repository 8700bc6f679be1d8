package com.misalia.basis.model.dimension;

import java.io.Serializable;

/**
 * What the server tells of a dimension of an application: its label.
 */
public interface DimensionInfo extends Serializable {

    /** The label of the dimension. */
    String label();
}
