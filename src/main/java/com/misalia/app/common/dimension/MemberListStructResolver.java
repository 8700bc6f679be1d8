package com.misalia.app.common.dimension;

import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.ChangeRecorder;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;

/**
 * Writes the row of a changed member list definition of a dimension.
 */
final class MemberListStructResolver extends ChangeRecorder<MemberListDefinition> {

    @Override
    public void onChange(ObjectNode p, Operation action, MemberListDefinition value, AttributeSetter valueSetter) {
        Dimension2.writeMemberListDefRow(p, action, value, valueSetter);
    }
}
