package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.calc.PeriodicalCalcMethod;

import java.util.Map;

class PassThroughResolver implements ValueResolver {

	/**
	 * Ignores the method and the default keys, and returns memberSet as given, even when it is
	 * null.
	 */
	@Override
	public MemberSet resolve(PeriodicalCalcMethod method, MemberSet memberSet,
			Map<SummaryType, MemberSet> defaultKeys) {
		return memberSet;
	}
}
