package com.misalia.app.common.document;

import java.util.Arrays;

/**
 * How a parameter's values are listed, as the Contributor's parameter panel chooses it: from a
 * predefined member list or by a member list expression ({@link MemberListSpecType} is one).
 */
public interface ValueUnit {

    /** From a predefined member list: only a dimension has them. */
    ValueUnit ENUMERATED = MemberListSpecType.REF;

    /** Every way, in the member list types' order. */
    static ValueUnit[] values() {
        return Arrays.copyOf(MemberListSpecType.values(), MemberListSpecType.values().length, ValueUnit[].class);
    }
}
