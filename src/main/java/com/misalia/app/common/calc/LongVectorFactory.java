/*
 * Builds long vectors from arrays, text, bytes and data streams. Plain input of any kind ends in
 * pack, which picks a run or plain vector. Each compact form instead decodes a size, a first index
 * and a value and calls createRun directly. Subclasses supply createPlain and may override
 * createRun. The default createRun returns null, so compact input to such a factory yields null,
 * while pack falls back to plain.
 */
package com.misalia.app.common.calc;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;

import java.io.DataInput;
import java.io.IOException;

public abstract class LongVectorFactory<T extends ValueVector<Long>> implements VectorFactory<T> {

    /**
     * Fewer than four values are always kept as plain values. Otherwise the values are stored as a run (zeros followed
     * by one repeated value) where the factory supports it, else as plain values.
     */
    protected final T pack(long[] values) {

        if (values.length < 4)
            return createPlain(values);

        // value stays 0 until the first non-zero element, and first marks that element's index.
        // Example: {0,0,7,7,7} gives first 2 and value 7, so createRun(5, 2, 7). {0,5,0,5} meets 0
        // after 5 and returns plain. All zeros leave first at the array length.
        long value = 0;
        int first = values.length;

        int index = 0;
        for (long current : values) {
            if (current != value) {
                if (value != 0)
                    return createPlain(values);
                first = index;
                value = current;
            }
            index++;
        }

        T run = createRun(values.length, first, value);

        return (run != null) ? run : createPlain(values);

    }

    protected abstract T createPlain(long[] values);

    protected T createRun(int size, int first, long value) {
        return null;
    }

    @Override
    public final T ofSize(int size) {
        // The array is all zeros, so with four or more elements and run support this becomes
        // createRun(size, size, 0).
        return pack(new long[size]);
    }

    @Override
    public final T fromText(boolean compact, String text) {
        return (compact) ? parseCompact(text) : parseValues(text);
    }

    @Override
    public final T fromBytes(boolean compact, byte[] bytes, int offset, int length) {
        if (compact) {
            // offset+1 skips the leading type byte, which is not checked here. A 4-byte size, a
            // 4-byte first index and an 8-byte value follow, and length is unused in this branch.
            int i = offset + 1;
            int size = ArrayUtil.readInt(bytes, i);
            i += 4;
            int first = ArrayUtil.readInt(bytes, i);
            i += 4;
            long value = ArrayUtil.readLong(bytes, i);
            return createRun(size, first, value);
        }
        long[] values = ArrayUtil.toLongs(bytes, offset, length);
        return pack(values);
    }

    @Override
    public final T read(boolean compact, DataInput input) throws IOException {
        return (compact) ? readCompact(input) : readDense(input);
    }

    @Override
    public final T fromArray(long[] values) {
        long[] copy = ArrayUtil.copy(values);
        return pack(copy);
    }

    @Override
    public final T of(long value0) {
        return pack(new long[]{value0});
    }

    @Override
    public final T ofPair(long value0, long value1) {
        return pack(new long[]{value0, value1});
    }

    @Override
    public final T ofTwelve(long value0, long value1, long value2, long value3, long value4, long value5, long value6, long value7, long value8, long value9, long value10, long value11) {
        return pack(new long[]{value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11});
    }

    @Override
    public final T ofSixteen(long value0, long value1, long value2, long value3, long value4, long value5, long value6, long value7, long value8, long value9, long value10, long value11, long value12, long value13, long value14, long value15) {
        return pack(new long[]{value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15});
    }

    private final T parseValues(String source) {
        long[] values = Charsets.parseLongs(source);
        return pack(values);
    }

    private final T parseCompact(String source) {

        // Compact text is four space-separated fields: type (must be 0), size, first index and
        // value. For example, "0 12 3 -45" becomes createRun(12, 3, -45). Spaces before each field
        // are skipped.
        int index = 0;
        int end = source.length();

        int type = 0;
        int length = 0;
        int detail = 0;

        boolean signed = false;
        long value = 0;

        char ch;

        for (; index < end && source.charAt(index) == ' '; index++) continue;
        for (; index < end && (ch = source.charAt(index)) != ' '; index++) type = type * 10 + Character.digit(ch, 10);
        if (type != 0) throw new IllegalArgumentException("Invalid compression type [" + type + "].");

        for (; index < end && source.charAt(index) == ' '; index++) continue;
        for (; index < end && (ch = source.charAt(index)) != ' '; index++) length = length * 10 + Character.digit(ch, 10);

        for (; index < end && source.charAt(index) == ' '; index++) continue;
        for (; index < end && (ch = source.charAt(index)) != ' '; index++) detail = detail * 10 + Character.digit(ch, 10);

        for (; index < end && source.charAt(index) == ' '; index++) continue;
        for (; index < end && (ch = source.charAt(index)) != ' '; index++) {
            // A '-' anywhere in the field marks the value negative. The digits build the
            // magnitude, which is negated after the loop.
            if (ch == '-') signed = true;
            else value = value * 10 + Character.digit(ch, 10);
        }

        if (signed) value = -value;

        return createRun(length, detail, value);

    }

    private T readDense(DataInput input) throws IOException {
        // The dense form is an int count followed by that many longs.
        int length = input.readInt();
        long[] values = new long[length];
        for (int i = 0; i < length; i ++)
            values[i] = input.readLong();
        return pack(values);
    }

    private T readCompact(DataInput input) throws IOException {

        // The compact stream form mirrors the byte form: type byte 0, int size, int first index,
        // long value.
        byte type = input.readByte();
        if (type != 0)
            throw new IllegalArgumentException("Invalid compression type [" + type + "].");

        int size = input.readInt();
        int first = input.readInt();
        long value = input.readLong();

        return createRun(size, first, value);

    }

}
