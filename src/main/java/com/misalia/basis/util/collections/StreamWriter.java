package com.misalia.basis.util.collections;

import java.io.IOException;
import java.io.ObjectOutputStream;

/**
 * Writes each visited entry as an int key followed by the value object; an IOException leaves
 * as the cause of a RuntimeException.
 */
class StreamWriter<V> implements EntryVisitor<V> {
    final IntKeyedHashMap map;
    final ObjectOutputStream out;

    StreamWriter(IntKeyedHashMap map, ObjectOutputStream out) {
        this.map = map;
        this.out = out;
    }

    @Override
    public boolean visit(int i, V item) {
        try {
            out.writeInt(i);
            out.writeObject(item);
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return false;
    }
}
