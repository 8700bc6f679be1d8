/*
 * Gives access to a toolbar model and says whether the host is read-only.
 */
package com.misalia.app.uimodel.formgadgets;

import com.misalia.app.uimodel.toolbar.ToolbarModel;

public interface ToolbarHost {
    ToolbarModel getToolbar();
    boolean isReadOnly();
}
