package com.misalia.basis.util.lang;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Objects;

/**
 * Small helpers for values and arrays: null-safe comparison, argument checks and the big-endian
 * byte form of ints and longs.
 */
public final class ArrayUtil {

    /** Orders Comparable values naturally, null first. */
    @SuppressWarnings({ "rawtypes", "unchecked" })
    public static final Comparator<Object> COMPARATOR = (a, b) -> compare((Comparable) a, (Comparable) b);

    private ArrayUtil() {
    }

    // --- equality ---

    /** Null-safe equality; arrays are equal when their contents are. */
    public static boolean isEqual(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    /** Whether the two maps hold the same keys with equal values. */
    public static boolean sameEntries(java.util.Map<?, ?> a, java.util.Map<?, ?> b) {
        return Objects.equals(a, b);
    }

    /** A filter that accepts the values equal to the criterion; a null criterion accepts all. */
    public static RowFilter<Object> filterFor(Object criterion) {
        return value -> criterion == null || Objects.equals(criterion, value);
    }

    /** Whether an element of the array equals the value; false for a null array. */
    public static boolean contains(Object[] array, Object value) {
        if (array == null) {
            return false;
        }
        for (Object element : array) {
            if (Objects.equals(element, value)) {
                return true;
            }
        }
        return false;
    }

    public static boolean differs(Object a, Object b) {
        return !isEqual(a, b);
    }

    public static int hash(Object value) {
        return Objects.hashCode(value);
    }

    // --- order ---

    public static int compare(int a, int b) {
        return Integer.compare(a, b);
    }

    /** Natural order, null first. */
    public static <T extends Comparable<? super T>> int compare(T a, T b) {
        return NullSafe.COMPARATOR.compare(a, b);
    }

    /** Element by element, then the shorter first. */
    public static int compareArrays(int[] a, int[] b) {
        return Arrays.compare(a, b);
    }

    // --- defaults and checks ---

    public static <T> T firstNonNull(T first, T second) {
        return first != null ? first : second;
    }

    public static boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static boolean isOdd(int value) {
        return (value & 1) != 0;
    }

    /**
     * Returns value; throws NullPointerException naming owner, method and argument when it is
     * null.
     */
    public static <T> T checkNotNull(T value, Class<?> owner, String method, String argument) {
        if (value == null) {
            throw new NullPointerException(owner.getName() + "." + method + ": " + argument + " is null");
        }
        return value;
    }

    // --- copies ---

    public static int[] copy(int[] array) {
        return array == null ? null : array.clone();
    }

    public static String[] copy(String[] array) {
        return array == null ? null : array.clone();
    }

    public static long[] copy(long[] array) {
        return array == null ? null : array.clone();
    }

    // --- byte form, big-endian ---

    public static int readInt(byte[] bytes, int offset) {
        return ((bytes[offset] & 0xff) << 24) | ((bytes[offset + 1] & 0xff) << 16)
                | ((bytes[offset + 2] & 0xff) << 8) | (bytes[offset + 3] & 0xff);
    }

    public static long readLong(byte[] bytes, int offset) {
        return ((long) readInt(bytes, offset) << 32) | (readInt(bytes, offset + 4) & 0xffffffffL);
    }

    /** The ints held in bytes[fromIndex] up to bytes[toIndex], four bytes each. */
    public static int[] toIntArray(byte[] bytes, int fromIndex, int toIndex) {
        final int[] result = new int[(toIndex - fromIndex) / 4];
        for (int i = 0; i < result.length; i++) {
            result[i] = readInt(bytes, fromIndex + 4 * i);
        }
        return result;
    }

    public static byte[] toByteArray(int[] values) {
        final byte[] result = new byte[values.length * 4];
        for (int i = 0; i < values.length; i++) {
            putInt(result, 4 * i, values[i]);
        }
        return result;
    }

    /** The longs held in length bytes from offset, eight bytes each. */
    public static long[] toLongs(byte[] bytes, int offset, int length) {
        final long[] result = new long[length / 8];
        for (int i = 0; i < result.length; i++) {
            result[i] = readLong(bytes, offset + 8 * i);
        }
        return result;
    }

    private static void putInt(byte[] target, int offset, int value) {
        target[offset] = (byte) (value >>> 24);
        target[offset + 1] = (byte) (value >>> 16);
        target[offset + 2] = (byte) (value >>> 8);
        target[offset + 3] = (byte) value;
    }

    public static void writeInt(int value, OutputStream out) {
        final byte[] bytes = new byte[4];
        putInt(bytes, 0, value);
        write(bytes, out);
    }

    public static void writeLong(long value, OutputStream out) {
        writeInt((int) (value >>> 32), out);
        writeInt((int) value, out);
    }

    public static void writeInts(int[] values, OutputStream out) {
        write(toByteArray(values), out);
    }

    /** Reads the ints held in length bytes from offset into target, four bytes each. */
    public static void readInts(byte[] bytes, int offset, int length, int[] target) {
        for (int i = 0; i < length / 4; i++) {
            target[i] = readInt(bytes, offset + 4 * i);
        }
    }

    public static void writeArray(long[] values, OutputStream out) {
        for (long value : values) {
            writeLong(value, out);
        }
    }

    private static void write(byte[] bytes, OutputStream out) {
        try {
            out.write(bytes);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The index of the first element equal to value (null equal to null), -1 when none is. */
    public static int indexOf(Object[] array, Object value) {
        if (array != null) {
            for (int i = 0; i < array.length; i++) {
                if (java.util.Objects.equals(array[i], value)) {
                    return i;
                }
            }
        }
        return -1;
    }
}
