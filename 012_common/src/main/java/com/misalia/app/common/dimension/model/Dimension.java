package com.misalia.app.common.dimension.model;

import com.misalia.basis.label.Label;

import java.util.Map;

/**
 * A dimension as participants and form field items hold it: for each dimension label, the label
 * that it is mapped to. {@link com.misalia.app.common.mapping.DimensionDefaults} builds one from a
 * map.
 */
public interface Dimension {

    /** The mappings, dimension label to mapped label; never null. */
    Map<Label, Label> getMappings();
}
