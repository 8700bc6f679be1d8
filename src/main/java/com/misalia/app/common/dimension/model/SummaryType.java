package com.misalia.app.common.dimension.model;

/**
 * How a member's value is summed over periods: the kind of column a ledger line shows.
 */
public enum SummaryType {
	/** No summary. */
	NONE,
	/** Detail: the value of the period itself. */
	DTL,
	/** Balance at the beginning of the period. */
	BEG,
	/** Balance at the end of the period. */
	END,
	/** Change within the period. */
	CHG,
	/** Net change within the period. */
	NET,
	/** Closing balance. */
	CBAL,
	/** Difference of the beginning balances. */
	BDIFF,
	/** Difference of the ending balances. */
	EDIFF,
	/** Value of the previous period. */
	PREV
}
