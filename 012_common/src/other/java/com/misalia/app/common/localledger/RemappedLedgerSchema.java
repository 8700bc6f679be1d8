/*
 * Re-labels ledger keys and moves per-position data into a new layout, where source position i
 * goes to target position indexMap[i] in an array of length size. mapDimensions and mapEntries
 * scatter arrays by this map, while getMapper returns an ArrayIndexMapper that gathers through it.
 * The schema is enabled only when a ledger label was given.
 */
package com.misalia.app.common.localledger;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.values.MultiValue;
import com.misalia.basis.util.values.ValueEntry;
import com.misalia.app.common.list.ValueHolder;

final class RemappedLedgerSchema implements LedgerSchema {

    /**
     * The map methods index by the values in indexMap, so those values must lie in 0..size-1 and
     * inputs must be no longer than indexMap, or they throw ArrayIndexOutOfBoundsException.
     */
    RemappedLedgerSchema( Label ledger, int size, int[] indexMap )
    {
        label = ledger;
        this.size = size;
        this.indexMap = indexMap;
        scratch = new int[ indexMap.length ];
        enabled = ledger != null;
    }

    @Override
    public boolean isEnabled()
    {
        return enabled;
    }

    @Override
    public LedgerKey mapTag( LedgerKey key )
    {
        // Keeps the key part and qualifier but swaps in this schema's label, which is null when
        // the schema is disabled.
        return new LedgerKey( label, key.getKeyPart(), key.getQualifier() );
    }

    @Override
    public Dimension2[] mapDimensions( Dimension2[] dims )
    {
        final Dimension2[] result = new Dimension2[ size ];

        for( int i = 0; i < dims.length; ++i )
        {
            // If two source positions share a target, the later one wins, and targets that no
            // position maps to stay null.
            result[ mapIndex( i ) ] = dims[ i ];
        }

        return result;
    }

    private int mapIndex( int index )
    {
        return indexMap[ index ];
    }

    @Override
    public ValueEntry[] mapEntries( ValueEntry[] entries )
    {
        final ValueHolder[] mapped = new ValueHolder[ size ];

        for( int i = 0; i < entries.length; ++i )
        {
            final ValueEntry value = entries[ i ];
            final int mappedIndex = mapIndex( i );
            final ValueHolder current = mapped[ mappedIndex ];

            // Here colliding entries are merged instead: with indexMap {1,0,1} and size 2, entries
            // a,b,c give slot 0 = b and slot 1 = a MultiValue of a then c.
            if( current == null )
            {
                mapped[ mappedIndex ] = value;
            }
            else if( current.isMulti() )
            {
                current.asMulti().add( value );
            }
            else
            {
                final MultiValue multi = new MultiValue( current );
                multi.add( value );
                mapped[ mappedIndex ] = multi;
            }
        }

        final ValueEntry[] result = new ValueEntry[ mapped.length ];
        int j = 0;

        for( ValueHolder holder : mapped )
        {
            result[ j++ ] = holder == null ? null : holder.toEntry();
        }

        return result;
    }

    @Override
    public IndexMapper getMapper()
    {
        return new ArrayIndexMapper( indexMap.length, indexMap );
    }

    private final boolean enabled;
    private final Label label;
    private final int size;
    private final int[] indexMap;
    private final int[] scratch;
}
