/*
 * Holds an application's dimensions twice: as a read-only list in the given order, and as a
 * label-to-dimension map that the constructor builds once and resolve reads.
 */
package com.misalia.app.common.structure;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The dimensions of an application in their order, found by label.
 */
public final class DimensionSet implements DimensionResolver {

    private final List<Dimension2> dimensions;
    private final Map<Label, Dimension2> byLabel = new LinkedHashMap<>();

    public DimensionSet(final List<Dimension2> dimensions) {
        this.dimensions = Collections.unmodifiableList(dimensions);
        for (Dimension2 dimension : dimensions) {
            // A later dimension with the same label replaces an earlier one in the map, while the
            // list keeps both.
            byLabel.put(dimension.label(), dimension);
        }
    }

    /** The dimensions in the application's order. */
    public List<Dimension2> getDimensions() {
        return dimensions;
    }

    @Override
    public Dimension2 resolve(final Label label) {
        return byLabel.get(label);
    }
}
