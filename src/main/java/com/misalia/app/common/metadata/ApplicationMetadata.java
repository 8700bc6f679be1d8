package com.misalia.app.common.metadata;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.basis.label.Label;

import java.util.List;
import java.util.Map;

/**
 * The metadata of an application that its editors read: its dimensions.
 */
public interface ApplicationMetadata {

    /** The dimensions by label. */
    Map<Label, ? extends Dimension> getDimensionMap();

    /** The dimensions, in order. */
    List<Dimension> getDimensions();
}
