package com.misalia.app.common.dimension.axis;

import com.misalia.app.common.data.Factor;
import com.misalia.app.common.dimension.model.GroupBuilder;
import com.misalia.app.common.dimension.model.MemberList;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.app.common.dimension.model.MemberSetSelector;
import com.misalia.app.common.memberset.DimensionSpec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * An axis of a cross table: the items that a member list gives for one dimension, in order.
 */
public final class AxisDimension {

    private final AxisAttribute attribute;
    private final MemberList members;
    private final List<AxisItem> items;

    AxisDimension(AxisAttribute attribute, MemberList members) {
        this.attribute = attribute;
        this.members = members;
        List<AxisItem> list = new ArrayList<>(members.getItems().size());
        for (MemberListItem item : members.getItems()) {
            list.add(new AxisItem(item));
        }
        this.items = Collections.unmodifiableList(list);
    }

    public AxisAttribute attribute() {
        return attribute;
    }

    /** The items, each an {@link AxisItem}, in the member list's order. */
    public List<AxisItem> items() {
        return items;
    }

    public int size() {
        return items.size();
    }

    /** The members of the axis as the selection of its dimension. */
    public Factor factor() {
        GroupBuilder group = new GroupBuilder(members.getDimension());
        for (AxisItem item : items) {
            group.add(item.getMember());
        }
        return Factor.of(DimensionSpec.of(
                Collections.<com.misalia.basis.label.Label, MemberSetSelector>singletonMap(attribute.label(), group.build())));
    }
}
