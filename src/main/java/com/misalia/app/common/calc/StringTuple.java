/*
 * Fixed-length tuple of strings that treats empty strings as null. The static factories and
 * withElement convert them, while the protected constructor and the factory's create take an array
 * as given. Changes go through withElement or a builder, and both produce tuples via factory(),
 * which subclasses can override. There are two encodings. The compact text form holds a count,
 * per-element lengths and a concatenated body, and parse reads it back. The DataOutput form holds
 * writeUTF strings, and readArray reads it back.
 */
package com.misalia.app.common.calc;

import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.BuilderWriter;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.DataEncoder;
import lombok.SneakyThrows;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.Arrays;

/**
 * A tuple of string values. May contain null values.
 */
public class StringTuple implements ValueVector {

    public static final StringTuple EMPTY = new StringTuple(0);

    public static final TupleFactory FACTORY = new StringTupleFactory();

    /**
     * Read directly by StringTupleBuilder; null marks an absent value.
     */
    final String[] values;

    private static final char SEPARATOR = ' ';

    public static StringTuple of(String[] values) {
        return new StringTuple(nullifyEmpty(ArrayUtil.copy(values)));
    }

    public static StringTuple ofTail(String[] values, int offset) {
        // An offset equal to the length gives an empty tail. A larger one makes the array size
        // negative and throws NegativeArraySizeException.
        String[] tail = new String[values.length - offset];
        System.arraycopy(values, offset, tail, 0, tail.length);
        return new StringTuple(nullifyEmpty(tail));
    }

    public static StringTuple ofSingle(String value0) {
        return new StringTuple(nullifyEmpty(new String[]{value0}));
    }

    public static StringTuple ofTwelve(String value0, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11) {
        return new StringTuple(nullifyEmpty(new String[]{value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11}));
    }

    public static StringTuple ofSixteen(String value0, String value1, String value2, String value3, String value4, String value5, String value6, String value7, String value8, String value9, String value10, String value11, String value12, String value13, String value14, String value15) {
        return new StringTuple(nullifyEmpty(new String[]{value0, value1, value2, value3, value4, value5, value6, value7, value8, value9, value10, value11, value12, value13, value14, value15}));
    }

    private StringTuple(int size) {
        values = new String[size];
    }

    protected StringTuple(String[] values) {
        this.values = values;
    }

    /**
     * Rewrites the given array in place and returns that same array.
     */
    private static String[] nullifyEmpty(String[] values) {
        int length = values.length;
        for (int index = 0; index < length; index ++)
            if (values[index] != null && values[index].length() == 0) values[index] = null;
        return values;
    }

    @Override
    public int size() {
        return values.length;
    }

    public String get(int index) {
        return values[index];
    }

    public String[] copyValues() {
        return ArrayUtil.copy(values);
    }

    @Override
    public ValueVector concat(ValueVector valueVector) {
        StringTuple other = (StringTuple) valueVector;
        // The result is made from the other tuple's array alone, passed to this tuple's factory.
        return factory().create(other.values);
    }

    @Override
    public Accumulator mergeWith(ValueVector valueVector) {
        // The builder takes the given vector's values in place of this tuple's, so the
        // accumulator's value is the given tuple rebuilt by this factory.
        VectorBuilder builder = builder();
        builder.withValues(valueVector);
        return builder;
    }

    public StringTuple withElement(int index, String value) {
        String[] items = ArrayUtil.copy(values);
        items[index] = Charsets.emptyToNull(value);
        return factory().create(items);
    }

    @Override
    public boolean equals(Object x) {
        if (this == x)
            return true;
        if (x == null)
            return false;
        if (!(x instanceof StringTuple))
            return false;
        return Arrays.equals(this.values, ((StringTuple) x).values);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(values);
    }

    @Override
    public boolean isEmpty() {
        // Null and empty elements both count as absent, so a zero-length tuple is empty.
        for (String value : values)
            if (value != null && value.length() > 0) return false;
        return true;
    }

    @Override
    public final boolean endsWithValue() {
        // On a zero-length tuple such as EMPTY the index is -1, and this throws
        // ArrayIndexOutOfBoundsException.
        return values[values.length - 1] != null;
    }

    /**
     * Subclasses override this so that withElement, builder and concat produce their own tuple
     * type.
     */
    protected TupleFactory factory() {
        return FACTORY;
    }

    @Override
    public VectorBuilder<String> builder() {
        return new StringTupleBuilder(factory(), values);
    }

    @Override
    public ValueVector<String> value() {
        return this;
    }

    @Override
    public String toString() {
        return Charsets.join(values);
    }

    @Override
    public void writeCompact(DataEncoder encoder) {

        // Write header

        encoder.write(String.valueOf(values.length));
        // Nulls and empty strings both get length 0, which parse reads back as null. Example:
        // {"ab", null, "c"} writes "3 2 0 1 abc".
        for (String value : values) {
            encoder.write(SEPARATOR);
            encoder.write(String.valueOf(value == null ? 0 : value.length()));
        }

        // Write body (nulls skipped)

        encoder.write(SEPARATOR);
        // Values are concatenated without separators, so they may contain spaces; the header
        // lengths delimit them.
        for (String value : values)
            if (value != null) encoder.write(value);

    }

    public final void appendTo(Appendable target) {
        try {
            // Any IOException from the writer is rethrown unchecked.
            writeCompact(new BuilderWriter(target));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public final String toText() {
        StringBuilder longBuilder = new StringBuilder();
        appendTo(longBuilder);
        return longBuilder.toString();
    }

    public static String[] parse(String source) {

        char[] buffer = source.toCharArray();

        // Header

        int start = 0;
        // Trace for "3 2 0 1 abc": the count 3 ends at index 1, the lengths read 2, 0 and 1, and
        // the body starts at 8. The result is {"ab", null, "c"}.
        int end = indexOfChar(buffer, start, SEPARATOR);

        int length = parseDigits(buffer, start, end);

        int[] lengths = new int[length];
        for (int i = 0; i < length; i++) {
            start = end + 1;
            end = indexOfChar(buffer, start, SEPARATOR);
            lengths[i] = parseDigits(buffer, start, end);
        }

        // Body

        int pos = end + 1;

        String[] values = new String[length];

        // The body begins just past the separator after the last length. A zero length leaves
        // null; otherwise len characters are taken from pos onward.
        for (int i = 0; i < length; i ++) {
            int len = lengths[i];
            if (len != 0) {
                int next = pos + len;
                values[i] = new String(buffer, pos, next - pos);
                pos = next;
            }
        }

        return values;

    }

    private static int indexOfChar(char[] buffer, int start, char ch){
        int length = buffer.length;
        for (int i = start; i < length; i++)
            if (buffer[i] == ch) return i;
        // Returns -1 when the character is absent, which parseDigits treats as an empty range
        // giving 0.
        return -1;
    }

    private static int parseDigits(char[] buffer, int start, int end) {
        int value = 0;
        for (int i = start; i < end; i ++) {
            // Shift-and-add multiplies by ten. It is skipped while value is 0, since the product
            // would be 0. Characters between start and end must be the digits 0-9.
            if (value != 0) value = (value << 3) + (value << 1); // equivalent to value = value * 10
            value = value + (buffer[i] - '0');
        }
        return value;
    }

    @Override
    public void writeTo(DataOutput dataOutput) {
        writeArray(dataOutput, values);
    }

    @SneakyThrows
    private static void writeArray(DataOutput output, String[] values) {
        // Writes the count first, then each element via writeUTF with null written as an empty
        // string. readArray maps empty back to null, so null and empty both read as null.
        output.writeInt(values.length);
        for (String value : values) output.writeUTF(Charsets.nullToEmpty((Object) value));
    }

    @SneakyThrows
    public static String[] readArray(DataInput input) {
        int length = input.readInt();
        String[] array = new String[length];
        for (int i = 0; i < length; i++) array[i] = Charsets.emptyToNull(input.readUTF());
        return array;
    }

    @Override
    public ValueVector withElement(int index, Object value) {
        return withElement(index, (String) value);
    }

    @Override
    public Object elementAt(int index) {
        return get(index);
    }

}
