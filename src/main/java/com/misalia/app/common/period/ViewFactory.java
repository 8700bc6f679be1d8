/*
 * Element factory for the view pool; each view it creates belongs to the owning table and starts
 * periodical.
 */
package com.misalia.app.common.period;

import com.misalia.basis.util.collection.ElementFactory;

class ViewFactory implements ElementFactory<View> {

	final PeriodTable owner;

	ViewFactory(PeriodTable owner) {
		super();
		this.owner = owner;
	}

	public View create() {
		View view = new View(owner);
		view.setPeriodical(true);
		return view;
	}

}
