package com.misalia.app.common.document;

import com.misalia.app.common.data.PointOfViewSelector;

/**
 * Chooses the point of view that a script run works under, one member for each of its parameters:
 * a {@link PointOfViewSelector} of the script worker.
 */
public interface PovSelector extends PointOfViewSelector {
}
