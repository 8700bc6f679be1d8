package com.misalia.app.uimodel.browser;

import com.misalia.app.common.dimension.model.DimensionSelection;
import com.misalia.app.domain.model.form.FormItem;
import com.misalia.app.swing.action.GuardedAction;
import com.misalia.app.swing.action.WeakListenerSet;
import com.misalia.basis.label.Labeled;

/**
 * Shows a form item of the primary participant in an edition, once the view's listeners let it.
 */
class SubmitEditionCommand extends GuardedAction {
	final EditionView owner;
	final Labeled<FormItem> item;
	final DimensionSelection dimension;

	SubmitEditionCommand(EditionView owner, WeakListenerSet listeners, Runnable afterEdition, Labeled<FormItem> item,
			DimensionSelection dimension) {
		super(listeners, null, afterEdition, null);
		this.owner = owner;
		this.item = item;
		this.dimension = dimension;
	}

	@Override
	protected void doExecute() {
		owner.showEdition(item, dimension);
	}
}
