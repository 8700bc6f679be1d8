/*
 * Cell conditions that CellStateFunction asks the format context about through isApplicable.
 */
package com.misalia.app.common.textexp;

public enum CellState
{
	IS_EMPTY, IS_PROTECTED, IS_OPEN
}
