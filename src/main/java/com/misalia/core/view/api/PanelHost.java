package com.misalia.core.view.api;

import com.misalia.basis.presentation.view.PointOfView;

/**
 * How the panels of a window show their values.
 */
public interface PanelHost<S, D> extends PointOfView<S, D> {
}
