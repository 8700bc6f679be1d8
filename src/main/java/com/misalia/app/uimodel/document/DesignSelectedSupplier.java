/*
 * Exposes whether a design node is selected as a read-only Boolean through four value interfaces.
 * Each getter delegates to currentValue, which asks the view manager afresh.
 */
package com.misalia.app.uimodel.document;

import com.misalia.basis.util.lang.ValueSource;

class DesignSelectedSupplier implements ValueSource<Boolean>, com.misalia.app.uimodel.editor.ValueHolder<Boolean>,
		com.misalia.app.common.model.ValueSupplier<Boolean>, com.misalia.basis.util.codec.Supplier<Boolean> {
	final ViewManager manager;
	
	DesignSelectedSupplier(final ViewManager viewManager) {
		manager = viewManager;
	}
	
	public Boolean currentValue() {
		// Computed on each call and never stored, so nothing has to be updated when the selection
		// changes.
		return manager.isDesignSelected();
	}
	
	@Override
	public Object value() {
		return currentValue();
	}

	/** Whether a design node is selected now. */
	@Override
	public Boolean getValue() {
		return currentValue();
	}

	@Override
	public Boolean get() {
		return currentValue();
	}

	/** The value follows the selection: it takes none. */
	@Override
	public boolean accept(final Boolean newValue) {
		return false;
	}
}
