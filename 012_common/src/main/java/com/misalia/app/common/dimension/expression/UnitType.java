package com.misalia.app.common.dimension.expression;

/**
 * What a dimension's sizing expression counts in: members or levels.
 */
public enum UnitType {

	MEMBER,

	LEVEL
}
