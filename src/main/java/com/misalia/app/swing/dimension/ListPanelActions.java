/*
 * Member-list action for the search panel. It fills ShowMemberListAction's availability, criteria
 * and member filter from the owner's MemberCriteriaModel, reading the model afresh on each call.
 * The action is therefore available only while the criteria say they are in use.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.member.criteria.FormCell;
import com.misalia.app.common.member.criteria.MemberFilter;
import com.misalia.basis.presentation.view.PointOfView;
import com.misalia.basis.text.captions.AppContext;

import javax.swing.JFrame;

class ListPanelActions extends ShowMemberListAction {

    final DimensionSearchPanel owner;

    public ListPanelActions(DimensionSearchPanel owner, JFrame frame, AppContext captionFactory, PointOfView theme) {
        super(frame, captionFactory, theme);
        this.owner = owner;
    }

    @Override
    public boolean isAvailable() {
        return owner.criteria.useCriteria();
    }

    @Override
    public FormCell getCriteria() {
        return owner.criteria.getFormCell();
    }

    @Override
    public MemberFilter getSelector() {
        return owner.criteria.getMemberFilter();
    }
}
