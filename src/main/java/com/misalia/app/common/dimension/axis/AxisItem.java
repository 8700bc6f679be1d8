package com.misalia.app.common.dimension.axis;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * One item of an axis: a member as its member list lists it.
 */
public final class AxisItem implements Labeled {

    private final MemberListItem item;

    AxisItem(MemberListItem item) {
        this.item = item;
    }

    public Member getMember() {
        return item.getMember();
    }

    @Override
    public Label label() {
        return item.getMember().label();
    }
}
