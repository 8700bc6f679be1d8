/*
 * Static helpers that encode ints and longs as big-endian bytes (most significant byte first) into
 * streams or arrays and decode them again. The class also offers null-tolerant equality and
 * ordering, array copies, byte-array splitting and joining, and a garbage-collection loop. Writers
 * and readers are paired on the same byte order, so output of toBytes(int[]) decodes with readInts
 * and output of toBytes(long[]) with readLongs. The class keeps no mutable state: its public
 * fields are constants, and the private constructor prevents instances.
 */
package com.misalia.basis.util.codec;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.BitSet;
import java.util.Comparator;

/**
 * Utility methods for manipulating bytes, ints and longs;
 * comparable objects and arrays.
 */
public class ByteUtils {

    /**
     * Shared single instances, so callers reuse one comparator and one filter object instead of
     * creating their own.
     */
    public static final Comparator<Comparable> NULL_SAFE_COMPARATOR = new NullsFirstComparator();
    public static final Filter NATURAL_ORDERING = new AcceptAllPredicate();

    private ByteUtils() {

    }

    //Filter methods:

    public static <T> Filter<T> naturalOrdering() {

        // Returns the one shared raw-typed instance through an unchecked conversion to Filter<T>,
        // so every caller gets the same object whatever T is.
        return NATURAL_ORDERING;
    }

    public static Filter wrap(final Object object) {

        // Each call builds a new EqualsPredicate around the given object; a null object is passed
        // through as is.
        return new EqualsPredicate(object);
    }

    public static boolean equal(final Object a, final Object b) {

        // Two nulls count as equal and a null never equals a non-null; a.equals(b) is reached only
        // when a is non-null, so the receiver is never null.
        if (null == a) {
            return null == b;
        }

        return a.equals(b);
    }

    public static boolean notEqual(final Object a, final Object b) {

        return !equal(a, b);
    }

    /**
     * Returns exactly -1, 0 or 1 instead of a - b, so extreme values cannot overflow:
     * compare(Integer.MIN_VALUE, 1) is -1, while MIN_VALUE - 1 would wrap to a positive number.
     */
    public static int compare(final int a, final int b) {

        if (a < b) {
            return -1;
        }

        if (a == b) {
            return 0;
        }

        return 1;
    }

    /**
     * Lexicographic comparison driven by the length of a, where the first unequal element decides:
     * {1,5,2} against {1,7} gives -1 at index 1. If no difference is found the result is 0, even
     * when b is longer, and b must reach at least as far as a is walked.
     */
    public static int compare(final int[] a, final int[] b) {
        int i = 0;
        int r;
        for (int localA : a) {
            r = compare(localA, b[i]);
            if (r != 0) {
                return r;
            }
            i++;
        }

        return 0;
    }

    public static int compare(final long a, final long b) {

        // Same three-way result as the int version, without the overflow of subtracting longs.
        if (a < b) {
            return -1;
        }

        if (a == b) {
            return 0;
        }

        return 1;
    }

    public static int compareNullable(final Comparable a, final Comparable b) {

        // Null sorts before any non-null value; with both non-null the result is whatever
        // a.compareTo(b) returns, which need not be limited to -1, 0 or 1.
        if (a == null && b == null) {
            return 0;
        }

        if (a == null) {
            return -1;
        }

        if (b == null) {
            return 1;
        }

        return a.compareTo(b);
    }

    public static boolean isEven(final int value) {
        // Tests the lowest bit, which also works for negatives in two's complement: -4 & 1 is 0.
        return (value & 1) == 0;
    }

    public static boolean isOdd(final int value) {
        // Negative odd values report true too, since -3 & 1 is 1.
        return (value & 1) == 1;
    }

    //Null identification:

    public static void checkNotNull(final Object object, final Class sourceClass, final String methodName, final String parameterName) {

        // Returns silently for non-null input; otherwise the exception text names the parameter,
        // class and method, e.g. "id" must be a non-null value. Class[...], Method[save].
        if (null != object) {
            return;
        }

        throw new NullPointerException(
                "\"" + parameterName + "\" must be a non-null value. " + "Class[" + sourceClass.getName() + "], Method[" + methodName + "].");
    }

    //General utilities:

    public static int hashOf(final Object object) {

        // Null hashes to 0, so nullable fields can be hashed without a separate check.
        if (object == null) {
            return 0;
        }

        return object.hashCode();
    }

    /**
     * Check whether array is sorted in ascending order
     */
    public static final boolean isSorted(Comparable[] array) {
        // An empty array is sorted; otherwise each element is compared with its predecessor, and
        // equal neighbours pass because only a positive compareTo result fails.
        if (array.length == 0) {
            return true;
        }
        // Starting with array[0] makes the first pass compare that element with itself, which
        // yields 0 for a consistent compareTo, so the real checks begin at the second element.
        Comparable last = array[0];
        for (Comparable comparable : array) {
            if (last.compareTo(comparable) > 0) {
                return false;
            }
            last = comparable;
        }
        return true;
    }

    //Signed integer utiliites:

    public static void writeInt(final int value,
                                final OutputStream target)
            throws IOException {

        // Writes four bytes, most significant first, and OutputStream.write(int) keeps only the
        // low eight bits of each: 0x01020304 becomes 01 02 03 04.
        target.write((byte) ((value & 0xFF000000) >>> 24));
        target.write((byte) ((value & 0x00FF0000) >>> 16));
        target.write((byte) ((value & 0x0000FF00) >>> 8));
        target.write((byte) (value & 0x000000FF));
    }

    public static void writeInts(final int[] values,
                                 final OutputStream target)
            throws IOException {

        // Writes 4 * values.length bytes with no count prefix, so a reader must know how many ints
        // follow.
        for (int value : values) {
            writeInt(value, target);
        }
    }

    public static byte[] toBytes(final int[] values) {

        // ByteArrayOutputStream writes do not throw IOException, but writeInts declares it, so the
        // catch is required; anything caught is rethrown unchecked.
        try {
            final ByteArrayOutputStream target = new ByteArrayOutputStream();
            writeInts(values, target);
            return target.toByteArray();
        } catch (IOException io) {
            io.printStackTrace();
            throw new RuntimeException(io);
        }
    }

    public static int readInt(final byte[] data,
                              final int offset) {

        int position = offset;

        // The masks strip sign extension from Java's signed bytes: for bytes 00 00 00 80 the last
        // byte widens to 0xFFFFFF80, and without the mask the result would be -128 instead of 128.
        return ((data[position++] << 24) & 0xFF000000) |
                ((data[position++] << 16) & 0x00FF0000) |
                ((data[position++] << 8) & 0x0000FF00) |
                (data[position] & 0x000000FF);
    }

    public static int[] readInts(final byte[] data,
                                 final int offset) {

        // Decodes from offset to the end of the array; a tail of one to three bytes past the last
        // whole int is ignored.
        return readInts(data, offset, data.length - offset);
    }

    public static int[] readInts(final byte[] data,
                                 final int offset,
                                 final int length) {

        // length >>> 2 divides by four and drops the remainder, e.g. length 10 yields 2 ints.
        final int[] target = new int[length >>> 2];

        readInts(data, offset, length, target);

        return target;
    }

    public static void readInts(final byte[] data,
                                final int offset,
                                final int length,
                                int[] target) {

        int sourcePosition = offset;

        // Reads length / 4 ints into target from index 0, so target must hold at least that many;
        // sourcePosition steps four bytes so each readInt starts on its own group.
        for (int targetPosition = 0, values = length >>> 2; targetPosition < values; targetPosition++) {
            target[targetPosition] = readInt(data, sourcePosition);
            sourcePosition += 4;
        }
    }

    //Signed long utilities:

    public static byte[] toBytes(final long value) {

        // Single long as eight big-endian bytes, e.g. 1L becomes seven zero bytes followed by 01.
        final byte[] target = new byte[8];

        putLong(value, target, 0);

        return target;
    }

    public static void writeLong(final long value,
                                 final OutputStream target)
            throws IOException {

        // Same byte order as putLong, so bytes from either decode with readLong.
        target.write((byte) ((value & 0xFF00000000000000L) >>> 56));
        target.write((byte) ((value & 0x00FF000000000000L) >>> 48));
        target.write((byte) ((value & 0x0000FF0000000000L) >>> 40));
        target.write((byte) ((value & 0x000000FF00000000L) >>> 32));
        target.write((byte) ((value & 0x00000000FF000000L) >>> 24));
        target.write((byte) ((value & 0x0000000000FF0000L) >>> 16));
        target.write((byte) ((value & 0x000000000000FF00L) >>> 8));
        target.write((byte) (value & 0x00000000000000FFL));
    }

    public static void writeLongs(final long[] values,
                                  final OutputStream target)
            throws IOException {

        for (long value : values) {
            writeLong(value, target);
        }
    }

    public static byte[] toBytes(final long[] values) {

        // values.length << 3 allots eight bytes per long; encoding straight into the array avoids
        // the stream and its IOException handling.
        final byte[] target = new byte[values.length << 3];

        int position = 0;

        for (final long value : values) {
            putLong(value, target, position);
            position += 8;
        }

        return target;
    }

    public static void putLong(final long value,
                               final byte[] target,
                               final int offset) {

        // Fills target[offset] through target[offset + 7], so target needs at least offset + 8
        // elements.
        int position = offset;

        target[position++] = (byte) ((value & 0xFF00000000000000L) >>> 56);
        target[position++] = (byte) ((value & 0x00FF000000000000L) >>> 48);
        target[position++] = (byte) ((value & 0x0000FF0000000000L) >>> 40);
        target[position++] = (byte) ((value & 0x000000FF00000000L) >>> 32);
        target[position++] = (byte) ((value & 0x00000000FF000000L) >>> 24);
        target[position++] = (byte) ((value & 0x0000000000FF0000L) >>> 16);
        target[position++] = (byte) ((value & 0x000000000000FF00L) >>> 8);
        target[position++] = (byte) (value & 0x00000000000000FFL);
    }

    public static long readLong(final byte[] data,
                                final int offset) {

        int position = offset;

        // Each byte is cast to long before shifting, because an int shift of 32 or more would use
        // the count modulo 32; the masks then strip sign extension as in readInt.
        return (((long) data[position++] << 56) & 0xFF00000000000000L) |
                (((long) data[position++] << 48) & 0x00FF000000000000L) |
                (((long) data[position++] << 40) & 0x0000FF0000000000L) |
                (((long) data[position++] << 32) & 0x000000FF00000000L) |
                (((long) data[position++] << 24) & 0x00000000FF000000L) |
                (((long) data[position++] << 16) & 0x0000000000FF0000L) |
                (((long) data[position++] << 8) & 0x000000000000FF00L) |
                ((long) data[position] & 0x00000000000000FFL);
    }

    public static long[] readLongs(final byte[] data,
                                   final int offset,
                                   final int length) {

        // length >>> 3 gives whole longs only, e.g. length 20 yields 2 and the last 4 bytes are
        // ignored.
        final long[] target = new long[length >>> 3];

        int sourcePosition = offset;

        for (int targetPosition = 0, longs = target.length; targetPosition < longs; targetPosition++) {
            target[targetPosition] = ByteUtils.readLong(data, sourcePosition);
            sourcePosition += 8;
        }

        return target;
    }

    public static int readInt(final InputStream input)
            throws IOException {

        // Consumes four reads, most significant byte first; read() already returns 0 to 255 for
        // data bytes, so the masks only trim the shifted values.
        return ((input.read() << 24) & 0xFF000000) |
                ((input.read() << 16) & 0x00FF0000) |
                ((input.read() << 8) & 0x0000FF00) |
                (input.read() & 0x000000FF);
    }

    public static long readLong(final InputStream input)
            throws IOException {

        // Eight reads, most significant first; widening to long before each shift keeps the 32- to
        // 56-bit shifts from wrapping.
        return (((long) input.read() << 56) & 0xFF00000000000000L) |
                (((long) input.read() << 48) & 0x00FF000000000000L) |
                (((long) input.read() << 40) & 0x0000FF0000000000L) |
                (((long) input.read() << 32) & 0x000000FF00000000L) |
                (((long) input.read() << 24) & 0x00000000FF000000L) |
                (((long) input.read() << 16) & 0x0000000000FF0000L) |
                (((long) input.read() << 8) & 0x000000000000FF00L) |
                ((long) input.read() & 0x00000000000000FFL);
    }

    public static long[] readLongs(final InputStream input, final int bytes) throws IOException {
        // bytes is a byte count, not a long count: 24 reads three longs, and a remainder under
        // eight bytes is left unread in the stream.
        long[] longs = new long[bytes >>> 3];
        for (int i = 0; i < longs.length; i++) {
            longs[i] = readLong(input);
        }
        return longs;
    }

    /**
     * Split the bytes into {@code segmentBytes}-sized pieces; the last piece may be shorter.
     * @param bytes the byte array to be split
     * @param segmentBytes the size of each piece in bytes
     * @return the pieces in order
     */
    public static byte[][] split(byte[] bytes,
                                 int segmentBytes) {

        /*
         * Work out the number of segments first; element boundaries
         * then follow by multiplication.
         */
        int segments = bytes.length / segmentBytes;

        // Rounds the count up when the length is not a whole multiple: 10 bytes in 4-byte pieces
        // gives 10 / 4 = 2, and since 2 * 4 != 10 it becomes 3. An empty array gives no pieces,
        // and a segmentBytes of zero throws ArithmeticException here.
        if (segments * segmentBytes != bytes.length) {
            segments++;
        }

        byte[][] split = new byte[segments][];

        for (int index = 0; index < segments; index++) {
            // In the 10-byte example index 2 has 10 - 8 = 2 bytes left, so the last piece holds 2
            // and every earlier piece holds segmentBytes.
            int remainingBytes = bytes.length - (index * segmentBytes);
            int thisSegment = Math.min(remainingBytes, segmentBytes);
            byte[] chunk = new byte[thisSegment];
            System.arraycopy(bytes, index * segmentBytes, chunk, 0, thisSegment);
            split[index] = chunk;
        }

        return split;
    }

    public static byte[] concat(final byte[][] splitData) {

        // Two passes: the first sums the lengths to size the result exactly, the second copies
        // each piece in order, so concat(split(b, n)) reproduces b; a null piece throws
        // NullPointerException.
        int length = 0;

        for (final byte[] data : splitData) {
            length += data.length;
        }

        final byte[] target = new byte[length];

        int position = 0;

        for (final byte[] data : splitData) {
            System.arraycopy(data, 0, target, position, data.length);
            position += data.length;
        }

        return target;
    }

    //Array manipulation utilities:

    public static byte[] copyOf(final byte[] a) {

        // Null input gives null output instead of an exception; otherwise the result is a new
        // array of the same length, so writes to it do not reach the caller's array.
        if (a == null) {
            return null;
        }

        final byte[] target = new byte[a.length];

        System.arraycopy(a, 0, target, 0, a.length);

        return target;
    }

    public static char[] copyOf(final char[] a) {

        if (a == null) {
            return null;
        }

        final char[] target = new char[a.length];

        System.arraycopy(a, 0, target, 0, a.length);

        return target;
    }

    public static int[] copyOf(final int[] a) {

        if (a == null) {
            return null;
        }

        final int[] target = new int[a.length];

        System.arraycopy(a, 0, target, 0, a.length);

        return target;
    }

    public static long[] copyOf(final long[] a) {

        if (a == null) {
            return null;
        }

        final long[] target = new long[a.length];

        System.arraycopy(a, 0, target, 0, a.length);

        return target;
    }

    public static String[] copyOf(final String[] a) {

        // Copies references only, so both arrays share the same String objects.
        if (a == null) {
            return null;
        }

        final String[] target = new String[a.length];

        System.arraycopy(a, 0, target, 0, a.length);

        return target;
    }

    public static final int MODE_PAIR = 2;
    public static final int MODE_TRIPLE = 3;
    public static final int MODE_QUAD = 4;
    public static final int MODE_OCTET = 8;

    public static <T> T nonNullOr(final T instance,
                                  final T defaultValue) {

        // Returns defaultValue only when instance is null; defaultValue may itself be null.
        if (instance == null) {
            return defaultValue;
        }

        return instance;
    }

    public static long adjust(final long value,
                              final long adjustment,
                              final long base) {

        // Moves a value from one origin to another, e.g. adjust(150, 100, 1000) is 1050; long
        // overflow wraps without an error.
        return value - adjustment + base;
    }

    /**
     * Walks backwards from {@code end} while bits are set and returns the index of the first set bit of that run.
     */
    public static int startOfSetRun(final BitSet bitSet, final int end) {

        // With bits 3, 4 and 5 set and end 5, the walk stops at clear bit 2 and returns 3; a clear
        // bit at end returns end + 1, and if every bit from 0 to end is set the loop stops at -1
        // and returns 0.
        int position = end;

        while ((position >= 0) && bitSet.get(position)) {
            position--;
        }

        return position + 1;
    }

    public static void collectGarbage() {

        // Allows up to 100 rounds with a one-second pause each, so a call can block for roughly
        // 100 seconds.
        runGcUntilStable(100);
    }

    /**
     * Runs finalization and garbage collection repeatedly while free memory keeps growing, at most {@code maxRuns} times.
     */
    public static void runGcUntilStable(final int maxRuns) {

        // Stops once a round frees no further memory or maxRuns rounds have run; the condition
        // follows the body, so at least one round runs even when maxRuns is zero or negative.
        final Runtime runtime = Runtime.getRuntime();

        int runs = 0;

        long previous;
        long current = runtime.freeMemory();

        do {
            previous = current;
            runtime.runFinalization();
            runtime.gc();

            try {
                // The pause gives the collector time to work before free memory is sampled again.
                Thread.sleep(1000);
            } catch (final InterruptedException interrupt) {
                // Ignore interrupt.
            }

            current = runtime.freeMemory();
            runs++;
        } while ((current > previous) && (runs < maxRuns));
    }
}
