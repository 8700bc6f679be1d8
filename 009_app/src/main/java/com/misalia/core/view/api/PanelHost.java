package com.misalia.core.view.api;

import com.misalia.basis.presentation.view.PointOfView;

/**
 * How the panels of a window show their values (the translator that an editor panel is given,
 * under the name that 009's script panel gives it).
 */
public interface PanelHost<S, D> extends PointOfView<S, D> {
}
