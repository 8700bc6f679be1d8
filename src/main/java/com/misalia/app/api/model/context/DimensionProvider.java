package com.misalia.app.api.model.context;

import com.misalia.basis.label.Label;

/**
 * Supplies the dimensions that a process's workspaces are laid out over.
 */
public interface DimensionProvider {

    Label[] getDimensionLabels();
}
