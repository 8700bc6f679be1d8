/*
 * Combines one member set per dimension into a tuple whose member-id combinations form a cross
 * product. Dimension labels and member sets live in two parallel arrays; the map-based and
 * spec-based constructors sort them by label, so position i of the labels, the member sets and any
 * id array passed in all refer to the same dimension. Builders copy into a map, add or replace
 * entries and construct a new instance, while queries check ids or labels position by position
 * against each member set. The hash is computed lazily and cached.
 */
package com.misalia.app.common.memberset;



import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.callback.ArrayCallback;
import com.misalia.basis.util.collection.ArrayChecks;
import com.misalia.basis.util.collections.Translator;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Implements "AND" logic between dimensions.
 */
public final class MemberSetTuple implements com.misalia.app.common.memberset.MemberSet {

    /**
     * Has zero dimensions, so its cardinality is one and isEmpty returns false.
     */
    public static final MemberSetTuple EMPTY = new MemberSetTuple(
        new Label[0], new MemberSet[0]
    );

    private Label[] dimensions;
    private MemberSet[] memberSets;
    /**
     * Integer.MAX_VALUE marks the hash as not yet computed; a computed hash that happens to equal
     * it is simply recomputed on each call.
     */
    private int cachedHash = Integer.MAX_VALUE;

    // ==================================== Static Creation ============================================================

    public static com.misalia.app.common.memberset.MemberSet ofSingle(MemberSet memberSet) {
        // The tuple has exactly one dimension, keyed by the member set's dimension label.
        Map<Label, MemberSet> specs = new HashMap<>();
        specs.put(memberSet.getDimension().label(), memberSet);
        return new MemberSetTuple(specs);
    }

    public static com.misalia.app.common.memberset.MemberSet of(MemberSet[] memberSets) {
        if (memberSets == null) {
            throw new NullPointerException("memberSets must not be null!");
        }
        // A second member set for a label already seen raises IllegalArgumentException rather than
        // replacing the first.
        Map<Label, MemberSet> specs = new HashMap<>();
        for (MemberSet memberSet : memberSets) {
            if (specs.containsKey(memberSet.getDimension().label())) {
                throw new IllegalArgumentException("Duplicated memberSets for dimension ["
                    + memberSet.getDimension().label() + "].");
            }
            specs.put(memberSet.getDimension().label(), memberSet);
        }
        return new MemberSetTuple(specs);
    }

    MemberSetTuple(MemberMap spec, DimensionResolver localledgerSet) {
        if (spec == null) {
            throw new NullPointerException("Spec must not be null!!");
        }
        // Each label is resolved through spec.select, so any exception that selection raises for
        // an unknown or unresolvable dimension propagates out of this constructor.
        Set<Label> labels = spec.labels();
        int arrayLen = labels.size();
        dimensions = new Label[arrayLen];
        memberSets = new MemberSet[arrayLen];
        int i = 0;
        for (Label labeled : labels) {
            dimensions[i] = labeled;
            memberSets[i] = spec.select(labeled, localledgerSet);
            i += 1;
        }
        initArrays(arrayLen, dimensions, memberSets);
    }

    // Orders both parallel arrays by dimension so lookups can use binary search.
    private static void initArrays(int arrayLen, Label[] dimensions, Object[] memberSets) {
        ArrayChecks.sortPaired(arrayLen, dimensions, memberSets);
    }

    private MemberSetTuple(Map<Label, MemberSet> specs) {
        int arrayLen = specs.size();
        this.dimensions = new Label[arrayLen];
        this.memberSets = new MemberSet[arrayLen];
        int i = 0;
        for (Map.Entry<Label, MemberSet> entry : specs.entrySet()) {
            this.dimensions[i] = entry.getKey();
            this.memberSets[i] = entry.getValue();
            i += 1;
        }
        initArrays(arrayLen, dimensions, memberSets);
    }

    /**
     * Avoids creating another array--directly use the array of another {@link MemberSetTuple}.
     */
    private MemberSetTuple(Label[] dimensions, MemberSet[] theMemberSets) {
        // Takes both arrays as given without sorting; callers pass arrays already in label order,
        // such as EMPTY's empty arrays, or mapSelections, which reuses this tuple's sorted labels.
        this.dimensions = dimensions;
        this.memberSets = theMemberSets;
    }

    private MemberSetTuple(MemberSet[] memberSets) {
        this.memberSets = memberSets;
        this.dimensions = new Label[this.memberSets.length];
        for (int i = 0; i < this.dimensions.length; i += 1) {
            this.dimensions[i] = this.memberSets[i].getDimension().label();
        }
    }

    // ==================================== Normal Methods =============================================================

    @Override
    public Set<Label> labelSet() {
        // Returns a fresh HashSet, so changing it leaves this tuple untouched.
        Set<Label> labels = new HashSet<>(this.size());
        for (Label dim : this.dimensions) {
            labels.add(dim);
        }
        return labels;
    }

    @Override
    public int size() {
        return this.dimensions.length;
    }

    @Override
    public Label labelAt(int index) {
        return this.dimensions[index];
    }

    @Override
    public MemberSet selectionAt(int index) {
        return this.memberSets[index];
    }

    @Override
    public boolean isEmpty() {
        // True as soon as one member set reports empty; with zero dimensions it is false.
        return anyFlagged(this.memberSets);
    }

    private static boolean anyFlagged(MemberSet[] memberSets) {
        for (MemberSet memberSet : memberSets) {
            if (memberSet.isEmpty()) {
                return true;
            }
        }
        return false;
    }

    @Override
    public BigInteger cardinality() {
        // Multiplies the size2 values of all member sets, using BigInteger so large products do
        // not overflow; sizes 2, 3 and 4 give 24.
        BigInteger total = BigInteger.ONE;
        for (MemberSet dim : this.memberSets) {
            total = total.multiply(BigInteger.valueOf(dim.size2()));
        }
        return total;
    }

    @Override
    public boolean containsAt(int index) {
        if (this.isEmpty()) {
            return false;
        }
        // Walks the member sets in label order, growing divider by each size2 and returning true
        // once divider exceeds index / size2. With sizes 3 and 4 and index 5, the first check 1 >
        // 5/3=1 fails and divider becomes 3, then 3 > 5/4=1 returns true.
        int divider = 1;
        for (int j = 0, size = this.memberSets.length; j < size; j += 1) {
            MemberSet dim = this.memberSets[j];
            int twoSize = dim.size2();
            if (divider > index / twoSize) {
                return true;
            } else {
                divider = divider * twoSize;
            }
        }
        return false;
    }

    @Override
    public MemberSet selectionFor(Label labeled) {
        // Arrays.binarySearch relies on the label order set up at construction; a negative result
        // means the label is absent.
        int idx = Arrays.binarySearch(this.dimensions, labeled);
        if (idx >= 0) {
            return this.memberSets[idx];
        } else {
            throw new IllegalArgumentException("Dimension \"" + labeled + "\" not in this MemberSetTuple.");
        }
    }

    @Override
    public boolean containsGroup(MemberIds memberGroup) {
        // Ids are matched by position, so memberGroup must list them in this tuple's sorted label
        // order; a size mismatch returns false before any check.
        if (memberGroup.size() != this.size()) {
            return false;
        }
        int idx = 0;
        for (MemberSet memberSet : this.memberSets) {
            if (!memberSet.containsIndex(memberGroup.idAt(idx))) {
                return false;
            }
            idx += 1;
        }
        return true;
    }

    @Override
    public boolean containsTuple(LabelList tuple) {
        if (tuple.size() != this.size()) {
            return false;
        }
        int idx = 0;
        for (MemberSet ms : this.memberSets) {
            // Each label is resolved to a member of that position's dimension, and the member's
            // position is then checked; an unknown label yields false.
            Member m = ms.getDimension().findMember(tuple.labelAt(idx));
            if (m == null) {
                return false;
            }
            if (!ms.containsIndex(m.position())) {
                return false;
            }
            idx += 1;
        }
        return true;
    }

    @Override
    public boolean containsIds(int[] ids) {
        // Same positional rule as containsGroup, applied to a raw int array.
        if (ids.length != this.size()) {
            return false;
        }
        int i = 0;
        for (MemberSet memberSet : this.memberSets) {
            if (!memberSet.containsIndex(ids[i])) {
                return false;
            }
            i += 1;
        }
        return true;
    }

    private Map<Label, MemberSet> toMap() {
        int length = this.size();
        Map<Label, MemberSet> map = new HashMap<>(length);
        for (int i = 0; i < length; i += 1) {
            map.put(this.dimensions[i], this.memberSets[i]);
        }
        return map;
    }

    /**
     * 拷贝一份当前的Tuple，往里面加上一个新的元素。
     */
    public MemberSetTuple with(MemberSet mSet) {
        // Copying into a map means an existing entry for the same dimension label is replaced, and
        // the new constructor re-sorts, so this tuple stays unchanged.
        Map<Label, MemberSet> newMap = this.toMap();
        newMap.put(mSet.getDimension().label(), mSet);
        return new MemberSetTuple(newMap);
    }

    @Override
    public com.misalia.app.common.memberset.MemberSet union(com.misalia.app.common.memberset.MemberSet o) {
        Map<Label, MemberSet> newMap = this.toMap();
        // Entries of o are put after this tuple's, so o's member set wins wherever both hold the
        // same label.
        for (int i = 0, size = o.size(); i < size; i += 1) {
            newMap.put(o.labelAt(i), o.selectionAt(i));
        }
        return new MemberSetTuple(newMap);
    }

    @Override
    public void forEachIds(ArrayCallback<int[]> callback) {
        // Delegates to a TupleVisitor built over this tuple's label and member set arrays.
        this.visitor().visitAll(callback);
    }

    @Override
    public MemberSetVisitor visitor() {
        return new TupleVisitor(this.dimensions, this.memberSets);
    }

    @Override
    public List<MemberIds> memberIdList() {
        // Each id array the visitor reports is wrapped into MemberIds and appended to an
        // ArrayList.
        TupleCollector<List<MemberIds>> collector = new TupleCollector<>(new ArrayList<>());
        this.forEachIds(collector);
        return collector.results;
    }

    @Override
    public MemberMap toMemberMap() {
        Map<Label, MemberSetSelector> selectors = new HashMap<>();
        // Each label gets a LazyMemberSet holding this tuple and its member set, so the resulting
        // map can later re-target a set to a different dimension object.
        for (int i = 0; i < this.dimensions.length; i += 1) {
            Label dimension = this.dimensions[i];
            MemberSet mSet = this.memberSets[i];
            selectors.put(dimension, new LazyMemberSet(this, mSet));
        }
        return DimensionSpec.of(selectors);
    }

    @Override
    public com.misalia.app.common.memberset.MemberSet mapSelections(Translator<MemberSet, MemberSet> translator) {
        // The translated sets keep their positions and the label array is shared unchanged, so the
        // new tuple keeps the same sorted order.
        MemberSet[] newSelections = new MemberSet[this.memberSets.length];
        int idx = 0;
        for (MemberSet memberSet : this.memberSets) {
            newSelections[idx++] = translator.translate(memberSet);
        }
        return new MemberSetTuple(this.dimensions, newSelections);
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        if (!(o instanceof MemberSetTuple)) {
            return false;
        }
        // Hashes are compared before the element-wise loop, so unequal hashes reject without it;
        // labels are then matched with sameAs and member sets with equals.
        if (o.hashCode() != this.hashCode()) {
            return false;
        }
        MemberSetTuple other = (MemberSetTuple) o;

        int length = this.size();
        if (other.size() != length) {
            return false;
        }
        for (int i = 0; i < length; i += 1) {
            if (!this.dimensions[i].sameAs(other.dimensions[i])) {
                return false;
            }
            if (!this.memberSets[i].equals(other.memberSets[i])) {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        if (this.cachedHash != Integer.MAX_VALUE) {
            return this.cachedHash;
        }
        // Combines label and member set hashes as 29 * labels + memberSets and stores the result
        // for later calls.
        int nonZeroValue = 29;
        this.cachedHash = nonZeroValue * Arrays.hashCode(this.dimensions)
            + Arrays.hashCode(this.memberSets);
        return this.cachedHash;
    }

    @Override
    public String toString() {
        // Produces text like [MemberSetTuple: A s1, B s2], with each label followed by its member
        // set.
        StringBuilder builder = new StringBuilder();
        builder.append("[MemberSetTuple: ");
        int length = this.size();
        for (int i = 0; i < length; i += 1) {
            Label dimension = this.dimensions[i];
            MemberSet mSet = this.memberSets[i];
            if (i > 0) {
                builder.append(", ");
            }
            builder.append(dimension).append(" ").append(mSet);
        }
        builder.append("]");
        return builder.toString();
    }

    // ==================================== Redirected methods =========================================================

    @Override
    public com.misalia.app.common.memberset.MemberSet withSelection(MemberSet mSet) {
        return this.with(mSet);
    }

}
