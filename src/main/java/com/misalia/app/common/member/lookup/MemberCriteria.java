package com.misalia.app.common.member.lookup;

/**
 * Which members of a type a lookup lists: all of the type's members.
 */
public class MemberCriteria {

    private final MemberType type;

    public MemberCriteria(MemberType type) {
        this.type = type;
    }

    public MemberType getType() {
        return type;
    }
}
