/*
 * Five calculation methods: flow or balance for numbers and notes, plus non-numeric.
 */
package com.misalia.app.common.calc;

public enum PeriodicalCalcMethod {
	NUMERIC_FLOW,
	NUMERIC_BALANCE,
	NON_NUMERIC,
	NOTE_FLOW,
	NOTE_BALANCE
}
