package com.misalia.basis.util.io;

import com.misalia.basis.util.codec.Digest;
import com.misalia.basis.util.codec.ProgramConsistencyException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.security.MessageDigest;

/**
 * Convenience methods for treating Streams.
 *
 *
 */
public final class StreamUtil {

    private StreamUtil() {

    }

    /**
     * Get the string of all of the content of the reader.
     *
     * @param source Source of data.
     * @return content as string. the reader is closed.
     */
    public static String readString(final Reader source) {

        try {
            // Read failures are rethrown unchecked.
            return StreamUtil.readAll(source);
        } catch (final IOException e1) {

            throw new ProgramConsistencyException(StreamUtil.class, "getString",
                    e1,
                    "I/O Exception occurred in reading an InputStream.");
        }
    }

    /**
     * Read all of the content from the reader {@code source}.
     *
     * @param source Reader
     * @return string read from the reader, or null if {@code source} is null.
     * @throws IOException set of {@code Reader} methods throws {@code IOException},
     *                     and this value is not caught inside this method.
     */
    public static String readAll(final Reader source) throws IOException {

        // this method always closes the reader.

        if (null == source) {
            return null;
        }

        final StringBuilder data = new StringBuilder();

        final char[] b = new char[8192];

        int bytesN;

        // Reader.read on a non-empty buffer returns -1 at the end, which stops the loop.
        try {
            while ((bytesN = source.read(b)) > 0) {
                data.append(b, 0, bytesN);
            }
        } finally {
            source.close();
        }

        return data.toString();
    }

    /**
     * Count all of the char length of {@code source}.
     *
     * @param source Reader
     * @return number of chars in the contents in {@code source}.
     * @throws IOException set of {@code Reader} methods throws {@code IOException},
     *                     and this value is not caught inside this method.
     */

    public static int countChars(final Reader source) throws IOException {

        if (null == source) {
            // A null reader counts as 0 chars, whereas readAll returns null.
            return 0;
        }

        final char[] b = new char[8192];

        int bytesN;

        int total = 0;

        while ((bytesN = source.read(b)) > 0) {
            total += bytesN;
        }

        source.close();

        return total;
    }

    /**
     * Read all the contents from the stream.
     *
     * @param source source stream
     * @return data in {@code source} as bytes.
     * @throws IOException set of {@code InputStream} methods throws {@code IOException},
     *                     and this value is not caught inside this method.
     */
    public static byte[] readBytes(final InputStream source) throws IOException {

        if (null == source) {
            return null;
        }

        final ByteArrayOutputStream out = new ByteArrayOutputStream();
        // copyStream also closes out, but a ByteArrayOutputStream stays readable after close.
        StreamUtil.copyStream(source, out);

        return out.toByteArray();
    }


    /**
     * Copy data in {@code source} to {@code dest} .
     * <p/>
     * Both {@code source} and {@code dest} are closed
     * after this method returns.
     *
     * @param source this stream will be read and close.
     * @param dest   this stream will be written and close.
     * @throws IOException set of {@code InputStream}/{@code OutputStream} methods throws {@code IOException},
     *                     and this value is not caught inside this method.
     */

    public static void copyStream(final InputStream source, final OutputStream dest) throws IOException {
        try {
            StreamUtil.pumpStream(source, dest);
        } finally {
            try {
                source.close();
            } finally {
                dest.close();
            }
        }
    }

    /**
     * Pump bytes from source to dest, do not close the streams after finished.
     *
     * @param source stream opened for reading.
     * @param dest   stream opened for writing.
     * @throws IOException set of {@code InputStream}/{@code OutputStream} methods throws {@code IOException},
     *                     and this value is not caught inside this method.
     */
    public static void pumpStream(final InputStream source, final OutputStream dest) throws IOException {
        final byte[] b = new byte[8192];

        int bytesN;

        // InputStream.read on a non-empty buffer returns -1 at the end, which ends the loop.
        // Neither stream is closed.
        while ((bytesN = source.read(b)) > 0) {
            dest.write(b, 0, bytesN);
        }
    }


    /**
     * copy whole chars from {@code src} to the {@code dst}
     * (And do not close the streams!).
     *
     * @param src {@code Reader} to copy from.
     * @param dst {@code Writer} to copy to.
     * @throws IOException set of {@code Writer}/{@code Reader} methods throws {@code IOException},
     *                     and this value is not caught inside this method.
     */
    public static void copyChars(final Reader src, final Writer dst) throws IOException {
        final char[] b = new char[8192];

        int charsN;

        // The loop ends only when read returns -1.
        while ((charsN = src.read(b)) >= 0) {
            dst.write(b, 0, charsN);
        }
    }


    /**
     * flush but not close, the writer. handle IOException as RuntimeException
     *
     * @param dst IOStream to flush. nothing will happen if this is null.
     */
    public static void flushQuietly(final Writer dst) {
        // A null writer is a no-op. An IOException is rethrown as an unchecked RuntimeException.
        if (dst == null) {
            return;
        }

        try {
            dst.flush();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * close the writer. handle IOException as RuntimeException
     *
     * @param dst IOStream to close. nothing will happen if this is null.
     */
    public static void closeQuietly(final Writer dst) {
        // The same null and exception rule applies as in flushQuietly.
        if (dst == null) {
            return;
        }

        try {
            dst.close();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }

    }

    /**
     * close the stream. handle IOException as RuntimeException
     *
     * @param dst IOStream to close. nothing will happen if this is null.
     */
    public static void closeQuietly(final OutputStream dst) {
        // The same null and exception rule applies as in flushQuietly.
        if (dst == null) {
            return;
        }

        try {
            dst.close();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * close the stream. handle IOException as RuntimeException
     *
     * @param src IOStream to close. nothing will happen if this is null.
     */
    public static void closeQuietly(final Reader src) {
        // The same null and exception rule applies as in flushQuietly.
        if (src == null) {
            return;
        }

        try {
            src.close();
        } catch (final IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * compute the digest of binary contents of {@code source}.
     *
     * @param source    The InputStream to be read. Closed after this method finishes.
     * @param algorithm Algorithm name of the digest, like "MD5".
     * @return the computed digest
     */
    public static Digest computeDigest(final InputStream source, final String algorithm) {
        try {
            // An unknown algorithm name and read failures both surface as RuntimeException.
            final MessageDigest dig = MessageDigest.getInstance(algorithm);

            final byte[] b = new byte[8192];
            int len;
            while ((len = source.read(b)) > 0) {
                dig.update(b, 0, len);
            }
            // source is closed only after the whole content has been digested.
            source.close();

            final Digest ret = Digest.wrap(dig.digest());
            return ret;

        } catch (final Exception e) {
            throw new RuntimeException(e);
        } finally {
            closeQuietly(source);
        }
    }


    /** Closes src; an error in closing is not passed on. */
    public static void close(final Reader src) {
        closeQuietly(src);
    }

    /** Same as readString. */
    public static String asString(final Reader source) {
        return readString(source);
    }

    /** Same as copyChars. */
    public static void copy(final Reader src, final Writer dst) throws IOException {
        copyChars(src, dst);
    }

    public static void closeQuietly(final InputStream src) {
        if (src == null) {
            return;
        }
        try {
            src.close();
        } catch (IOException e) {
            // nothing more can be done with a stream that fails to close
        }
    }
}
