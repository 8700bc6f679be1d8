package com.misalia.basis.util.collections;

/**
 * Maps a position of an IntKeyedHashMap to the key stored there.
 */
final class IndexMapper implements IntMapper {
    final ChunkedIntList keys;

    IndexMapper(ChunkedIntList keys) {
        this.keys = keys;
    }

    @Override
    public int map(int index) {
        return keys.get(index);
    }
}
