package com.misalia.app.common.dimension.expression;

/**
 * What a dimension's sizing expression measures: the width of the dimension (its members side by
 * side) or its height (its levels), as the width and height functions count them.
 */
public enum ExpressionType {

	WIDTH,

	HEIGHT
}
