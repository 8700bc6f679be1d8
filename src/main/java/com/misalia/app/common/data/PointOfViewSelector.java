package com.misalia.app.common.data;

import com.misalia.app.common.dimension.view.PointOfView;

import java.util.List;

/**
 * Chooses the point of view through which a form is looked at, one member for each of the form's
 * parameters ({@link Participant}s): the Browser's edition model asks it each time a form or a
 * participant label is chosen, and reads the chosen point of view back.
 */
public interface PointOfViewSelector {

    /**
     * Chooses a point of view for the given participants, starting from the current one; the user
     * is asked where the current one does not settle it, or always where asked for.
     *
     * @param participants the form's parameters, whose members may be chosen
     * @param current the point of view in use, or null
     * @param always whether to ask even where the current point of view settles the choice
     * @return false when the choice was cancelled
     */
    boolean select(List<Participant> participants, PointOfView current, boolean always);

    /** The point of view chosen by the last {@link #select} that returned true. */
    PointOfView getSelection();
}
