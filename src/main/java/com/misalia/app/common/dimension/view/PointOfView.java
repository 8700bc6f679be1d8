package com.misalia.app.common.dimension.view;

import com.misalia.app.common.dimension.model.DimensionContext;
import com.misalia.basis.label.Label;

import java.io.Serializable;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The member chosen in each of some dimensions, through which data is looked at.
 */
public class PointOfView implements DimensionContext, Serializable,
        com.misalia.app.common.parameter.selection.ParameterSelection,
        com.misalia.app.common.dimension.model.DimensionSelection, com.misalia.app.common.data.pov.Pov {

    /** The point of view that chooses no member. */
    public static final PointOfView EMPTY = new PointOfView(Collections.<Label, Label>emptyMap());

    /** The point of view that a run starts from (the session models): the one that chooses no member. */
    public static final PointOfView DEFAULT = EMPTY;

    /** The point of view in use, as a run's log reads it: the one that chooses no member of its own. */
    public static final PointOfView CURRENT = EMPTY;

    private final Map<Label, Label> members;

    /** The point of view that chooses the given member of one dimension. */
    public static PointOfView of(final Label dimension, final Label member) {
        return new PointOfView(Collections.singletonMap(dimension, member));
    }

    /** The same, with the member that a point-of-view dialog chose. */
    public static PointOfView of(final Label dimension, final com.misalia.basis.model.ref.PovMember member) {
        return of(dimension, Label.of(member));
    }

    /**
     * @param members the member of each dimension, in their order
     */
    public PointOfView(final Map<Label, Label> members) {
        this.members = Collections.unmodifiableMap(new LinkedHashMap<>(members));
    }

    @Override
    public Map<Label, Label> getMappings() {
        return members;
    }

    /** What the point of view is known by (the browser form: the edition it stands for): its members. */
    public Object getId() {
        return members;
    }

    public int getMemberCount() {
        return members.size();
    }

    @Override
    public boolean contains(final Label dimension) {
        return members.containsKey(dimension);
    }

    @Override
    public Label get(final Label dimension) {
        return members.get(dimension);
    }

    /** The member chosen for the dimension ({@link #get(Label)}). */
    public Label resolve(final Label dimension) {
        return get(dimension);
    }

    /**
     * This point of view with the members of the other one put in: the other one's member wins
     * where both choose one in a dimension.
     */
    public PointOfView merge(final PointOfView other) {
        final Map<Label, Label> merged = new LinkedHashMap<>(members);
        merged.putAll(other.members);
        return new PointOfView(merged);
    }

    /**
     * @return the pairs as "dimension=member", separated by ","
     */
    @Override
    public String toString() {
        final StringBuilder text = new StringBuilder();
        for (final Map.Entry<Label, Label> member : members.entrySet()) {
            if (text.length() > 0) {
                text.append(',');
            }
            text.append(member.getKey()).append('=').append(member.getValue());
        }
        return text.toString();
    }

    // As a dimension selection: the dimensions in their order, each with its member.

    /** The point of view of the selection's members. */
    public static PointOfView of(final com.misalia.app.common.dimension.model.DimensionSelection selection) {
        if (selection == null || selection instanceof PointOfView) {
            return (PointOfView) selection;
        }
        final Map<Label, Label> members = new LinkedHashMap<>();
        for (int i = 0; i < selection.size(); i++) {
            members.put(Label.of(selection.getDimensionKey(i)), Label.of(selection.getMemberKey(i)));
        }
        return new PointOfView(members);
    }

    @Override
    public int size() {
        return members.size();
    }

    @Override
    public com.misalia.basis.model.types.DataKey getDimensionKey(final int index) {
        return new java.util.ArrayList<>(members.keySet()).get(index);
    }

    @Override
    public com.misalia.basis.model.types.DataKey getMemberKey(final int index) {
        return new java.util.ArrayList<>(members.values()).get(index);
    }

    @Override
    public com.misalia.basis.model.types.DataKey getKeyFor(final Label dimension) {
        return get(dimension);
    }
}
