package com.misalia.app.common.memberset;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.BuilderWriter;
import com.misalia.basis.util.lang.DataEncoder;

import java.io.DataInput;
import java.io.IOException;
import java.io.Serializable;
import java.util.Arrays;
import java.util.StringTokenizer;

/**
 * A tuple of member positions. Equality, hash and ordering all go by the array contents.
 */
public final class MemberIds implements Serializable, Comparable {

    /**
     * Wildcard designed to match any member value in a member set.
     */
    public static final int WILDCARD = Integer.MIN_VALUE;

    /**
     * Binary form: a count followed by that many ints. A negative count throws
     * NegativeArraySizeException.
     */
    public static int[] readIds(DataInput in) throws IOException {
        int[] values = new int[in.readInt()];
        for (int i = 0; i < values.length; i++) {
            values[i] = in.readInt();
        }

        return values;
    }

    /**
     * Returns whether <code>members</code> match a given query, <code>query</code>
     * .
     *
     * @param query
     *            Member query
     * @param memberIds
     *            Array of members (match tests this array against <code>query</code>)
     * @return Whether members match query
     */
    public static boolean matches(WildcardPattern query, MemberIds memberIds) {
        // A null query matches every tuple.
        if (query == null) {
            return true;
        }
        return query.matchesIds(memberIds.ids);
    }

    public static boolean matches(WildcardPattern query, int[] keys) {
        if (query == null) {
            return true;
        }
        return query.matchesIds(keys);
    }

    private static final Class ownerClass = MemberIds.class;
    /**
     * Package-visible so WildcardPattern and MemberHashTable read it without copying. Nothing may
     * write to it after construction.
     */
    final int[] ids;

    /**
     * Parse from string representation
     *
     * @param source
     *            String representation, as produced by {@link #toString}
     * @return Parsed object
     */
    public static MemberIds fromText(String source) {
        if (source == null) {
            return null;
        }

        return new MemberIds(source);
    }

    /**
     * @param source
     *            Initializing array. Copied.
     * @return MemberIds
     */
    public static MemberIds fromArray(int[] source) {
        if (source == null) {
            return null;
        }

        // Copied, so later writes to the caller's array do not change this instance.
        return new MemberIds(ArrayUtil.copy(source));
    }

    /**
     * @param source
     *            Initializing array of members. The implementation will copy
     *            this id values of this input array.The input array is not
     *            copied.
     * @return MemberIds
     */
    public static MemberIds fromMembers(Member[] source) {
        if (source == null) {
            return null;
        }

        // Positions are taken in array order. A null element throws NullPointerException.
        int[] values = new int[source.length];
        int i = 0;
        for (Member m : source) {
            values[i++] = m.position();
        }

        return new MemberIds(values);
    }

    /**
     * Returns a MemberIds from the given byte array. The length of the input
     * byte array must be a multiple of 4.
     */
    public static MemberIds fromBytes(byte[] bytes) {
        if (bytes == null) {
            return null;
        }

        // For example, 12 bytes give 3 ints, while 10 bytes are rejected.
        int numberOfInts = bytes.length / 4;
        if (4 * numberOfInts != bytes.length) {
            throw new IllegalArgumentException(
                "Invalid byte array length [" + bytes.length + "], must be a multiple of 4.");
        }

        return new MemberIds(bytes, 0, bytes.length);
    }

    public static MemberIds fromTuple(LabelList memberTuple, DimensionResolver dimensions) {
        ArrayUtil.checkNotNull(memberTuple, ownerClass, "convert", "memberTuple");
        ArrayUtil.checkNotNull(dimensions, ownerClass, "convert", "dimensions");

        // Entry j is the position of member labelFor(j) within dimension labelAt(j). An unknown
        // dimension or member throws IllegalArgumentException.
        int[] ids = new int[memberTuple.size()];
        for (int j = 0; j < ids.length; j++) {
            Label dimLabel = memberTuple.labelAt(j);
            Label memberLabel = memberTuple.labelFor(j);

            Dimension2 dim = dimensions.resolve(dimLabel);
            if (dim == null) {
                throw new IllegalArgumentException(
                    "Dimension with label [" + dimLabel + "] not found in the given dimensions.");
            }

            Member member = dim.findMember(memberLabel);
            if (member == null) {
                throw new IllegalArgumentException(
                    "Member with label [" + memberLabel + "] not found in dimension [" + dim.label() + "] .");
            }

            ids[j] = member.position();
        }

        return new MemberIds(ids);
    }

    private MemberIds(String source) {
        if (source == null)
            throw new NullPointerException("Text must not be null.");
        this.ids = parseIds(source);
    }

    private static int[] parseIds(String source) {
        StringTokenizer st = new StringTokenizer(source, " ");
        // The first token is the count and the rest are ids, as writeTo produces: "3 4 0 7" gives
        // [4, 0, 7]. An empty string throws NoSuchElementException, and fewer ids than the count
        // leave trailing zeros.
        final int len = Integer.parseInt(st.nextToken());
        int[] ids = new int[len];
        int i = 0;
        while (st.hasMoreTokens()) {
            String token = st.nextToken();
            ids[i++] = Integer.parseInt(token);
        }
        return ids;
    }

    /**
     * @param ids
     *            An ID array, which is not copied
     */
    MemberIds(int[] ids) {
        // Takes ownership of the array. The caller must not modify it afterwards.
        this.ids = ids;
    }

    private MemberIds(byte[] ids, int fromIndex, int toIndex) {
        this.ids = ArrayUtil.toIntArray(ids, fromIndex, toIndex);
    }

    public byte[] toBytes() {
        return ArrayUtil.toByteArray(ids);
    }

    /**
     * Returns a copy of the internal array used for the storage.
     */
    public int[] copyIds() {
        return ArrayUtil.copy(ids);
    }

    /**
     * @param dest
     *            A 'large enough' destination. Behaviour is undefined if
     *            passing a too small array
     */
    public void copyInto(int[] dest) {
        // dest needs at least size() elements. Elements beyond that are left untouched.
        int i = 0;
        for (int id : ids) {
            dest[i++] = id;
        }
    }

    public int idAt(int index) {
        return ids[index];
    }

    public int size() {
        return ids.length;
    }

    public MemberIds withIdAt(int index, int newId) {
        // Copy first, so this instance stays unchanged and a new one is returned.
        int[] newArray = ArrayUtil.copy(ids);
        newArray[index] = newId;
        return new MemberIds(newArray);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        try {
            // The writer targets a StringBuilder, so the declared IOException is only rewrapped
            // unchecked.
            writeTo(new BuilderWriter(sb));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        return sb.toString();
    }

    public void writeTo(DataEncoder writer) {
        MemberIds.writeTo(ids, writer);
    }

    /**
     * Writes the internals of a MemberIds to a writer. Eg used by {@link #toString}.
     * @param ids An ID array
     */
    public static void writeTo(int[] ids, DataEncoder writer) {
        // Produces the count, then each id preceded by a space: [4, 0, 7] becomes "3 4 0 7", which
        // fromText parses back.
        writer.appendInt(ids.length);
        for (int id : ids) {
            writer.appendChar(' ');
            writer.appendInt(id);
        }
    }

    @Override
    public int compareTo(Object o) {
        // Comparing with anything other than a MemberIds throws ClassCastException.
        MemberIds other = (MemberIds) o;
        return ArrayUtil.compareArrays(this.ids, other.ids);
    }

    /**
     * Checks whether the target is a MemberIds instance, and compares memerkeyIds
     * with identical content.
     */
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MemberIds)) {
            return false;
        }
        MemberIds other = (MemberIds) obj;
        return Arrays.equals(ids, other.ids);
    }

    /**
     * Returns whether the keys in this array equal the given
     * array of keys starting at {@code offset}.
     *
     * <p>Since this is an inner loop, does not check that the
     * arrays are the same size.
     *
     * @param memberIds Member keys array
     * @param offset Start index in other set
     * @return Whether the arrays match.
     */
    public static boolean matchesAt(
        MemberIds memberIds,
        int[] otherMemberKeys,
        int offset){
        // Compares every id against otherMemberKeys from offset on, so that array needs at least
        // offset + size() elements.
        return regionEquals(memberIds.ids, otherMemberKeys, offset);

    }

    /**
     * Returns whether one part of an integer array equal to another.
     *
     * <p>Since this is an inner-loop method,
     * does not check that the range is valid.
     *
     * @param a First member keys array
     * @param b The second member keys array
     * @param offset offset into b
     * @return Whether the given range of the arrays have equal contents
     */
    private static boolean regionEquals(int[] a, int[] b, int offset) {
        // Compare the values.
        int i = 0;
        for (int k1 : a) {
            if (k1 != b[offset + i++]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same formula as hashCode over a slice, so hashRange(a, 0, a.length) equals
     * fromArray(a).hashCode(). For [1, 2]: 1 becomes 32, then 32 * 31 + 2 = 994.
     */
    public static int hashRange(int[] memberIds, int start, int length) {
        try {
            int result = 1;
            for (int i = start, n = start + length; i < n; ++i) {
                result = (result << 5) - result + memberIds[i];
            }
            return result;
        } catch (ArrayIndexOutOfBoundsException ex) {
            // Rethrown with the array length and range to aid diagnosis. Other exceptions pass
            // through unchanged.
            throw new ArrayIndexOutOfBoundsException(
                "memberIds.length = " + memberIds.length + "start index = " + start
                    + ", length = " + length);
        }
    }

    public int hashCode() {
        int result = 1;
        for (int s : this.ids) {
            // (r << 5) - r is 31 * r, matching Arrays.hashCode and MemberHashTable.hashOf, and
            // consistent with equals.
            result = (result << 5) - result + s;
        }
        return result;
    }
}
