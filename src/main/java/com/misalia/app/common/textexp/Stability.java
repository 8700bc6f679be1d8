package com.misalia.app.common.textexp;

/**
 * Describes restrictions that functions and properties apply on expressions.
 */
public enum Stability {
	/**
	 * Value reported per evaluation phase by FunctionDefinition.getStabilityIn.
	 */
	STABLE,
	TRANSIENT
}
