/*
 * Element factory the unit pool uses to build new PeriodUnit objects tied to the owning table.
 */
package com.misalia.app.common.period;

import com.misalia.basis.util.collection.ElementFactory;

class PeriodUnitFactory implements ElementFactory<PeriodUnit> {

	final PeriodTable owner;

	PeriodUnitFactory(PeriodTable owner) {
		super();
		this.owner = owner;
	}

	public PeriodUnit create() {
		return new PeriodUnit(owner);
	}

}
