package com.misalia.app.uimodel.document;

import com.misalia.basis.util.lang.ValueSource;

class DesignSelectedSupplier implements ValueSource<Boolean> {
	final ViewManager manager;
	
	DesignSelectedSupplier(final ViewManager viewManager) {
		manager = viewManager;
	}
	
	/**
	 * Evaluated on every call, so it always reflects the selection at that moment; nothing is
	 * cached.
	 */
	public Boolean currentValue() {
		return manager.isDesignSelected();
	}
	
	@Override
	public Object value() {
		return currentValue();
	}
	
}
