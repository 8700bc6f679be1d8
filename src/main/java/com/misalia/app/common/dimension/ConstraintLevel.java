/*
 * Allowance level that each dimension constraint reports through DimensionConstraint.getLevel.
 */
package com.misalia.app.common.dimension;

/**
 * 許容レベル
 */
public enum ConstraintLevel {
	NEVER,
	NOT_AS_ROOT,
	ALWAYS;
}
