package com.misalia.app.common.fields;

import com.misalia.app.common.view.ControllerMode;

/**
 * Which entries a comparison table shows: the filter over their fields (none: every entry) and
 * the mode the rows are controlled in (the default).
 */
public final class FilterState {

    private final Object filter = null;

    private final ControllerMode mode = ControllerMode.DEFAULT;

    public Object getFilter() {
        return filter;
    }

    public ControllerMode getMode() {
        return mode;
    }
}
