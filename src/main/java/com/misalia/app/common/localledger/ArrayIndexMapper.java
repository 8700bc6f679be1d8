/*
 * Gathers indices through a position map, so output i is indices[map[i]]. The same buffer is
 * returned and overwritten on every call.
 */
package com.misalia.app.common.localledger;

class ArrayIndexMapper implements IndexMapper {

    public ArrayIndexMapper( int size, int[] map )
    {
        this.map = map;
        this.buffer = new int[ size ];
    }

    @Override
    public int[] mapIndices( int[] indices )
    {
        int i = 0;

        for ( int index: map )
        {
            buffer[ i ++ ] = indices[ index ];
        }

        return buffer;
    }

    private final int[] map;
    private final int[] buffer;
}
