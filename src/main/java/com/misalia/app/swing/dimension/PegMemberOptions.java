/*
 * Supplies the show-member-list button with its data by reading the owning DimensionEditorPanel's
 * model: the button is enabled only while that model reports hasModel, and the dimension info and
 * member list builder are taken from the model when asked.
 */
package com.misalia.app.swing.dimension;

import com.misalia.basis.resource.bundle.BundleLoader;
import com.misalia.basis.util.view.ViewContext;
import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.app.common.model.member.MemberListBuilder;

import javax.swing.JFrame;

class PegMemberOptions extends MemberListDialogAction {
	
	final DimensionEditorPanel owner;

	public PegMemberOptions(final DimensionEditorPanel owner, final JFrame frame, final BundleLoader captionFactory, final ViewContext dataSource) {
		super(frame, captionFactory, dataSource);
		this.owner = owner;
	}
	
	@Override
	public boolean isActionEnabled() {
		// Evaluated each time enablement is queried, so it follows the model's current state
		// rather than a value fixed at construction.
		return owner.model.hasModel();
	}

	@Override
	public DimensionInfo getMember() {
		return owner.model.getDimensionInfo();
	}

	@Override
	public MemberListBuilder getMemberBuilder() {
		return owner.model.requireModel();
	}

}
