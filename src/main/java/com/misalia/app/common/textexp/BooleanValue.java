/*
 * Immutable boolean value whose static block creates its ValueType and registers a zero-argument
 * "Value" function that returns the value itself. Its text is TypeRegistry's "1" or "0", and its
 * status is Decimal.ONE or Decimal.ZERO, so both views agree.
 */
package com.misalia.app.common.textexp;

import com.misalia.basis.number.Decimal;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.BaseLocalizedText;

public final class BooleanValue extends AbstractTextValue
{
	static final ValueType<BooleanValue>	type;
		static{
			// type must be assigned before register runs, since the function receives
			// BooleanValue.type as both its owner and its result type.
			type  = new ValueType<>("BooleanValue", new BaseLocalizedText(new String[][]{{"ja", "論理値"}, {"en", "Boolean Value"}}));
			BooleanValue.type.register(new BooleanValueFunction(BooleanValue.type, "Value",0, 0, Stability.STABLE, BooleanValue.type, new BaseLocalizedText(new String[][]{{"ja", "値"}, {"en", "Value"}})));
		}
	static final BooleanValue	TRUE = new BooleanValue(true);
	static final BooleanValue	FALSE = new BooleanValue(false);

	static final Label valueKey = Label.of("VALUE");

	static final BooleanValue of(boolean value)
	{
		// Returns the shared TRUE and FALSE instances instead of allocating a new one.
		return value ? BooleanValue.TRUE : BooleanValue.FALSE;
	}

	private final boolean	value;
	public BooleanValue(boolean value)
	{
		this.value = value;
	}

	@Override
	public ValueType	getType()
	{
		return BooleanValue.type;
	}

	@Override
	protected String	getText()
	{
		return this.value ? TypeRegistry.TRUE_STRING : TypeRegistry.FALSE_STRING;
	}

	@Override
	public boolean	isNonBlank()
	{
		// Only true counts as non-blank.
		return this.value;
	}

	@Override
	public boolean	isEmpty()
	{
		return true;
	}

	@Override
	public Decimal getStatus()
	{
		return this.value ? Decimal.ONE : Decimal.ZERO;
	}
}
