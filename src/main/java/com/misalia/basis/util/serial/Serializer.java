package com.misalia.basis.util.serial;

import com.misalia.basis.util.io.DeserializationException;
import com.misalia.basis.util.io.SerializationUtil;

/**
 * Java serialization to and from bytes, as the clients use it to edit a deep copy of an object
 * (deserialize(serialize(o))).
 */
public final class Serializer {

    private Serializer() {
    }

    public static byte[] serialize(final Object object) {
        return SerializationUtil.toBytes(object);
    }

    public static Object deserialize(final byte[] data) throws SerializationException {
        try {
            return SerializationUtil.fromBytes(data);
        } catch (final DeserializationException e) {
            throw new SerializationException(e);
        }
    }
}
