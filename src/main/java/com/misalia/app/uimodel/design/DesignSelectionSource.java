package com.misalia.app.uimodel.design;

import com.misalia.app.common.model.design.DesignSettings;
import com.misalia.app.common.model.dimension.Dimension;

/**
 * Gives a {@link DesignSelectionModel} the rules it shows and the dimension they belong to, read
 * anew on every call.
 */
public interface DesignSelectionSource {

    /** The rules being edited, or null when nothing is selected. */
    DesignSettings getContent();

    /** The dimension of the rules, or null when none is known. */
    Dimension getDimension();

    /** Whether the rules may be changed now. */
    boolean isModifiable();

    /** The kind of members that the selected design's criteria choose among. */
    com.misalia.app.common.member.lookup.MemberType getMemberType();

    /** The lookup that lists the members that the criteria choose. */
    com.misalia.app.common.member.lookup.MemberLookup getMemberLookup();
}
