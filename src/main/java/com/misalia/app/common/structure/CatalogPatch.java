package com.misalia.app.common.structure;

import com.misalia.app.common.dimension.model.DimensionDef;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

/**
 * The dimensions that a loaded document adds to a form's catalog (or replaces in it).
 */
public final class CatalogPatch implements Serializable {

    private static final long serialVersionUID = 1L;

    private final List<DimensionDef> definitions;

    public CatalogPatch(List<DimensionDef> definitions) {
        this.definitions = definitions == null ? Collections.<DimensionDef>emptyList() : definitions;
    }

    public List<DimensionDef> getDefinitions() {
        return definitions;
    }
}
