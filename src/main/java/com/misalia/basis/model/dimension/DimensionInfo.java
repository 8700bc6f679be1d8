package com.misalia.basis.model.dimension;

import com.misalia.basis.label.Labeled;

import java.io.Serializable;

/**
 * What the server tells of a dimension of an application, or of a translation table that maps
 * one: its label.
 */
public interface DimensionInfo extends Serializable, Labeled {
}
