/*
 * Adapts the member list dialog to a MemberExpansionPanel by answering each query from the panel's
 * DimensionEditor at call time. Because nothing is stored, the dialog sees the model's current
 * state rather than a copy taken at construction.
 */
package com.misalia.app.swing.dimension;

import com.misalia.app.common.data.meta.Dimension;
import com.misalia.app.common.dimension.model.Hierarchy;
import com.misalia.app.common.dimension.model.MemberFactory;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.basis.i18n.locale.LocaleContext;
import com.misalia.basis.util.collections.Translator;

import javax.swing.JFrame;

class ExpansionOptionsAdapter extends AbstractMemberListDialog {
	final MemberExpansionPanel owner;


	public ExpansionOptionsAdapter(final MemberExpansionPanel owner,
									final JFrame frame,
									final LocaleContext dimensionRepository,
									final Translator context,
									final ExpressionContext expressionContext) {
		super(frame, dimensionRepository, expressionContext);
		this.owner = owner;
   }

	@Override
	public boolean isEnabled() {
		// Enabled exactly when the model reports hasSettings.
		return owner.model.hasSettings();
	}

	@Override
	public Dimension getDimension() {
		// Throws ClassCastException when the model's dimension key is not a Dimension.
		return (Dimension) owner.model.getDimensionKey();
	}

	@Override
	public Hierarchy getHierarchy() {
		return owner.model.getFormat();
	}

	@Override
	public MemberFactory getFactory() {
		return owner.model.getValidatedSettings();
	}

}
