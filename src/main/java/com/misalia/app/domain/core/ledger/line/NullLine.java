/*
 * Stands for a line that is present but null. A single shared instance answers isEmpty, size,
 * endsWithValue, value and toString itself, and passes every other value-vector call on to the
 * shared empty range.
 */
package com.misalia.app.domain.core.ledger.line;

import com.misalia.app.common.calc.Accumulator;
import com.misalia.app.common.calc.ValueVector;
import com.misalia.app.common.calc.VectorBuilder;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.localledger.EmptyRange;
import com.misalia.app.common.localledger.LedgerValue;
import com.misalia.app.common.localledger.RecordSerializer;
import com.misalia.basis.util.lang.DataEncoder;

import java.io.DataOutput;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The placeholder that a line table stores for a line that is present with a null value.
 * It is told apart from real values by identity with {@link #INSTANCE}; it holds no values
 * and otherwise behaves as the empty range.
 */

public final class NullLine
	implements LedgerValue
{

	/**
	 * The only instance, since the constructor is private; the identity test depends on there
	 * being just one.
	 */
	public static final NullLine INSTANCE =
		new NullLine();

	private NullLine()
	{
	}

	/**
	 * The target of every call this class does not answer itself.
	 */
	private static final EmptyRange EMPTY =
		EmptyRange.INSTANCE;

	@Override
	public DimensionType getRange()
	{
		return EMPTY.getRange();
	}

	@Override
	public boolean isSingle()
	{
		return EMPTY.isSingle();
	}

	@Override
	public LedgerValue combineWith(
		ValueVector other)
	{
		return EMPTY.combineWith(other);
	}

	@Override
	public void writeTo(
		OutputStream     out,
		RecordSerializer serializer)
	{
		EMPTY.writeTo(out, serializer);
	}

	@Override
	public Object elementAt(
		int index)
	{
		return EMPTY.elementAt(index);
	}

	@Override
	public void writeTo(
		DataOutput output)
		throws IOException
	{
		EMPTY.writeTo(output);
	}

	@Override
	public boolean isEmpty()
	{
		return true;
	}

	@Override
	public int size()
	{
		return 0;
	}

	@Override
	public ValueVector withElement(
		int    index,
		Object value)
	{
		// The value is cast to Long before it is passed on, so a value of any other type fails
		// here with ClassCastException.
		return EMPTY.withElement(index, (Long) value);
	}

	@Override
	public VectorBuilder builder()
	{
		return EMPTY.builder();
	}

	@Override
	public void writeCompact(
		DataEncoder encoder)
	{
		EMPTY.writeCompact(encoder);
	}

	@Override
	public String toText()
	{
		return EMPTY.toText();
	}

	@Override
	public boolean endsWithValue()
	{
		return false;
	}

	@Override
	public Accumulator mergeWith(
		ValueVector valueVector)
	{
		return EMPTY.mergeWith(valueVector);
	}

	@Override
	public ValueVector value()
	{
		// Returns itself, so a caller that unwraps the value still holds INSTANCE and can still
		// test it by identity.
		return this;
	}

	@Override
	public String toString()
	{
		return "NullLine";
	}

}
