/*
 * One-method interface; PassThroughResolver implements it by returning the given member set
 * unchanged.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.calc.PeriodicalCalcMethod;

import java.util.Map;

/**
 * 計算方法とデフォルトキーから、使用するメンバセットを解決する。
 */
interface ValueResolver {
	public MemberSet resolve(PeriodicalCalcMethod method, MemberSet memberSet,
			Map<SummaryType, MemberSet> defaultKeys);
}
