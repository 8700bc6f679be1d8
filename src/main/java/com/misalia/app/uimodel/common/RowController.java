package com.misalia.app.uimodel.common;

import com.misalia.app.common.fields.FieldCatalog;
import com.misalia.app.common.fields.FilterState;
import com.misalia.app.common.view.ControllerMode;

/**
 * Controls the rows of a comparison table: the filter state they are shown in, the catalog of
 * their fields and the mode they are controlled in.
 */
public final class RowController {

    private final FilterState state;

    private final FieldCatalog catalog;

    private final ControllerMode mode;

    public RowController(FilterState state, FieldCatalog catalog, ControllerMode mode) {
        this.state = state;
        this.catalog = catalog;
        this.mode = mode;
    }

    public FilterState getState() {
        return state;
    }

    public FieldCatalog getCatalog() {
        return catalog;
    }

    public ControllerMode getMode() {
        return mode;
    }
}
