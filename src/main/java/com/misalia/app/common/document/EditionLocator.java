package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.common.dimension.view.PointOfView;

import java.util.List;

/**
 * Finds the edition of a form to show among the document entries of a participant: the one that
 * fits the point of view shown last.
 */
public interface EditionLocator {

    /**
     * Looks for the edition; {@link #getResult()} gives it afterwards.
     *
     * @param entries the document entries of the participant's form item
     * @param pov the point of view shown last
     * @param ignoreBusy whether an entry that is being worked on may be chosen
     * @return whether an edition was found
     */
    boolean locate(List<DocumentEntry> entries, PointOfView pov, boolean ignoreBusy);

    /** The edition found last. */
    DimensionSelection getResult();
}
