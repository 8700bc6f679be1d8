package com.misalia.app.common.member.lookup;

/**
 * An option of a member lookup (a {@link com.misalia.app.common.model.member.MemberOption}).
 */
public interface LookupOption extends com.misalia.app.common.model.member.MemberOption {
}
