package com.misalia.basis.util.io;

import com.misalia.basis.util.codec.ProgramConsistencyException;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Serialization Utility classes.
 */
public class SerializationUtil {


    /**
     * Makes the utils class private.
     */
    private SerializationUtil() {}




    // internal buffer serialization

    /**
     * Serializes any serializable object to a byte array
     * @param o the object to serialize
     * @return the serialized byte array
     * @throws com.misalia.basis.util.codec.ProgramConsistencyException
     */
    public static byte[] toBytes( final Object o ) {

        // This is only the initial capacity. The buffer grows as needed.
        final ByteArrayOutputStream bytes    = new ByteArrayOutputStream( 8096 );
        // serialize closes the buffered stream, which flushes it into bytes. Without that close,
        // the tail of the data could stay buffered and toByteArray would miss it.
        serialize( o, new BufferedOutputStream( bytes ) );
        return bytes.toByteArray();

    }


    // buffered stream serialization

    /**
     * Serializes the object to an output stream, then closes the stream.
     * @param o the object to serialize
     * @param out the stream to write to
     * @throws com.misalia.basis.util.codec.ProgramConsistencyException detected when serializing
     */
    public static void serialize( final Object o, final OutputStream out ) {
        try {

            // The constructor writes the stream header at once.
            try {
                final ObjectOutputStream os  = new ObjectOutputStream( out );
                os.writeObject( o );
                os.flush();
                // This also closes the caller's stream, so out cannot be written to afterwards.
                os.close();
            } finally {
                out.close();
            }

        } catch ( IOException e ) {

            e.printStackTrace();

            throw new ProgramConsistencyException(
                    SerializationUtil.class,
                    "serialize",
                    e,
                    "Target Class: " + o.getClass().getName()
            );
        }
    }




    // internal buffer deserialization

    /**
     * Deserializes a byte array
     * @param data the chunk of data to deserialize
     * @return the deserialized object
     * @throws com.misalia.basis.util.codec.ProgramConsistencyException detected functional errors
     * @throws com.misalia.basis.util.io.DeserializationException
     */
    public static Object fromBytes( final byte[] data ) throws DeserializationException {

        // Reading from memory, an IOException here means malformed data. It is reported as
        // ProgramConsistencyException, not DeserializationException.
        final ByteArrayInputStream bytes    = new ByteArrayInputStream( data );

        try {
            return deserialize( bytes );
        } catch ( IOException e ) {
            e.printStackTrace();
            throw new ProgramConsistencyException( SerializationUtil.class, "deserialize", e, "" );
        }
    }


    // buffered stream deserialization

    /**
     * Deserializes the object from an input stream.
     * This method fetches the object and leaves the stream open.
     * @param bytes the stream to fetch the serialized object from
     * @return the deserialized object
     * @throws java.io.IOException thrown if errors are found when reading from the stream
    */
    @SuppressWarnings( "unchecked" )
    public static <T> T deserialize( final InputStream bytes ) throws DeserializationException, IOException {
        try {

            // The constructor reads the header immediately. Neither stream is closed here.
            final ObjectInputStream is  = new ObjectInputStream( bytes );

            // The cast is unchecked, so a type mismatch surfaces as ClassCastException where the
            // caller assigns the result.
            return (T) is.readObject();

        } catch ( InvalidClassException e ) {

            // InvalidClassException is an IOException and is caught here, before it could escape
            // through the throws clause.
            e.printStackTrace();
            throw new DeserializationException( e );

        } catch ( ClassNotFoundException e ) {

            e.printStackTrace();
            throw new DeserializationException( e );

        }
    }

}
