package com.misalia.app.common.dimension.expression;

import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.ExpressionSource;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.util.lang.Charsets;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * Visits each potential member of a dimension.
 */
abstract class AbstractMemberVisitor implements ExpansionBuffer
{
    private final ExpansionFilter filter;
    private final boolean includeRoot;
    private final boolean matchAtRoot;
    private final AbstractDimensionExpression expression;
    private final ExpressionSource evaluator;

    /**
     * The depth of the current member. 0 indicates the root, 1 its children, and so on.
     * Set in {@link #isAllowed}.
     */
    private int depth = 0;

    /**
     * For each member on the current path, whether it matched the criteria.
     */
    private final Deque<Boolean> matchStack = new ArrayDeque<Boolean>();

    /**
     * A stack of the matching members on the current path.
     */
    private final Deque<MemberListItem> pendingMatches = 
        new ArrayDeque<MemberListItem>();

    /**
     * Creates a visitor that evaluates {@code expression} against each member;
     * a blank expression matches every member.
     */
    public AbstractMemberVisitor(
        ExpansionFilter filter, ExpressionContext resolver,
        boolean matchAtRoot, boolean includeRoot,
        String expression, AbstractDimensionExpression expressionContext)
    {
        this.filter = filter;
        this.includeRoot = includeRoot;
        this.matchAtRoot = matchAtRoot;
        this.expression = expressionContext;
        TextExpression2 criteria;
        if (Charsets.isBlank(expression)) {
            criteria = TextExpression2.TRUE;
        } else {
            criteria = TextExpression2.of(expression);
        }
        this.evaluator = criteria.compile(resolver, expressionContext);
    }

    final boolean isIncludeRoot() {
        return includeRoot;
    }

    /**
     * Records whether the member satisfies the criteria of the traversal and
     * returns whether its children should be visited.
     */
    @Override
    public final boolean isAllowed(Member member, int difference)
    {
        this.depth = difference;
        expression.pushMember(member);
        boolean matchedMember = matchesCriteria(member);
        this.matchStack.push(matchedMember);
        if (matchedMember) {
            // The second argument is the number of matching ancestors currently open.
            MemberListItem current = new MemberListItem(depth, this.pendingMatches.size(), member);
            this.pendingMatches.push(current);
            onMatchEntered(current);
        }
        // Children are visited only for non-leaf members that the filter allows, whether or not
        // this member matched.
        return matchesNode(member);
    }

    private boolean matchesNode(Member member) {
        return !(member.getChildMembers().size() == 0) && matchesFilter(member);
    }

    /**
     * Calls {@link #onMatchExited} for the member which is currently exiting.
     */
    @Override
    public final void setSelected(Member member, boolean b)
    {
        boolean matched = this.matchStack.pop();
        if (matched) {
            MemberListItem current = this.pendingMatches.pop();
            onMatchExited(current);
            if (this.pendingMatches.size() > 0) {
                // The enclosing match must be at least one higher than the exiting one.
                MemberListItem parent = this.pendingMatches.peek();
                if (parent.getApparentHeight() <= current.getApparentHeight()) {
                    parent.setApparentHeight(current.getApparentHeight()+1);
                }
            }
        }
        expression.popMember();
    }

    abstract void onMatchEntered(MemberListItem current);

    abstract void onMatchExited(MemberListItem current);

    private boolean matchesFilter(Member member)
    {
        return this.filter.isAllowed(member, this.depth);
    }

    private boolean isExcluded(Member member)
    {
        return this.filter.isBlocked(member, this.depth);
    }

    @Override
    public abstract List<MemberListItem> getMembers();

    @Override
    public abstract void clear();

    /**
     * Returns true if member matches the criteria.
     * 
     * <p>Side-effect: sets the current member and position of the expression.
     */
    private boolean matchesCriteria(Member member)
    {
        // The root is never checked against the blocking filter. It is evaluated only when
        // matchAtRoot is set.
        if (this.depth == 0) {
            if (!matchAtRoot) {
                return false;
            }
        } else {
            if (isExcluded(member)) {
                return false;
            }
        }
        // The current member and depth must be set before evaluating, because the criteria read
        // them.
        expression.enterMember(member);
        expression.setPosition(this.depth);
        Value value = this.evaluator.evaluate(expression);
        // Any non-blank result counts as a match.
        return value.isNonBlank();
    }
}
