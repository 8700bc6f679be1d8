package com.misalia.app.uimodel.editor;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements {@link ValueHolder} on an array. Accepts every value of the array
 * and holds the one at the given index.
 *
 * @param <S>
 *            value type
 */
public final class ArrayValueHolder<S> implements ValueHolder<S>
{
	/** Values */
	private final Set<S> values;

	/** Value */
	private final S value;

	/**
	 * Init with values and current index
	 * 
	 * @param values
	 *            all values as array
	 * @param index
	 *            index of the associated value
	 */
	public ArrayValueHolder( final S[] values, final int index )
	{
		// Values go into a set, so duplicates collapse and accept is a membership test.
		this.values = new HashSet<>( Arrays.asList( values ) );
		// An empty array gives a null value whatever the index. Otherwise the index must lie
		// inside the array, or the lookup throws ArrayIndexOutOfBoundsException.
		this.value = values.length == 0 ? null : values[index];
	}

	/**
	 * Init with values
	 * 
	 * @param values
	 *            all values as array
	 */
	public ArrayValueHolder( final S[] values )
	{
		this( values, 0 );
	}

	@Override
	public boolean accept( final S s )
	{
		return this.values.contains( s );
	}

	@Override
	public S getValue( )
	{
		return this.value;
	}
}
