/*
 * Presents a DimensionStructure as a DimensionMemberBase by forwarding each accessor to the
 * wrapped source. It keeps no state of its own besides that reference, so each call reads from
 * source again.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.dimension.model.DimensionMemberBase;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;

import java.util.Map;
import java.util.Set;

final class DimensionView extends DimensionMemberBase {

    private final DimensionStructure source;

    public DimensionView(DimensionStructure source) {
        this.source = source;
    }

    @Override
    public DimensionOptions getDimensionSet() {
        // The dimension set here is the source's root level.
        return source.getRootLevel();
    }

    @Override
    public Label label() {
        return source.getLabel();
    }

    @Override
    public Label getRootDimension() {
        // Returns the source's effective parent label, not its own label.
        return source.getEffectiveParentLabel();
    }

    public LocalizedString getDefinition() {
        return source.getTitle();
    }

    @Override
    public Item findMember(Label label) {
        // Same lookup as getMember; only the declared return type differs.
        return getMember(label);
    }

    public Member getMember(Label label) {
        return source.getMemberByLabel(label);
    }

    @Override
    public Set<String> getNames() {
        return source.getGroupNames();
    }

    @Override
    public Map<String, LocalizedString> getMembers(String memberDataId) {
        return source.getGroupValues(memberDataId);
    }
}
