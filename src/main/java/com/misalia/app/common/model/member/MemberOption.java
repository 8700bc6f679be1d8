package com.misalia.app.common.model.member;

import com.misalia.app.common.dimension.expression.Expression;

/**
 * An option that a member list's peg member is taken under, in place of the rule's own.
 */
public interface MemberOption extends Expression {
}
