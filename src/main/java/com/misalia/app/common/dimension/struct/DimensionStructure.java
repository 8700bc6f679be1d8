/*
 * Builds and holds the member hierarchy of one dimension. initialize turns a source dimension into
 * DimensionNode members and indexes them by position and by label. The source child lists are
 * inverted into parent groups, which are then closed upward into two ancestor groups per member;
 * one of them does not pass through balance members. When a total member is requested, it becomes
 * the parent of the hidden non-balance members and is added to their groups before the groups are
 * built into sets on the nodes. Read-only accessors and two traversals expose the result.
 */
package com.misalia.app.common.dimension.struct;

import com.misalia.basis.label.LocalizedString;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionMemberSet;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.DimensionType;
import com.misalia.app.common.dimension.model.GroupBuilder;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberFilter;
import com.misalia.app.common.dimension.model.MemberSet;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.textexp.CubeView;
import com.misalia.basis.label.Label;
import com.misalia.basis.property.Property;
import com.misalia.basis.property.PropertyList;
import com.misalia.basis.util.collections.IntKeyedHashMap;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class DimensionStructure {
    /**
     * Key of the optional total member in membersByLabel. Because the total is appended last, it
     * replaces any source member that carries the same label.
     */
    static final Label TOTAL_KEY = Label.of("#TOTAL");
    /**
     * Localized title given to the total member.
     */
    private static final LocalizedString totalLabel = LocalizedString.parse("ja;合計;en;Total");

    private final Dimension2 context;
    /**
     * One view object serves as both the CubeView and the ExpansionContext returned by getContext
     * and getExpressionContext.
     */
    private final DimensionView expressionContext = new DimensionView(this);

    private Label label;
    private LocalizedString title;
    private DimensionOptions rootLevel;
    private Label parentLabel;
    private Map<String,Map<String,LocalizedString>> categoryValues;
    private List<Label> labelKeys;
    private List<Member> members;
    /*package*/ Member[] membersByIndex;
    private Map<Label, Member> membersByLabel;
    private List<Member> directMembers;
    private List<List<Member>> memberGroups;
    private MemberSet gatedMembers;
    private MemberSet rootMembers;
    /**
     * Empty set built once in the constructor and returned unchanged by getDefaultRelation.
     */
    private final MemberSet defaultRelation;

    /**
     * Only sets the context. initialize must run before any accessor, because until then the
     * member lists, maps and sets are null.
     */
    public DimensionStructure(Dimension2 context) {
        this.context = context;
        this.defaultRelation = DimensionMemberSet.empty(context);
    }

    public void initialize(com.misalia.app.common.dimension.struct.Dimension2 sourceDimension,
                           boolean includeTotal,
                           MemberViewFactory attributesContext) {
        this.label = sourceDimension.label();
        this.title = sourceDimension.getName();
        this.parentLabel = sourceDimension.getAlias();
        this.rootLevel = sourceDimension.getDimensionType();
        // Without a property list the group names are empty, and getGroupValues returns null for
        // every name.
        this.categoryValues = sourceDimension.getPropertyList() == null ? new HashMap<>()
                : sourceDimension.getPropertyList().getNameTable();
        this.labelKeys = labelKeysOf(sourceDimension.getPropertyList());

        List<Member> members = createMembers(sourceDimension, context, attributesContext, includeTotal);
        this.members = Collections.unmodifiableList(members);
        // membersByIndex must exist before collectLinked and buildChildMap, which look members up
        // by id through it; membersByLabel must exist before getTotalMember is called below.
        this.membersByIndex = toArrayByIndex(this.members);
        this.membersByLabel = indexByLabel(this.members);
        // directMembers keeps the order of sourceDimension.getMembers() and is what traversal
        // treats as the visible members.
        this.directMembers = Collections.unmodifiableList(collectLinked(sourceDimension, membersByIndex));

        // All four maps are keyed by member position. They hold, in turn: child lists per parent,
        // parents per child, the upward closure of each member including itself, and the same
        // closure stopping at balance members.
        IntKeyedHashMap<List<Member>> childrenOfMembers = buildChildMap(sourceDimension);
        IntKeyedHashMap<GroupBuilder> incomingLinksOfMembers = buildTargetMap(childrenOfMembers);
        IntKeyedHashMap<GroupBuilder> parentsOfMembers = mapDirectTargets(incomingLinksOfMembers);
        IntKeyedHashMap<GroupBuilder> childrenOfMembers2 = mapIndirectTargets(incomingLinksOfMembers);

        // The total member gets as children the hidden non-balance members found by traversing the
        // maps, and is added to those members' groups. This must happen before the groups are
        // built into sets below.
        Member totalMember = this.getTotalMember();
        if (totalMember != null) {
            childrenOfMembers.put(totalMember.position(), collectChildren(childrenOfMembers, parentsOfMembers));
            parentsOfMembers.forEach(new RelationMarker(this, totalMember));
            childrenOfMembers2.forEach(new RelationMarker(this, totalMember));
        }

        this.assignChildLists(childrenOfMembers);
        this.assignPrimaryRefs(parentsOfMembers);
        this.assignSecondaryRefs(childrenOfMembers2);

        this.prepareMembers();

        this.computeRelations();
        this.gatedMembers = buildGatedSet(context, this.members);
        this.rootMembers = buildRootSet(context, this.members);
        this.finishMembers();
    }

    /** The labels of the properties, in order. */
    private static List<Label> labelKeysOf(PropertyList properties) {
        List<Label> result = new ArrayList<>();
        if (properties != null) {
            for (Property property : properties.getProperties()) {
                result.add(property.label());
            }
        }
        return result;
    }

    public DimensionOptions getRootLevel() {
        return rootLevel;
    }

    /**
     * Maps the id of each model entry that has children to its child members; childless entries
     * get no key, and a child id outside membersByIndex becomes a null element.
     */
    private IntKeyedHashMap<List<Member>> buildChildMap(com.misalia.app.common.dimension.struct.Dimension2 sourceDimension) {
        IntKeyedHashMap<List<Member>> result = new IntKeyedHashMap();
        for(DimensionMember subDimension : sourceDimension.getMemberModel()) {
            if (subDimension.getChildren().isEmpty()) {
                continue;
            }
            List<Member> children = new ArrayList<>();
            for(DimensionMember child : subDimension.getChildren()) {
                Member childMember = getMemberAt(child.getId());
                children.add(childMember);
            }
            result.put(subDimension.getId(), children);
        }
        return result;
    }

    /**
     * Inverts the child map so each child position maps to a group of every member listing it as a
     * child. Example: A with children [B, C] and D with children [C] give B→{A} and C→{A, D}.
     */
    private IntKeyedHashMap<GroupBuilder> buildTargetMap(IntKeyedHashMap<List<Member>> childrenOfMembers) {
        IntKeyedHashMap<GroupBuilder> result = new IntKeyedHashMap();
        childrenOfMembers.forEach((target, children) -> {
            Member member = getMemberAt(target);
            for(Member child : children) {
                GroupBuilder childrenBuilder = result.get(child.position());
                if (childrenBuilder == null) {
                    childrenBuilder = new GroupBuilder(context);
                    result.put(child.position(), childrenBuilder);
                }
                childrenBuilder.add(member);
            }
            return false;
        });
        return result;
    }

    /**
     * Resolves every member, so each position gets a group made of the member plus the resolved
     * groups of the members in its source group, memoized in result.
     */
    private IntKeyedHashMap<GroupBuilder> mapDirectTargets(IntKeyedHashMap<GroupBuilder> source) {
        IntKeyedHashMap<GroupBuilder> result = new IntKeyedHashMap();
        for (Member member : this.members) {
            resolveDirectTarget(member, source, result);
        }
        return result;
    }

    private GroupBuilder resolveDirectTarget(Member member,
                                              IntKeyedHashMap<GroupBuilder> source,
                                              IntKeyedHashMap<GroupBuilder> result) {
        {
            // An already resolved position returns its shared group, so each member is resolved
            // once however many members reach it.
            GroupBuilder resultGroupBuiler = result.get(member.position());
            if (resultGroupBuiler != null) {
                return resultGroupBuiler;
            }
        }
        GroupBuilder resultGroupBuiler = new GroupBuilder(context);
        resultGroupBuiler.add(member);
        {
            GroupBuilder childrenBuilder = source.get(member.position());
            if (childrenBuilder != null) {
                // Registers, through onAdd, a callback that merges the resolved group of each
                // member the source group reports. Example: with C→{A, D} and A→{E}, once the
                // callback runs for A and D, C's group is {C, A, E, D}.
                childrenBuilder.onAdd(nextMember ->
                        resultGroupBuiler.addAll(
                                resolveDirectTarget(nextMember, source, result)
                        )
                );
            }
        }
        result.put(member.position(), resultGroupBuiler);
        return resultGroupBuiler;
    }

    /**
     * Same closure as mapDirectTargets, except that a balance member contributes an empty group.
     * Ancestors reached only through balance members are therefore left out, and a balance member
     * is not in its own group.
     */
    private IntKeyedHashMap<GroupBuilder> mapIndirectTargets(IntKeyedHashMap<GroupBuilder> source) {
        IntKeyedHashMap<GroupBuilder> result = new IntKeyedHashMap();
        for (Member member : this.members) {
            resolveIndirectTarget(member, source, result);
        }
        return result;
    }

    private GroupBuilder resolveIndirectTarget(Member member,
                                              IntKeyedHashMap<GroupBuilder> source,
                                              IntKeyedHashMap<GroupBuilder> result) {
        {
            GroupBuilder resultGroupBuiler = result.get(member.position());
            if (resultGroupBuiler != null) {
                return resultGroupBuiler;
            }
        }
        GroupBuilder resultGroupBuiler = new GroupBuilder(context);
        // The empty group of a balance member is not stored, so balance members have no entry in
        // the result map.
        if (member.isBalance()) {
            return resultGroupBuiler;
        }
        resultGroupBuiler.add(member);
        {
            GroupBuilder childrenBuilder = source.get(member.position());
            if (childrenBuilder != null) {
                childrenBuilder.onAdd(nextMember ->
                        resultGroupBuiler.addAll(
                                resolveIndirectTarget(nextMember, source, result)
                        )
                );
            }
        }
        result.put(member.position(), resultGroupBuiler);
        return resultGroupBuiler;
    }

    /**
     * Gives each parent node its child list; the casts hold because createMembers creates only
     * DimensionNode instances.
     */
    private void assignChildLists(IntKeyedHashMap<List<Member>> source) {
        source.forEach((target, children) -> {
            DimensionNode member = (DimensionNode) membersByIndex[target];
            member.setChildren(children);
            return false;
        });
    }

    /**
     * Every member has an entry in the direct map, but the empty fallback keeps a missing entry
     * from leaving start null.
     */
    private void assignPrimaryRefs(IntKeyedHashMap<GroupBuilder> source) {
        DimensionMemberSet emptyRelation = DimensionMemberSet.empty(context);
        for (Member n : this.members) {
            DimensionNode member = (DimensionNode)n;
            GroupBuilder parents = source.get(member.position());
            if (parents == null) {
                member.setStart(emptyRelation);
            } else {
                member.setStart(parents.build());
            }
        }
    }

    private void assignSecondaryRefs(IntKeyedHashMap<GroupBuilder> source) {
        DimensionMemberSet emptyRelation = DimensionMemberSet.empty(context);
        for (Member n : this.members) {
            DimensionNode member = (DimensionNode)n;
            GroupBuilder targets = source.get(member.position());
            // Balance members have no entry in the indirect map, so their end set is the shared
            // empty set built above.
            if (targets == null) {
                member.setEnd(emptyRelation);
            } else {
                member.setEnd(targets.build());
            }
        }
    }

    /**
     * Runs after all relations and the gated and root sets are in place; the height values are
     * discarded.
     */
    private void finishMembers() {
        for (Member n : this.members) {
            DimensionNode member = (DimensionNode)n;
            member.height();
        }
    }

    /**
     * The traversal uses the maps still being built rather than the nodes' own relations. It
     * returns each hidden non-balance member once, in visiting order, as the total member's
     * children.
     */
    private List<Member> collectChildren(IntKeyedHashMap<List<Member>> childMap,
                                         IntKeyedHashMap<GroupBuilder> targetMap) {
        MemberCollector memberCollector = new MemberCollector(this);
        traverse(memberCollector, new ExtrinsicRelationship(childMap, targetMap));
        return memberCollector.collected;
    }

    private void prepareMembers() {
        for (Member n : this.members) {
            DimensionNode member = (DimensionNode)n;
            // Runs after child lists and start and end sets are assigned, and before links are
            // propagated.
            member.resolveSummary();
        }
    }

    private void computeRelations() {
        markRelations();
        finalizeRelations();
    }

    private void markRelations() {
        // Direct members propagate first, then every member does, so each direct member runs
        // propagateLinks twice.
        for (Member m : directMembers) {
            final DimensionNode member = (DimensionNode) m;
            member.propagateLinks();
        }
        {
            for (Member n : this.members) {
                DimensionNode member = (DimensionNode)n;
                member.propagateLinks();
            }
        }
    }

    private void finalizeRelations() {
        // pushToParent starts only after propagation has finished for every member.
        for (Member n : members) {
            final DimensionNode member = (DimensionNode)n;
            member.pushToParent();
        }
    }

    /**
     * The result follows the order of getMembers(); an id past the end of the array throws
     * ArrayIndexOutOfBoundsException.
     */
    private List<Member> collectLinked(com.misalia.app.common.dimension.struct.Dimension2 sourceDimension, Member[] members) {
        List<Member> result = new ArrayList<>(sourceDimension.getMembers().size());
        for(DimensionMember subDimension : sourceDimension.getMembers()) {
            Member member = members[subDimension.getId()];
            result.add(member);
        }
        return result;
    }

    /**
     * One DimensionNode per model entry, each with a view built from its substitutions.
     */
    private static List<Member> createMembers(com.misalia.app.common.dimension.struct.Dimension2 sourceDimension,
                                              Dimension2 context,
                                              MemberViewFactory attributesContext,
                                              boolean includeTotal) {
        List<Member> members = new ArrayList<>(sourceDimension.getMemberModel().size());
        for(DimensionMember subDimension : sourceDimension.getMemberModel()) {
            members.add(new DimensionNode(context,
                    subDimension,
                    attributesContext.createView(subDimension.getSubstitutions())));
        }

        // The total is a reserved, visible, not expanded node built from the dimension's own
        // property values, placed at the dimension's ordinal position and appended last.
        if (includeTotal) {
            int parentPosition = sourceDimension.getOrdinal();
            MemberView memberAttributes = attributesContext
                    .createView(sourceDimension.getPropertyValues())
                    .withExpanded(false)
                    .withVisible(true)
                    .withMemberType(MemberType.RESERVED);
            members.add(new DimensionNode(context,
                    parentPosition,
                    TOTAL_KEY, totalLabel, true,
                    memberAttributes));
        }
        return members;
    }

    /**
     * Array length is the largest position plus one. Example: positions 0, 2 and 5 give length 6
     * with slots 1, 3 and 4 null; an empty list gives a single null slot; on duplicate positions
     * the later member wins.
     */
    private static Member[] toArrayByIndex(List<Member> members) {
        int maxPosition = 0;
        for (Member member : members) {
            maxPosition = Math.max(maxPosition, member.position());
        }

        Member[] result = new Member[maxPosition + 1];
        for (Member member : members) {
            result[member.position()] = member;
        }
        return result;
    }

    /**
     * On duplicate labels the later member wins.
     */
    private static Map<Label, Member> indexByLabel(List<Member> members) {
        Map<Label, Member> result = new HashMap<>(members.size());
        for (Member m : members) {
            final Label label = m.label();
            result.put(label, m);
        }
        return result;
    }

    /**
     * Editable members, in list order.
     */
    private MemberSet buildGatedSet(Dimension2 context, List<Member> members) {
        GroupBuilder gatedTargetsBuilder = new GroupBuilder(context);
        for (Member m : members) {
            if (m.isEditable()) {
                gatedTargetsBuilder.add(m);
            }
        }
        return gatedTargetsBuilder.build();
    }

    /**
     * Members whose dimension type is NONE, in list order.
     */
    private MemberSet buildRootSet(Dimension2 context, List<Member> members) {
        GroupBuilder rootsBuilder = new GroupBuilder(context);
        for (Member member : members) {
            if (member.getDimensionType() == DimensionType.NONE) {
                rootsBuilder.add(member);
            }
        }
        return rootsBuilder.build();
    }

    /**
     * Layers come from a traversal with LayerCollector, with index 0 holding the top level. Each
     * layer and the outer list are wrapped read-only.
     */
    private void buildMemberGroups() {
        LayerCollector collector = new LayerCollector(this);
        this.visitMembers(collector);

        List<List<Member>> result = new ArrayList<>(collector.layers.size());
        for (List<Member> depth : collector.layers) {
            result.add(Collections.unmodifiableList(depth));
        }
        this.memberGroups = Collections.unmodifiableList(result);
    }

    public CubeView getContext() {
        return expressionContext;
    }

    public ExpansionContext getExpressionContext() {
        return expressionContext;
    }

    public Label getLabel() {
        return label;
    }

    public LocalizedString getTitle() {
        return title;
    }

    public Label getParentLabel() {
        return parentLabel;
    }

    /**
     * Falls back to the dimension's own label when there is no alias.
     */
    public Label getEffectiveParentLabel() {
        if (this.getParentLabel() != null) {
            return this.getParentLabel();
        }
        return this.getLabel();
    }

    public Set<String> getGroupNames() {
        return categoryValues.keySet();
    }

    public List<Label> getLabelKeys() {
        return labelKeys;
    }

    public List<Member> getMembers() {
        return members;
    }

    /**
     * Returns null for an unknown group name.
     */
    Map<String, LocalizedString> getGroupValues(String name) {
        return categoryValues.get(name);
    }

    /**
     * Returns null for a negative or too large index, and for a position that holds no member.
     */
    public Member getMemberAt(int index) {
        if (index < 0 || index >= membersByIndex.length) {
            return null;
        }
        return membersByIndex[index];
    }

    /**
     * Built lazily on the first call; synchronized so concurrent first callers build it only once.
     */
    public synchronized List<List<Member>> getMemberGroups() {
        if (memberGroups == null) {
            buildMemberGroups();
        }
        return memberGroups;
    }

    public MemberSet getGatedMembers() {
        return gatedMembers;
    }

    public MemberSet getDefaultRelation() {
        return defaultRelation;
    }

    public MemberSet getRootMembers() {
        return rootMembers;
    }

    public MemberSet buildRelation(Collection<Member> members) {
        return DimensionMemberSet.create(context, members);
    }

    public void visitMembers(MemberFilter f) {
        // Uses IntrinsicRelationship, whereas collectChildren supplies the maps still under
        // construction.
        traverse(f, new IntrinsicRelationship());
    }

    /**
     * Traverses the visible members first, then the members at depth 1 that are not visible,
     * and finally the total member, if there is one.
     */
    private void traverse(MemberFilter f, AncestorQuery myAncestor)
    {
        for (Member child : getVisibleMembers()) {
            final DimensionNode childNode = (DimensionNode)child;

            childNode.traverse(f, myAncestor);
        }
        for (Member child : collectVisitable(myAncestor)) {
            final DimensionNode childNode = (DimensionNode)child;

            childNode.traverse(f, myAncestor);
        }
        if (getTotalMember() != null) {
            final DimensionNode total = (DimensionNode)getTotalMember();
            total.traverse(f, myAncestor);
        }
    }

    private List<Member> collectVisitable(AncestorQuery myAncestor) {
        // Visible positions go into an IntSetBuffer so each candidate is excluded by position.
        IntSetBuffer nonvisitable = new IntSetBuffer();
        for (Member child : getVisibleMembers()) {
            nonvisitable.add(child.position());
        }

        List<Member> result = new ArrayList<>();
        Member total = getTotalMember();
        for (Member child : members) {
            int depth = computeDepth(child, total, myAncestor);
            if (depth == 1) {
                if (!nonvisitable.contains(child.position())) {
                    result.add(child);
                }
            }
        }
        return result;
    }

    /**
     * The depth is the ancestor count the query reports, less one when the total member is among
     * the child's ancestors, so the total adds no level. Example: a count of 2 with the total as
     * an ancestor gives depth 1; without a total member the count is used as is.
     */
    private int computeDepth(Member child, Member total, AncestorQuery myAncestor) {
        int depth;
        if (total == null) {
            depth = myAncestor.getMyAncestorCount(child);
        } else {
            if (myAncestor.isMyAncestor(child, total)) {
                depth = myAncestor.getMyAncestorCount(child) - 1;
            } else {
                depth = myAncestor.getMyAncestorCount(child);
            }
        }
        return depth;
    }

    /**
     * Null when no member carries TOTAL_KEY, which is the case without includeTotal unless a
     * source member has that label.
     */
    private Member getTotalMember() {
        return membersByLabel.get(TOTAL_KEY);
    }

    public Member getMemberByLabel(Label label) {
        return membersByLabel.get(label);
    }

    final List<Member> getVisibleMembers() {
        return listMembers(false);
    }

    public List<Member> listMembers(boolean withTotal) {
        // When withTotal is false or there is no total, the shared read-only directMembers list is
        // returned; otherwise a new modifiable list with the total appended.
        if (!withTotal) {
            return directMembers;
        }
        if (getTotalMember() == null) {
            return directMembers;
        }

        List<Member> result = new ArrayList<>(directMembers.size() + 1);
        result.addAll(directMembers);
        result.add(getTotalMember());
        return result;
    }
}
