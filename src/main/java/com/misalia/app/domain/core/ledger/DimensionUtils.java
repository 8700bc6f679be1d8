package com.misalia.app.domain.core.ledger;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import com.misalia.app.api.core.model.ItemDescriptor;
import com.misalia.app.common.dimension.Dimension2;
import com.misalia.app.common.dimension.DimensionConstraint;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.basis.label.Label;
import com.misalia.basis.model.core.Item;

/**
 * Builds the dimensions that mirror an application's tables: the scenario dimension from the
 * scenarios and the fiscal year dimension from the fiscal years. Each row is a root member with the
 * row's label and name.
 */
public final class DimensionUtils {

    /**
     * Raw cast so the list can be passed to applyItems, where each element is used as an Item.
     */
    public static Dimension2 createDimensions(List<ItemDescriptor> scenarios) {
        Dimension2 dimension = DimensionConstraint.build(DimensionType2.SCENARIO);
        applyItems((List) scenarios, dimension);
        return dimension;
    }

    /**
     * Changes the dimension in place. It must be the scenario dimension.
     */
    public static void applyItems(List<? extends Item> scenarios, Dimension2 dimension) {
        requireType(dimension, DimensionType2.SCENARIO);
        syncFromItems(dimension, scenarios);
    }

    public static Dimension2 createDimensionsFromTexts(List<? extends Item> strings) {
        Dimension2 dimension = DimensionConstraint.build(DimensionType2.FY);
        return applyTexts(strings, dimension);
    }

    /**
     * Fills a fresh copy from the type's template, with the given dimension's label and name.
     * Existing members are replaced, not merged, and the dimension must be the fiscal year one.
     */
    public static Dimension2 applyTexts(List<? extends Item> strings, Dimension2 dimension) {
        requireType(dimension, DimensionType2.FY);
        Dimension2 result = copyDimension(dimension);
        fillTexts(result, strings);
        return result;
    }

    private static void requireType(Dimension2 dimension, DimensionType2 type) {
        if (dimension.getType() != type)
            throw new IllegalArgumentException("Dimension type " + dimension.getType() + " is not " + type + ".");
    }

    // new dimension from the source's template, without members of its own
    private static Dimension2 copyDimension(Dimension2 source) {
        Dimension2 result = DimensionConstraint.build((DimensionType2) source.getType());
        result.setLabel(source.label());
        result.setName(source.getName());
        return result;
    }

    // updates or adds a member per entry and drops members no entry names
    private static void syncFromItems(Dimension2 dimension,
                                      List<? extends Item> scenarios) {
        // Labels of the members to keep. Any root member not named here is removed below.
        Set<Label> labels = new HashSet<>();
        for (Item scenario : scenarios) {
            DimensionMember item = dimension.getStructByLabel(scenario.label());
            if (item == null) {
                item = addMember(dimension, scenario.label());
            }
            labels.add(item.label());
            item.setName(scenario.getName());
        }
        // Iterates over a copy because members are removed from the live list.
        for (DimensionMember item : new ArrayList<>(dimension.getRootMembers())) {
            if (labels.contains(item.label())) {
                continue;
            }
            dimension.removeStructAt(dimension.getRootMembers().indexOf(item));
            dimension.getMemberStructs().remove(item);
        }
        // Runs after removal, so every entry has a member to move. Example: entries B, A over
        // members A, B, C give C dropped, then B at 0 and A at 1.
        reorderItems(dimension, scenarios);
    }

    // moves each member to the position of its entry in the list
    private static void reorderItems(Dimension2 result, List<? extends Item> scenarios) {
        int index = 0;
        for (Item scenario : scenarios) {
            DimensionMember item = result.getStructByLabel(scenario.label());
            // Remove, then insert at the running index. After entry k, its member sits at
            // position k.
            result.removeStructAt(result.getRootMembers().indexOf(item));
            result.setStructAt(index, item);
            index++;
        }
    }

    /**
     * Adds a member per entry without checking labels. This relies on the empty dimension that
     * copyDimension returns.
     */
    private static void fillTexts(Dimension2 dimension, List<? extends Item> strings) {
        for (Item string : strings) {
            DimensionMember item = addMember(dimension, string.label());
            item.setName(string.getName());
        }
    }

    // a root member at the end, kept by the table rather than by the user
    private static DimensionMember addMember(Dimension2 dimension, Label label) {
        DimensionMember item = dimension.copyMember(null, dimension.getRootMembers().size());
        item.setLabel(label);
        item.setMemberType(MemberType.TEMPLATE);
        return item;
    }
}
