package com.misalia.app.common.mapping;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Builds dimension settings from label mappings. {@link #DEFAULT} maps nothing.
 */
public final class DimensionDefaults {

    /** The setting with no mappings, for items that store none. */
    public static final Dimension DEFAULT = new MappedDimension(Collections.<Label, Label>emptyMap());

    private DimensionDefaults() {
    }

    /**
     * A setting holding a copy of the map, so later changes to the map leave it as it was.
     */
    public static Dimension fromMap(Map<Label, Label> mappings) {
        return new MappedDimension(Collections.unmodifiableMap(new HashMap<Label, Label>(mappings)));
    }

    private static final class MappedDimension implements Dimension, Serializable {

        private final Map<Label, Label> mappings;

        MappedDimension(Map<Label, Label> mappings) {
            this.mappings = mappings;
        }

        @Override
        public Map<Label, Label> getMappings() {
            return this.mappings;
        }

        @Override
        public String toString() {
            return "Dimension" + this.mappings;
        }
    }
}
