package com.misalia.app.uimodel.editor;

import com.misalia.app.common.dimension.DimensionValues;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.app.common.dimension.model.DimensionValue;
import com.misalia.app.common.dimension.model.ResponsibilityKeys;
import com.misalia.app.common.dimension.model.MemberCollector;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.metadata.ApplicationMetadata;
import com.misalia.app.common.model.ValueSet;
import com.misalia.basis.label.Label;
import com.misalia.basis.core.keys.LabeledValue;
import com.misalia.basis.util.codec.Pair;
import com.misalia.basis.util.collections.Provider;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

/**
 * Dimension model backed by whatever ApplicationMetadata the provider returns at each call. Its
 * members are that metadata's dimensions, narrowed to getActiveKeys. allowAll widens the member
 * types that are collected.
 */
public abstract class DimensionSelectionModel implements DimensionModel {

    private final Provider<ApplicationMetadata> modelSource;

    private final boolean allowAll;

    /**
     * A model over the metadata that the provider gives (a design page's metadata cache): its
     * dimensions are offered while that metadata carries the application's dimensions.
     */
    protected DimensionSelectionModel(com.misalia.basis.util.lang.Provider<? extends com.misalia.app.common.metadata.Metadata> metadata,
            boolean allowAll) {
        this((Provider<ApplicationMetadata>) () -> {
            final Object held = metadata.get();
            return held instanceof ApplicationMetadata ? (ApplicationMetadata) held : null;
        }, allowAll);
    }

    protected DimensionSelectionModel(Provider<ApplicationMetadata> source, boolean allowAll) {
        this.modelSource = source;
        this.allowAll = allowAll;
    }

    /**
     * Gets the currently selected model, if any.
     *
     * @return the model, or null.
     */
    private ApplicationMetadata getCurrentModel() {
        return modelSource.get();
    }

    /**
     * The dimensions whose members the model offers; those of the current metadata unless a
     * subclass narrows them.
     */
    protected Set<Label> availableDimensions() {
        return getLabels();
    }

    /** The dimensions whose members the model offers (the design pages' name): those of the current metadata. */
    protected Set<Label> getLabels() {
        return getActiveKeys();
    }

    /**
     * Returns a set of dimension keys that should be used for editing and cell
     * construction.
     * <p>
     * This method may make a good template method to override if the users of the
     * instance need to limit the active set of dimensions or to get rid of some.
     *
     * @return set of keys.
     */
    protected Set<Label> getActiveKeys() {
        // With no current model, no keys are active, so every lookup through getMembers finds
        // nothing.
        if (getCurrentModel() == null) {
            return Collections.emptySet();
        }
        return getCurrentModel().getDimensionMap().keySet();
    }

    /**
     * Keeps the order of the dimension list. The key set only decides which entries are kept.
     */
    private List<Dimension> filterByKeys(List<Dimension> list,
            Set<Label> set) {
        List<Dimension> result = new ArrayList<>();
        for (Dimension member : list) {
            if (set.contains(member.label())) {
                result.add(member);
            }
        }
        return result;
    }

    @Override
    public final LabeledValue getMember(Label key, Label value) {
        // Searches only the filtered members, so a dimension outside the active keys gives null
        // here.
        Dimension member = (Dimension) Label.find((Collection) getMembers(), key);
        if (member == null) {
            return null;
        }
        return member.valueFor(value);
    }

    @Override
    public final List<Dimension> getMembers() {
        if (getCurrentModel() == null) {
            return Collections.emptyList();
        }
        return filterByKeys(getCurrentModel().getDimensions(), availableDimensions());
    }

    @Override
    public final List getMembersFor(Label key) {
        Dimension member = (Dimension) Label.find((Collection) getMembers(), key);
        if (member == null) {
            return Collections.emptyList();
        }
        EnumSet set;
        // allowAll collects every MemberType. Otherwise only PRIMARY and SECONDARY members are
        // returned.
        if (allowAll) {
            set = EnumSet.allOf(MemberType.class);
        } else {
            set = EnumSet.of(MemberType.TEMPLATE, MemberType.UDEF);
        }
        MemberCollector collector = new MemberCollector(set);
        member.collect(collector);
        return collector.members;
    }

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final ValueSet getValues(Label key) {
        // The lookup result goes to DimensionValues as found, so a key with no matching member
        // passes null on.
        return new DimensionValues((Dimension) Label.find((Collection) getMembers(), key), allowAll);
    }

    /**
     * Return the current selection state, such that the model can tell if this
     * value is changed.
     *
     * @return an immutable selection state holder representing the current
     *         selection for the model.
     */
    @Override
    public final Object getState() {
        // Pairing the selection with the current model makes a switch of metadata count as a state
        // change even when the selection itself is unchanged.
        return new Pair<>(selectionState(),
                getCurrentModel());
    }

    /**
     * Return an object representing the current selection of the dimension model.
     * Does not need to include any information beyond the selection, as the source
     * model will be added anyway.
     *
     * @return a distinct object that will be unchanged if and only if the
     *         selection is unchanged.
     */
    protected Object selectionState() {
        return getSelectionKey();
    }

    /**
     * What changes when the selection changes: the selection itself unless a subclass tells
     * otherwise.
     */
    public Object getSelectionKey() {
        return getSelection();
    }

    /**
     * The members chosen, as pairs of a dimension and its member; none unless a subclass tells.
     */
    public DimensionValue getSelectedValue() {
        return getDimension();
    }

    /** The members chosen; none unless a subclass tells. */
    public DimensionValue getDimension() {
        return null;
    }

    /** Chooses the members. */
    public void setSelectedValue(DimensionValue value) {
        setDimension(value);
    }

    /** Chooses the members. */
    public void setDimension(DimensionValue value) {
        throw new UnsupportedOperationException(getClass().getName() + " keeps no selection");
    }

    /** Whether members may be chosen now. */
    public boolean isSelectable() {
        return false;
    }

    /**
     * The members chosen in the model's view.
     *
     * @return the selection
     */
    public com.misalia.app.common.dimension.values.DimensionSelection getSelection() {
        DimensionValue value = getSelectedValue();
        if (value == null) {
            return null;
        }
        java.util.Map<Label, Label> members = new java.util.LinkedHashMap<>();
        for (int i = 0; i < value.size(); i++) {
            members.put(value.getLabel(i), value.getValue(i));
        }
        return new com.misalia.app.common.dimension.values.DimensionSelection(members);
    }

    /**
     * Choose the members in the model's view.
     *
     * @param set the new selection
     */
    public void setSelection(com.misalia.app.common.dimension.values.DimensionSelection set) {
        if (set == null) {
            setSelectedValue(null);
            return;
        }
        Label[] dimensions = set.getLabels().toArray(new Label[0]);
        Label[] members = new Label[dimensions.length];
        for (int i = 0; i < dimensions.length; i++) {
            members[i] = set.get(dimensions[i]);
        }
        setSelectedValue(ResponsibilityKeys.of(dimensions, members));
    }

    /**
     * Whether the view of the model is shown.
     *
     * @return true while it is shown
     */
    public boolean isShown() {
        return isSelectable();
    }

    /** Whether the members may be changed now: while the view is shown. */
    @Override
    public boolean isEditable() {
        return isShown();
    }

    /** The members chosen. */
    @Override
    public com.misalia.app.common.dimension.set.DimensionSet getDimensionSet() {
        return getSelection();
    }

    /** Chooses the members of the set. */
    @Override
    public void setDimensionSet(com.misalia.app.common.dimension.set.DimensionSet newDimensionSet) {
        setSelection(com.misalia.app.common.dimension.values.DimensionSelection.of(newDimensionSet));
    }

    /**
     * The object whose view this model serves.
     *
     * @return the owner
     */
    public Object getOwner() {
        return getSelectedItem();
    }

    /** The item whose members are chosen; none by default. */
    protected Object getSelectedItem() {
        return null;
    }
}
