/*
 * Builds one member node of a dimension tree, reading its flags once from a MemberView and
 * exposing them through the Member getters. The tree builder sets children and the start/end sets,
 * then calls height(), resolveSummary(), propagateLinks() and pushToParent() to fill cached
 * heights, aggregated leaf sets and cross-node links. resolveSummary() resolves children before
 * reading their sets, and propagateLinks() handles each node at most once through the visited
 * flag. Both the parent/nextSibling links and the two rollup sets change only through these
 * passes. Every child is cast to DimensionNode, so every child must be one.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionMemberSet;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.GroupBuilder;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberFilter;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.model.SummaryType;
import com.misalia.app.common.dimension.model.ValueKind;
import com.misalia.basis.label.IntKey;
import com.misalia.basis.label.Label;
import com.misalia.basis.catalog.LabelEntry;
import com.misalia.basis.util.lang.ArrayUtil;

import java.util.Collections;
import java.util.List;

public class DimensionNode implements Member, Named, com.misalia.basis.label.DualLabeled {
    private final int level;
    private final Label label;
    private LocalizedString dataType;
    private final boolean hidden;
    private final boolean enabled;
    private final boolean terminal;
    private final boolean numeric;
    private final MemberType kind;
    private final DimensionType category;
    private final boolean visible;
    private final boolean editable;
    private final SummaryType rule;
    private final MemberView translator;
    private final Dimension2 context;
    /**
     * Shared immutable empty list until setChildren stores a non-empty copy.
     */
    private List<Member> children = Collections.emptyList();
    /**
     * Null means resolveSummary() has not run yet; getAllLeaves() returns null until then.
     */
    private MemberSet value;
    private MemberSet start;
    private MemberSet end;
    private final MemberSet identity;
    private DimensionNode parent;
    /**
     * Set after a node's first propagateLinks() call so that later calls on it return at once.
     */
    private boolean visited;
    private DimensionNode nextSibling;
    private MemberSet upwardRollup;
    private MemberSet downwardRollup;
    /**
     * A value of -1 marks the height as not yet computed; getDepth() returns -1 until height() is
     * called.
     */
    private int cachedHeight = -1;
    DimensionNode(Dimension2 dimension, DimensionMember member, MemberView view) {
        // Uses the member's id as the level, its name as dataType and its locked flag as hidden.
        this(dimension, member.getId(), member.label(), member.getName(), member.isLocked(), view);
    }

    DimensionNode(Dimension2 dimension, int level, Label label, LocalizedString dataType, boolean hidden, MemberView translator) {
        this.context = dimension;

        this.level = level;
        this.label = label;
        this.dataType = dataType;
        this.hidden = hidden;
        this.translator = translator;

        // Cache the view's metadata once at construction.
        this.enabled = translator.isExpanded();
        this.terminal = translator.isVisible();
        this.kind = translator.getMemberType();
        this.category = translator.getInfo();
        this.visible = translator.isSelectable();
        this.rule = translator.getTypeInfo();
        this.editable = translator.isChanged();
        // Must run after category and terminal are assigned, because computeNumeric() reads
        // category and isHidden().
        this.numeric = computeNumeric();

        this.identity = DimensionMemberSet.single(this);
        // Both rollups start from the dimension's selected members and are only extended
        // afterwards by extendWith().
        this.upwardRollup = dimension.getSelectedMembers();
        this.downwardRollup = dimension.getSelectedMembers();

    }

    void setChildren(List<Member> list) {
        // Copying means later changes to the caller's list do not reach this node; List.copyOf
        // also rejects null elements.
        children = list.isEmpty() ? Collections.emptyList() : List.copyOf(list);
    }

    void setStart(MemberSet set) {
        start = set;
        // When the new set equals end, start takes end's instance so both fields share one object;
        // setEnd does the same in reverse.
        start = ArrayUtil.isEqual(end, set) ? end : start;
    }

    void setEnd(MemberSet set) {
        end = ArrayUtil.isEqual(start, set) ? start : set;
    }

    /**
     * Recursively computes the height of this node in the tree.
     *
     * <p>Leaf nodes return 0. Non-leaf nodes return 1 + max(child height).</p>
     */
    int height() {
        if (cachedHeight >= 0) {
            return cachedHeight;
        }
        // Setting 0 before the loop gives a leaf height 0, and a re-entrant call returns this
        // partial value instead of recursing again.
        cachedHeight = 0;
        for (Member child : children) {
            final int h = ((DimensionNode) child).height();
            // Using >= lets a leaf child (h = 0) raise the height to 1; for child heights 0 and 2,
            // the height becomes 1 and then 3.
            if (h >= cachedHeight) {
                cachedHeight = h + 1;
            }
        }
        return cachedHeight;
    }

    void resolveSummary() {
        // A result that has already been computed is kept, so repeated calls and calls made from a
        // parent's buildAggregate() do no extra work.
        if (value != null) {
            return;
        }
        // isEditable() returns the numeric flag computed at construction, and such a node's set
        // holds only itself.
        if (isEditable()) {
            value = DimensionMemberSet.single(this);
        } else if (getDimensionType() != null && getDimensionType() != DimensionType.ACCOUNT) {
            final ValueKind valueKind = getDimensionType().getKind();
            /*
             * For dimensions other than ACCOUNT, only numeric kinds
             * aggregate their children; the others get an empty set.
             */
            if (valueKind == ValueKind.NUMERIC) {
                value = buildAggregate();
            } else {
                value = DimensionMemberSet.empty(context);
            }
        } else {
            // A node with no category or the ACCOUNT category always aggregates its children.
            value = buildAggregate();
        }
    }

    private MemberSet buildAggregate() {
        final GroupBuilder builder = new GroupBuilder(context);
        for (Member child : getChildMembers()) {
            ((DimensionNode) child).resolveSummary();
            // The child is resolved first, so getAllLeaves() returns its computed set and not
            // null.
            builder.addAll(child.getAllLeaves());
        }
        return builder.build();
    }

    void propagateLinks() {
        if (visited) {
            return;
        }
        try {
            // Post-order: descendants link before this node decides whether to link.
            for (Member child : getChildMembers()) {
                ((DimensionNode) child).propagateLinks();
            }
            // Only nodes whose enabled flag is set and whose hidden flag is clear try to link.
            if (!(enabled && !hidden)) {
                return;
            }
            final DimensionNode target = findLinkTarget();
            if (target == null) {
                return;
            }
            // A target accepts a single follower, so the first node in post-order to reach it
            // wins.
            if (target.nextSibling != null) {
                return;
            }
            attachAfter(target);
        } finally {
            // In finally so the node is marked even on an early return or an exception.
            this.visited = true;
        }
    }

    private DimensionNode findLinkTarget() {
        if (terminal) {
            return null;
        }
        if (kind == MemberType.RESERVED) {
            return null;
        }
        if (!enabled) {
            return null;
        }
        if (getChildMembers().size() == 0) {
            return null;
        }
        if (isBalance()) {
            return null;
        }

        // Follows the chain of last children down to the first node with the terminal flag; the
        // result is null if a childless node is reached first.
        final DimensionNode target = findLastLeaf();
        if (target == null) {
            return null;
        }
        if (target.isBalance()) {
            return null;
        }
        return target;
    }

    @Override
    public boolean isBalance() {
        if (category == null) {
            return false;
        }
        if (category == DimensionType.ACCOUNT) {
            return false;
        }

        return category.getKind() != ValueKind.NUMERIC;
    }

    private DimensionNode findLastLeaf() {
        if (isHidden()) {
            return this;
        }
        final List<Member> childList = getChildMembers();
        return childList.isEmpty() ? null : ((DimensionNode) childList.get(childList.size() - 1)).findLastLeaf();
    }

    // Links this node and the target in both directions.
    private void attachAfter(DimensionNode target) {
        // After this, getParent() on this node and getFirstChild() on the target return the linked
        // nodes, and isRoot() on the target becomes true.
        parent = target;
        target.nextSibling = this;
        target.accumulateDownward(this);
    }

    private void accumulateUpward(DimensionNode node) {
        upwardRollup = extendWith(upwardRollup, node);
        // Adds this node to the other node's downward rollup too, so each upward entry has a
        // matching downward entry.
        node.accumulateDownward(this);
    }

    private void accumulateDownward(DimensionNode node) {
        downwardRollup = extendWith(downwardRollup, node);
    }

    void pushToParent() {
        // Does nothing until propagateLinks() has given this node a parent.
        if (hasParent()) {
            for (Member child : children) {
                ((DimensionNode) child).propagateTo(parent);
            }
        }
    }

    private void propagateTo(DimensionNode node) {
        // Skips this node and its own parent, so no node is added to its own rollups or to those
        // of its link target.
        if (node == this || node == parent) {
            return;
        }

        // A terminal node records the node only when enabled; a non-terminal node hands off to its
        // parent, or without a parent pushes the node down to each child.
        if (terminal) {
            if (enabled) {
                accumulateUpward(node);
            }
        } else if (hasParent()) {
            parent.accumulateUpward(node);
        } else {
            for (Member child : children) {
                ((DimensionNode) child).propagateTo(node);
            }
        }
    }

    private MemberSet extendWith(MemberSet set, DimensionNode node) {
        // The builder starts from the existing set, and the caller stores the result in place of
        // the old set.
        final GroupBuilder builder = new GroupBuilder(set);
        builder.add(node);
        return builder.build();
    }

    private boolean hasParent() {
        return parent != null;
    }

    @Override
    public int position() {
        return level;
    }

    @Override
    public Label label() {
        return label;
    }

    @Override
    public LocalizedString getDefinition() {
        return dataType;
    }

    /** The member's name, as the names display shows it. */
    @Override
    public LocalizedString getName() {
        return dataType;
    }

    @Override
    public void setName(LocalizedString name) {
        dataType = name;
    }

    /** The member's name, as the display translators show the member (its label in the labels display). */
    @Override
    public LocalizedString getSource() {
        return dataType;
    }

    @Override
    public LabelEntry getDetail() {
        // Uses the level as the entry's integer key.
        return new LabelEntry(new IntKey(level), label(), getDefinition());
    }

    @Override
    public boolean isSummary() {
        return hidden;
    }

    @Override
    public boolean isTotal() {
        return enabled;
    }

    @Override
    public boolean isHidden() {
        return terminal;
    }

    @Override
    public MemberType getType() {
        return kind;
    }

    @Override
    public DimensionType getDimensionType() {
        return category;
    }

    @Override
    public boolean isCalculated() {
        return visible;
    }

    @Override
    public SummaryType getSummaryType() {
        return rule;
    }

    @Override
    public boolean isCollapsed() {
        return editable;
    }

    @Override
    public boolean isEditable() {
        return numeric;
    }

    private boolean computeNumeric() {
        // No category or ACCOUNT: follows isHidden().
        if (category == null || category == DimensionType.ACCOUNT) {
            return isHidden();
        }
        final ValueKind valueKind = category.getKind();
        // This switch expression has no default, so it must name every ValueKind constant.
        return switch (valueKind) {
            // NUMERIC: follows isHidden().
            case NUMERIC -> isHidden();

            // BOOL / TEXTUAL / ENUM: always true.
            case BOOL, TEXTUAL, ENUM, MARKUP -> true;

            // NONE: always false.
            case NONE -> false;
        };
    }

    @Override
    public Label getProperty(Label key) {
        return translator.resolveLabel(key);
    }

    @Override
    public String format(String text) {
        return translator.translate(text);
    }

    @Override
    public List<Member> getChildMembers() {
        return children;
    }

    @Override
    public void accept(MemberFilter filter) {
        // IntrinsicRelationship supplies the children that traverse() visits.
        traverse(filter, new IntrinsicRelationship());
    }

    void traverse(MemberFilter filter, AncestorQuery query) {
        traverseAt(filter, query, 0);
    }

    void traverseAt(MemberFilter filter, AncestorQuery query, int depth) {
        final boolean allowed = filter.isAllowed(this, depth);
        if (allowed) {
            // Children come from the query rather than the children field, and a node the filter
            // rejects has none of its subtree visited.
            for (Member child : query.getMyChildren(this)) {
                ((DimensionNode) child).traverseAt(filter, query, depth + 1);
            }
        }
        // Called after the children, so the filter sees each node's selection only after that of
        // its subtree.
        filter.setSelected(this, allowed);
    }

    @Override
    public Dimension2 getDimension() {
        return context;
    }

    @Override
    public MemberSet getAllLeaves() {
        return value;
    }

    @Override
    public MemberSet getLeaves() {
        return start;
    }

    @Override
    public MemberSet getDescendants() {
        return end;
    }

    @Override
    public MemberSet getAncestors() {
        return identity;
    }

    @Override
    public Member getParent() {
        return parent;
    }

    @Override
    public Member getFirstChild() {
        return nextSibling;
    }

    @Override
    public boolean isRoot() {
        return nextSibling != null;
    }

    @Override
    public MemberSet getChildSet() {
        return upwardRollup;
    }

    @Override
    public MemberSet getParentSet() {
        return downwardRollup;
    }

    @Override
    public int getDepth() {
        return cachedHeight;
    }
}
