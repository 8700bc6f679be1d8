package com.misalia.app.uimodel.session;

import com.misalia.app.common.dimension.view.PointOfView;

/**
 * The point of view that a session run works under, with the selection it was chosen from (none
 * for a run that starts from the default).
 */
final class PovParams
{

    final Object selection;

    final PointOfView pointOfView;

    PovParams(Object selection, PointOfView pointOfView)
    {
        this.selection = selection;
        this.pointOfView = pointOfView;
    }
}
