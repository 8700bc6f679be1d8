package com.misalia.app.swing.dimension;

import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.app.common.model.member.MemberListBuilder;
import com.misalia.basis.text.captions.AppContext;
import com.misalia.core.ui.settings.DisplaySettings;

import javax.swing.JFrame;

/**
 * Action that shows the member list for the criteria of the dimension settings.
 */
class CriteriaActions extends MemberListDialogAction {

    /**
     * All three overrides read the owner's model, so they reflect the panel's current settings
     * each time they are called.
     */
    final DimensionSettingsPanel owner;

    public CriteriaActions(final DimensionSettingsPanel owner, final JFrame frame, final AppContext context, final DisplaySettings settings) {
        // The frame, context and settings go to MemberListAction; this subclass supplies only the
        // enabled state, hierarchy and selector.
        super(frame, context, settings);
        this.owner = owner;
    }

    /**
     * @return true if the member list can be shown.
     */
    @Override
    public boolean isActionEnabled() {
        return this.owner.model.canShowMemberList();
    }

    /**
     * Get an information object that describes this object's criteria hierarchy.
     * @return the criteria hierarchy.
     */
    @Override
    public DimensionInfo getMember() {
        return this.owner.model.getHierarchyInfo();
    }

    /**
     * Get an information object that will select the required criteria.
     * @return the criteria selector.
     */
    @Override
    public MemberListBuilder getMemberBuilder() {
        return this.owner.model.getMemberSelector();
    }
}
