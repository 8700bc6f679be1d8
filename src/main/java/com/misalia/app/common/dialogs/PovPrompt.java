package com.misalia.app.common.dialogs;

import com.misalia.app.common.data.Participant;
import com.misalia.app.common.data.PointOfViewSelector;
import com.misalia.app.common.dimension.view.PointOfView;

import java.util.List;

/**
 * Asks the user for the point of view that a run works under, one member for each of its
 * parameters: a {@link PointOfViewSelector}, as the script panel asks it.
 */
public interface PovPrompt extends PointOfViewSelector, com.misalia.app.common.document.PovSelector {

    /** Asks for the members, starting from the given ones; false when the user cancels. */
    default boolean prompt(List<Participant> parameters, PointOfView current, boolean always) {
        return select(parameters, current, always);
    }

    /** The point of view chosen. */
    default PointOfView getPov() {
        return getSelection();
    }
}
