package com.misalia.app.uimodel.dimension;

import com.misalia.app.domain.query.members.MemberItem;
import com.misalia.core.runtime.dimension.Axis;
import com.misalia.core.runtime.dimension.DimensionSelection;
import com.misalia.core.runtime.dimension.MemberSet;

import java.util.List;

/**
 * Lets the user choose among suggested member sets: launch shows them and tells whether the user
 * made a choice, which the getters then give.
 */
public interface MemberSelectionService {

    boolean launch(List<MemberSet<MemberItem>> suggestions);

    /** The member chosen, or null when the last launch was not accepted. */
    DimensionSelection getSelection();

    Axis getAxis();

    MemberSet<MemberItem> getMembers();
}
