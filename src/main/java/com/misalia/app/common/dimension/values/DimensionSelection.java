package com.misalia.app.common.dimension.values;

import com.misalia.app.common.dimension.set.DimensionSet;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

/**
 * An unchangeable choice of members, one for each dimension chosen: the selection that a member
 * table edits and a dimension choice keeps.
 */
public final class DimensionSelection implements DimensionSet, Serializable {

    private static final long serialVersionUID = 1L;

    /** The selection that chooses no member. */
    public static final DimensionSelection EMPTY = new DimensionSelection(Collections.<Label, Label>emptyMap());

    private final Map<Label, Label> members;

    /**
     * @param members the member chosen for each dimension, by the dimension's label
     */
    public DimensionSelection(Map<Label, Label> members) {
        this.members = Collections.unmodifiableMap(new LinkedHashMap<>(members));
    }

    /** The selection of the members that the set chooses; null stays null. */
    public static DimensionSelection of(DimensionSet set) {
        if (set == null || set instanceof DimensionSelection) {
            return (DimensionSelection) set;
        }
        Map<Label, Label> members = new LinkedHashMap<>();
        for (Label dimension : set.getLabels()) {
            members.put(dimension, set.get(dimension));
        }
        return new DimensionSelection(members);
    }

    @Override
    public Label get(Label dimension) {
        return members.get(dimension);
    }

    @Override
    public Set<Label> getLabels() {
        return members.keySet();
    }

    /** The member chosen for each dimension, by the dimension's label. */
    public Map<Label, Label> asMap() {
        return members;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof DimensionSelection && members.equals(((DimensionSelection) obj).members);
    }

    @Override
    public int hashCode() {
        return members.hashCode();
    }

    @Override
    public String toString() {
        return members.toString();
    }
}
