package com.misalia.app.common.dimension;

/**
 * The member-list option of an application: whether a list pegged at #ALL leaves out the #TOTAL
 * member. An application's dimension settings carry it.
 */
public interface ExcludingTotalFlag {

    boolean isExcludingTotalVirtualMemberFromAllMembers();
}
