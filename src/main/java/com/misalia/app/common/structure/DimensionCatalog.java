package com.misalia.app.common.structure;

import com.misalia.app.common.dimension.model.DimensionDef;
import com.misalia.basis.label.Label;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The dimensions that a form's cells are chosen in, by their labels.
 */
public final class DimensionCatalog {

    /** The catalog of no dimensions. */
    public static final DimensionCatalog EMPTY = new DimensionCatalog(Collections.<Label, DimensionDef>emptyMap());

    private final Map<Label, DimensionDef> dimensions;

    public DimensionCatalog(Map<Label, DimensionDef> dimensions) {
        this.dimensions = Collections.unmodifiableMap(new LinkedHashMap<>(dimensions));
    }

    /** The catalog with the patch's dimensions added, each replacing one of its label; a null catalog is empty. */
    public static DimensionCatalog combine(DimensionCatalog catalog, CatalogPatch patch) {
        final Map<Label, DimensionDef> combined = new LinkedHashMap<>();
        if (catalog != null) {
            combined.putAll(catalog.dimensions);
        }
        if (patch != null) {
            for (DimensionDef definition : patch.getDefinitions()) {
                combined.put(definition.label(), definition);
            }
        }
        return new DimensionCatalog(combined);
    }

    /** The dimension under the label; null where the catalog has none. */
    public DimensionDef find(Label dimension) {
        return dimension == null ? null : dimensions.get(dimension);
    }
}
