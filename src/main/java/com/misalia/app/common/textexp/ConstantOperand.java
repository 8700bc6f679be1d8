/*
 * Reference expression whose value and cell marker are set at construction and returned without
 * consulting the evaluation environment; it offers no location message.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.message.Message;

/**
 * Reference expression holding a fixed value and its cell reference.
 */
final class ConstantOperand extends ReferenceExpression
{
	private final Object	value;
	private final ExpressionMarker	cell;

	ConstantOperand(Object value, ExpressionMarker cell)
	{
		this.value = value;
		this.cell  = cell;
	}

	@Override
	Object lookupValue(EvalEnvironment	info)
	{
		return this.value;
	}

	@Override
	ExpressionMarker lookupReference(EvalEnvironment	info)
	{
		return this.cell;
	}

	@Override
	Message	lookupLocation(EvalEnvironment	info)
	{
		// Null signals that no location message is available for a constant.
		return null;
	}
}
