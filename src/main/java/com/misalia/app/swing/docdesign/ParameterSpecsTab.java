/*
 * Provides the loop spec tab, which applies while a loop spec is selected and builds a
 * LoopSpecPanel that also receives the owner's object selector.
 */
package com.misalia.app.swing.docdesign;

import com.misalia.app.common.spec.AxisElementSpec;
import com.misalia.app.common.ui.DimensionNavigator;
import com.misalia.app.uimodel.docspec.LedgerFieldModel;

import javax.swing.JPanel;

class ParameterSpecsTab extends DimensionNavigator {
	
	final FormDesignPanel owner;
	
	/**
	 * The loop spec that was selected when the panel was last built.
	 */
	private AxisElementSpec lastSnapshot;
	
	ParameterSpecsTab(final FormDesignPanel owner){
		this.owner = owner;
	}
	
	@Override
	protected JPanel createPanel() {
		
		final LedgerFieldModel loopSpecsModel = owner.model.getLoopSpecModel();
		
		// Recorded as the panel is built, so needsRefresh can tell when the selected axis spec has
		// changed.
		lastSnapshot = owner.model.getAxisSpec();
		
		return new LoopSpecPanel(owner.frame, owner.context, owner.session, loopSpecsModel, owner.objectSelector);
	}

	@Override
	protected boolean needsRefresh() {
		// A reference comparison: a different spec object triggers a rebuild even if it is equal,
		// while edits to the same object do not.
		return owner.model.getAxisSpec() != lastSnapshot;
	}

	@Override
	protected boolean isApplicable() {
		return owner.model.isLoopSpecSelected();
	}
}
