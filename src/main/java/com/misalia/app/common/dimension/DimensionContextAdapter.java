/*
 * Exposes a Dimension2 as a CubeView so member-list expressions can read its label, name, total
 * member and per-property name tables. Names and member maps come from the property list's name
 * table, captured in the constructor and extended with three flag entries. format resolves a
 * member's value for a property path and renders it as text. The hierarchy, combine and compare
 * queries answer false or null without consulting the dimension.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.Charsets;

import java.util.Map;
import java.util.Set;

class DimensionContextAdapter implements CubeView {
    private final Dimension2 dimension;
    /**
     * Keyed by property label text, with each value mapping members to localized names; it is the
     * map getNameTable returned, so the constructor's additions go into that map.
     */
    private final Map<String, Map<String, LocalizedString>> membersByLabel;

    DimensionContextAdapter(Dimension2 dimension) {
        this.dimension = dimension;
        this.membersByLabel = dimension.getPropertyList().getNameTable();
        // A member's context also answers its flags, which member-list criteria name (#LEAF).
        for (Label flag : new Label[] {DimensionContext.ACTIVE_KEY, DimensionContext.MEMBER_TYPE_KEY, DimensionContext.LEAF_KEY}) {
            // putIfAbsent leaves an existing entry for a flag untouched, while a missing one gets
            // an immutable empty map, so getMembers returns an empty map instead of null for these
            // three names.
            this.membersByLabel.putIfAbsent(String.valueOf(flag), java.util.Collections.<String, LocalizedString>emptyMap());
        }
    }

    @Override
    public Label label() {
        return dimension.label();
    }

    @Override
    public LocalizedString getName() {
        return dimension.getName();
    }

    @Override
    public Label getRootDimension() {
        // The dimension's total member label serves as the root.
        return dimension.getTotalMemberLabel();
    }

    @Override
    public Set<String> getNames() {
        return membersByLabel.keySet();
    }

    @Override
    public Map<String, LocalizedString> getMembers(String path) {
        // Returns null for a path that is neither a property label nor one of the three flags.
        return membersByLabel.get(path);
    }

    @Override
    public String format(Item sym, String path) {
        // Casts to DimensionMember, so sym must be a member of that kind; the path text is turned
        // back into a Label before the lookup.
        return Charsets.asString(((DimensionMember) sym).resolveLabel(Label.of(path)));
    }

    @Override
    public Item findMember(Label label) {
        return dimension.getStructByLabel(label);
    }

    @Override
    public boolean isChildOf(Item item, Item member) {
        return false;
    }

    @Override
    public boolean isParentOf(Item item, Item member) {
        return false;
    }

    @Override
    public Item combine(Item parent, Item child, String childPath, String operator) {
        return null;
    }

    @Override
    public Item combine(Item parent1, Item parent2, Item child, String operator1, String operator2) {
        return null;
    }

    @Override
    public boolean compare(Item pred, Item vbs, boolean excludeEqual, String path, String operator) {
        return false;
    }
}
