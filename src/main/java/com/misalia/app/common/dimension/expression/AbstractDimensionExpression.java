/*
 * Holds the per-member state an expression reads while a dimension is traversed: the label, level
 * and position of the member being evaluated, a stack of members on the current path, and an
 * optional relative-position tracker. A traversal calls pushMember, then enterMember and
 * setPosition before evaluating, and popMember on the way out. getNullValue, getDepth and
 * findMember read what those calls left behind. Text sources come from the resolver, whose default
 * source also backs the shared DimensionElement. The EvalEnvironment lookups other than findCube
 * return null or false, so dimension, list and property lookups find nothing here.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.message.Message;

import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.LabelMatcher;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.textexp.AbstractExpressionContext;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.app.common.textexp.DimensionElement;
import com.misalia.app.common.textexp.DimensionMemberFunction;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.LabelIndex;
import com.misalia.app.common.textexp.Value;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.logging.LocalizedName;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Iterator;

/**
 * Base evaluation environment for expressions over the members of a dimension.
 */
public abstract class AbstractDimensionExpression extends AbstractExpressionContext
    implements EvalEnvironment
{
    private static final Class ownerClass = AbstractDimensionExpression.class;

    private static final LocalizedName classLogger = new LocalizedName(ownerClass);

    private static final String emptyString = "";
    /**
     * Scope reported by getScope when the constructor's defaultTransform argument is null.
     */
    private static final LabelList defaultTransform = SortedTuple.EMPTY;

    /**
     * Resolves text sources by name.
     */
    private final ExpansionContext resolver;
    private final String name;
    private final LabelList transform;
    private final CubeView symbols;
    private final DimensionElement evalContext;

    /**
     * Context for evaluating RELATIVE_POSITION function.
     */
    private final RelativePositionCalculator depthTracker;

    /**
     * Label of the member currently being evaluated.
     */
    private Label currentDimension;

    private int position;
    private int level;

    /**
     * Members on the current traversal path; push adds at the head, so the head is the most
     * recently entered member.
     */
    private final Deque<Member> memberStack = new ArrayDeque<Member>();

    protected AbstractDimensionExpression(
        Dimension2 dimension,
        ExpansionContext resolver,
        LabelList transform, Label nameLabel, 
        LabelList defaultTransform, boolean hasRelatives)
    {
        // A tracker is built only when hasRelatives is set. It is anchored on the member that the
        // dimension's own label resolves to through the transform's aliases. That member is null
        // if either argument is null or no member matches.
        this(resolver, transform, nameLabel, defaultTransform,
            hasRelatives ? new RelativePositionCalculator(
                dimension, findDimensionMember(dimension, transform)) : null);
    }

    protected AbstractDimensionExpression(
        ExpansionContext resolver,
        LabelList transform, Label nameLabel, LabelList defaultTransform, 
        RelativePositionCalculator depthTracker)
    {
        super(transform);
        this.resolver = resolver;
        // The title falls back to an empty string when the name label has no string form.
        this.name = 
            ArrayUtil.firstNonNull(Charsets.asString(nameLabel), emptyString);
        // getScope reports defaultTransform, not the transform passed to the superclass, falling
        // back to an empty tuple when it is null.
        this.transform = ArrayUtil.firstNonNull(defaultTransform, AbstractDimensionExpression.defaultTransform);
        this.symbols = resolver.getTextSource();
        this.evalContext = new DimensionElement(symbols);
        // May be null; getDepth then reports 0 and enterMember sets no target.
        this.depthTracker = depthTracker;
    }

    private static
    Member findDimensionMember(
        Dimension2 dimension,
        LabelList transform)
    {
        if (dimension == null) {
            return null;
        }
        if (transform == null) {
            return null;
        }
        return dimension.findMember(
            transform.resolveAlias(dimension.label()));
    }

    final int getDepth()
    {
        if (depthTracker == null) {
            return 0;
        } else {
            return depthTracker.relativePosition();
        }
    }
    
    @Override
    public DimensionElement getDefaultElement()
    {
        return evalContext;
    }

    @Override
    public String getTitle()
    {
        return name;
    }

    @Override
    public LabelList getScope()
    {
        return transform;
    }

    /**
     * Must run before each evaluation. It sets the label read by getNullValue and the level, and
     * sets the tracker's target so getDepth measures from this member. A null member clears the
     * label and sets level 0.
     */
    final void enterMember(Member member)
    {
        this.currentDimension = member == null ? null : member.label();
        if (member == null) {
            setLevel(0);
        } else {
            setLevel(member.getDepth());
        }
        if (depthTracker != null) {
            depthTracker.target = member;
        }
    }

    final void setPosition(int position)
    {
        this.position = position;
    }

    private void setLevel(int level)
    {
        this.level = level;
    }

    protected final Label getCurrentDimension()
    {
        return currentDimension;
    }

    final int getPosition()
    {
        return position;
    }

    final int getLevel()
    {
        return level;
    }

    final void pushMember(Member member)
    {
        this.memberStack.push(member);
    }

    /**
     * Calls must pair with pushMember; popping an empty stack throws NoSuchElementException.
     */
    final void popMember()
    {
        this.memberStack.pop();
    }

    final Member findMember(final String dimensionName, final String label)
    {
        LabelMatcher labelRule = new LabelMatcher(dimensionName, label);
        // The descending iterator walks from the earliest pushed member toward the latest, so the
        // match nearest the root of the path wins; null when none matches.
        for (Iterator<Member> memberIter = this.memberStack.descendingIterator(); memberIter.hasNext();) {
            Member member = memberIter.next();
            if (labelRule.matches(member)) {
                return member;
            }
        }
        return null;
    }

    // For EvalEnvironment
    
    @Override
    public final CubeView findCube(String name)
    {
        return resolver.findTextSource(name);
    }

    @Override
    public final Value getNullValue()
    {
        // A new value on each call, bound to whichever label enterMember last set, which may be
        // null.
        return new DimensionMemberFunction(evalContext, getCurrentDimension());
    }

    @Override
    public final Item findDimension(String label)
    {
        return null;
    }

    @Override
    public final String getPhaseName()
    {
        return null;
    }

    @Override
    public final Message findList(String name)
    {
        return null;
    }
    
    @Override
    public final String getProperty(String label)
    {
        return null;
    }

    @Override
    public final boolean hasProperty(String label)
    {
        return false;
    }
    
    @Override
    public LabelIndex getNameTable()
    {
        return null;
    }

    public CubeView getSymbols()
    {
        return this.symbols;
    }
}
