package com.misalia.app.common.textexp;

public enum LoopMode
{
	/**
	 * "::" starts with ":", so any prefix match must try LOOP before LOOP_DETAIL.
	 */
	NONE("")
	, LOOP("::")
	, LOOP_DETAIL(":")
	;

	public final String symbol;

	/**
	 * @param symbol {@link #symbol} を指定。
	 */
	LoopMode(String	symbol)
	{
		this.symbol = symbol;
	}
}
