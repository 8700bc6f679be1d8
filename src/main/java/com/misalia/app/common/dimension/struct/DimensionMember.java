package com.misalia.app.common.dimension.struct;

import com.misalia.basis.model.entry.Named;
import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;

import com.misalia.app.common.catalog.attributes.NodeIcon;
import com.misalia.app.common.catalog.tree.CatalogNode;
import com.misalia.app.common.dimension.DimensionConstraint;
import com.misalia.app.common.dimension.model.DimensionKeys;
import com.misalia.app.common.dimension.model.LabelResolver;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.error.DimensionException;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Property;
import com.misalia.basis.property.PropertyXml;
import com.misalia.basis.property.ValueDefinition;
import com.misalia.basis.util.collection.MapUtil;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.xml.XmlWriter;
import com.misalia.core.data.model.Source;
import com.misalia.core.data.model.SourceState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.swing.tree.TreePath;

import lombok.SneakyThrows;

/**
 * An tree node of a dimension.
 */
@Description("ja;ディメンションメンバ;"
        + "en;dimension member")
public final class DimensionMember
    extends HierarchyNode
    implements LabelResolver, MemberContainer, Item, Labeled, Named, CatalogNode, Member, MemberNode {

    private static final Class memberClass = DimensionMember.class;
    private static final Annotation memberKey =
            AnnotationFactory.forClass(DimensionMember.class);
    private static final Annotation labelAnnotation =
            new LabelRule().chainedTo(memberKey);

    /**
     * Annotations checked first by validate(). The label rule skips reserved members.
     */
    private static final AnnotationSet constraintKeys =
            new AnnotationSet(
                    new Annotation[] {
                            memberKey,
                            labelAnnotation,
                    });

    /**
     * <p>Label of this member.</p>
     */
    private Label label;
    /**
     * <p>Name of this member.</p>
     */
    private LocalizedString name;
    /** Substitutions of this entry. */
    private Map<Label, Label> substitutions = Collections.emptyMap();
    /** Object associated with the member. */
    private String userData;

    /**
     * Holds the result of DimensionKeys.memberTypeOf. Every substitution change clears it, and
     * setMemberType sets it directly.
     */
    private MemberType memberTypeCache;

    private final boolean locked;

    /**
     * Copies the label, name, substitutions and user data of this
     * member into {@code parent}.
     */
    public void addParent(DimensionMember parent) {
        // Only copies fields into parent; no parent link is made here. Each setter sends its own
        // change notice, so parent sends four.
        parent.setLabel(this.label);
        parent.setName(this.name);
        parent.setSubstitutions(this.substitutions);
        parent.setUserData(this.userData);
    }

    /**
     * Returns the id of this entry.
     */
    public int getId() {
        // The id is the ordinal passed to the constructor.
        return this.ordinal;
    }

    /**
     * Returns the label of this entry.
     *
     * @return Label of this entry.
     *
     * @see #setLabel
     */
    @Override
    @Description("ja;ラベル;en;Label")
    @Property
    public Label label() {
        return this.label;
    }

    /**
     * Sets the label of this entry.
     *
     * @param label Label of this entry.
     *
     * @see #label
     */
    public void setLabel(Label label) {
        this.label = label;
        notifyChanged();
    }

    /**
     * Returns the name of this entry.
     *
     * @return Name of this entry.
     *
     * @see #setName
     */
    @Override
    @Description("ja;名称;en;Name")
    @Property
    public LocalizedString getName() {
        return this.name;
    }

    /**
     * Sets the name of this entry.
     *
     * @param name Name of this entry.
     *
     * @see #getName
     */
    public void setName(LocalizedString name) {
        this.name = name;
        notifyChanged();
    }

    /**
     * The member's values as a sheet shows them: its label, then its name.
     */
    public List<Object> getValues() {
        return new ArrayList<Object>(java.util.Arrays.asList(label(), getName()));
    }

    /**
     * Returns whether this entry is locked or not.
     */
    public boolean isLocked() {
        return this.locked;
    }


    public boolean isRemovable() {
        return DimensionKeys.isActive(this);
    }

    public void setUnrestricted(boolean enabled) {
        // Stores the map from DimensionKeys without removeRedundant, then clears the member-type
        // cache and notifies.
        storeSubstitutions(DimensionKeys.withActive(this.substitutions, enabled));
    }

    /**
     * Returns true if it is a leaf.
     *
     * @return True if it is a leaf, otherwise false.
     */
    public boolean isUserDefined() {
        return DimensionKeys.isLeaf(this);
    }

    public void setRestricted(boolean restricted) {
        storeSubstitutions(DimensionKeys.withLeaf(this.substitutions, restricted));
    }

    /**
     * <p>The type indicating the member.</p>
     *
     * @see #setMemberType
     */
    @Description("ja;メンバタイプ;en;member type")
    @Property
    public MemberType getMemberType() {
        if (this.memberTypeCache == null) {
            this.memberTypeCache = DimensionKeys.memberTypeOf(this);
        }
        return this.memberTypeCache;
    }
    /**
     * <p>Sets the type indicating the member.</p>
     *
     * @param memberType the member type
     *
     * @see #getMemberType
     */
    public void setMemberType(MemberType memberType) {
        // Store first, since storeSubstitutions clears the cache. The cache is then set to the
        // given type without recomputing it.
        storeSubstitutions(
                DimensionKeys.withMemberType(this.substitutions, memberType));
        this.memberTypeCache = memberType;
    }

    // Implements LabelResolver.
    @Override
    public Label resolveLabel(Label labelId) {
        // Null when labelId has no substitution.
        return this.substitutions.get(labelId);
    }

    /** Returns the substitutions of this entry. */
    public Map<Label, Label> getSubstitutions() {
        // Returns the stored map, not a copy.
        return this.substitutions;
    }

    /** Sets new substitutions. */
    public void setSubstitutions(Map<Label, Label> substitutions) {
        // Copy first so removeRedundant leaves the caller's map unchanged. A null argument throws
        // NullPointerException here.
        HashMap map = new HashMap(substitutions);
        removeRedundant(map);
        this.substitutions = this.hierarchy.internMap(map);
        this.memberTypeCache = null;
        notifyChanged();
    }

    /**
     * Sets a substitution of the entry, or removes it if {@code value} is null.
     */
    public void putSubstitution(Label propName, Label value) {
        Map<Label, Label> map = new HashMap(this.substitutions);
        map.putAll(this.substitutions);
        // A null value removes the key rather than storing null.
        if (value == null) {
            map.remove(propName);
        } else {
            map.put(propName, value);
        }
        removeRedundant(map);
        this.substitutions = this.hierarchy.internMap(map);
        this.memberTypeCache = null;
        notifyChanged();
    }

    private void storeSubstitutions(Map<Label, Label> subst) {
        this.substitutions = this.hierarchy.internMap(subst);
        this.memberTypeCache = null;
        notifyChanged();
    }

    /**
     * <p>Removes substitutions that conflict with others.</p>
     *
     * <pre>
     * Removal={}
     * for (k : map.keys)
     *   if (context.isConflicting(map,k))
     *     Removal += k;
     * map.removeAll(Removal);
     * </pre>
     */
    private void removeRedundant(Map<Label, Label> subst) {
        // Conflicts are judged against the full map before any key is removed, so two keys that
        // conflict with each other are both dropped.
        Set<Label> removal = new HashSet();
        for (Map.Entry<Label, Label> kv : subst.entrySet()) {
            Label key = kv.getKey();
            if (this.hierarchy.context.isConflicting(subst, key)) {
                removal.add(key);
            }
        }
        subst.keySet().removeAll(removal);
    }

    /**
     * Checks whether the specified substitution is valid or not.
     *
     * @param key Key (label ID)
     * @param value The value replacing the constraint.
     * @return true if valid, otherwise false.
     */
    public boolean isValidSubstitution(Label key, Label value) {
        // Checks in order: the key has a definition, the definition accepts value, the current
        // substitutions plus this pair have no conflict, and for a member-type key the type is
        // compatible.
        com.misalia.basis.property.Property vdef = this.hierarchy.getPropertyList().getProperty(key);
        if (null == vdef) return false;
        if (!vdef.accepts(value)) return false;
        Map<Label, Label> constraints = new HashMap(this.substitutions);
        constraints.put(key, value);
        if (this.hierarchy.context.isConflicting(constraints, key)) return false;
        if (DimensionConstraint.isMemberTypeKey(key)) {
            // value.toString() must name a MemberType constant, otherwise valueOf throws
            // IllegalArgumentException.
            MemberType currentType = getMemberType() == null ? MemberType.UDEF : getMemberType();
            return currentType.isCompatibleWith(
                                MemberType.valueOf(value.toString()));
        }
        return true;
    }

    /**
     * Gets an object associates with the member.
     *
     * @return an object associated with the member.
     */
    public String getUserData() {
        return userData;
    }

    /**
     * Sets an object associated with the member.
     *
     * @param userData an object associated with the member.
     */
    public void setUserData(String userData) {
        this.userData = userData;
        notifyChanged();
    }

    public TreePath getTreePath() {
        return MapUtil.first(collectPaths());
    }

    /**
     * Yields one path per way of reaching this member: directly under the dimension if it is a
     * top-level member, and through each parent recursively. A member with two parents yields at
     * least two paths.
     */
    List<TreePath> collectPaths() {
        List<TreePath> paths = new ArrayList();
        if (this.hierarchy.getMembers().contains(this)) {
            paths.add(this.hierarchy.getTreePath().pathByAddingChild(this));
        }
        for (Iterator<DimensionMember> parents = parentIterator();
             parents.hasNext(); ) {
            DimensionMember p = parents.next();
            for (TreePath pp : p.collectPaths()) {
                paths.add(pp.pathByAddingChild(this));
            }
        }
        return paths;
    }

    /**
     * Sets the new child order, then sends a refresh for every path to this member.
     */
    public void reorderChildren(int[] newChildKeys) {
        super.setChildKeys(newChildKeys);
        this.hierarchy.getRefreshGuard().nodeAdded(this);
    }

    /**
     * Adds a new child at the specified index.
     *
     * @exception IndexOutOfBoundsException {@code index} is out of range.
     *
     * @exception IllegalArgumentException {@code child} is null.
     *
     * @exception DimensionException If a validation error to be
     * reported.
     *
     * @see #addChild(DimensionMember)
     */
    @Override
    public void insertChild(int index, DimensionMember child) {
        // Null is rejected before validateAddition, which dereferences child.
        if (null == child) {
            throw new IllegalArgumentException("Child member should not be null.");
        }
        Message error = validateAddition(child, null);
        if (error != null) {
            throw new DimensionException(error);
        }
        insertChildUnchecked(index, child);
    }

    public void addChild(DimensionMember child) {
        // Appends after the last child.
        insertChild(childCount(), child);
    }

    @Override
    public Message getValidationError() {
        // A member for which isUserDefined() holds cannot take children and gives error 010.
        if (isUserDefined()) {
            return ErrorCodes.logger.create("010",
                                new Object[] { getHierarchy(), this });
        }
        return null;
    }

    @Override
    public Message validateAddition(DimensionMember child,
                                  MemberContainer parentContainer) {
        // Rules in order: ownership check, this member may take children, child not already below
        // this member (011), and child not already a direct child (012).
        this.hierarchy.checkMemberOwnership(child);
        Message error = getValidationError();
        if (error != null) return error;
        if (child.isDescendantOf(this)) {
            return ErrorCodes.logger.create("011",
                                new Object[] {
                getHierarchy(), this, child
            });
        }
        // The direct-child check is skipped when parentContainer is this member itself.
        boolean checkParent = parentContainer == null
                || parentContainer.getMember() != this;
        if (checkParent && child.hasParent(this)) {
            return ErrorCodes.logger.create("012",
                                new Object[] { getHierarchy(), this, child });
        }

        return null;
    }

    void insertChildUnchecked(int index, DimensionMember child) {
        // The sorted cache is cleared before the change, and the refresh is sent after it.
        this.hierarchy.invalidateSortedCache();
        super.addChild(index, child);
        this.hierarchy.getRefreshGuard().nodeAdded(this);
    }

    /**
     * Removes the specified child from this container.
     *
     * @exception IndexOutOfBoundsException {@code index} is out of range.
     */
    @Override
    public void removeChild(int index) {
        this.hierarchy.invalidateSortedCache();
        // A refresh is sent only when a child was actually detached.
        DimensionMember removed = super.removeChild2(index);
        if (removed != null) {
            this.hierarchy.getRefreshGuard().nodeAdded(this);
        }
    }

    public void removeAllChildren() {
        // Always removes index 0, so the remaining indexes stay valid. Each removal sends its own
        // refresh.
        while (childCount() > 0) {
            removeChild(0);
        }
    }

    void visitMatching(MemberFilter filter) {
        // Descends only below members the filter accepts. A rejected member's subtree is skipped.
        if (filter.accept(this)) {
            int childCount = childCount();
            if (childCount == 0) return;

            for (DimensionMember child : getChildren()) {
                child.visitMatching(filter);
            }
        }
    }

    void visitAllMatching(MemberFilter filter) {
        // Walks upward through every parent of an accepted member. A member reached through
        // several parents is visited more than once.
        if (filter.accept(this)) {
            for (Iterator<DimensionMember> parents = parentIterator(); parents.hasNext(); ) {
                DimensionMember parent = parents.next();
                parent.visitAllMatching(filter);
            }
        }
    }

    /**
     * Validates this property list of the member.
     *
     * @param CAMAvail
     *      Context of the checker to determine the availabilty
     * of constraint keys.
     *
     * @return
     *      Array of validation error or {@code ErrorCodes.NO_ITEMS} if
     * there is no error.
     *
     */
    Message[] validate(ValueValidator CAMAvail) {
        // errors stays null until the first error, so an error-free member returns
        // ErrorCodes.NO_ITEMS.
        List<Message> errors = null;
        List<Message> constraintErrors = constraintKeys.validate(this, null);
        if (constraintErrors.size() > 0) {
            errors = new ArrayList(constraintErrors);
        }
        List<Message> vdefErrors = this.hierarchy.getPropertyList().validate(
                this.substitutions);
        if (vdefErrors.size() > 0) {
            if (errors == null) {
                errors = new ArrayList();
            }
            errors.addAll(vdefErrors);
        }
        if (CAMAvail != null) {
            errors = addValidationErrors(CAMAvail, errors);
        }
        return errors == null
                ? ErrorCodes.NO_ITEMS : errors.toArray(new Message[0]);
    }

    private List<Message> addValidationErrors(ValueValidator CAMAvail,
                                            List<Message> errors) {
        for (com.misalia.basis.property.Property vdef : this.hierarchy.getPropertyList().getDefinitions()) {
            // A definition that CAMAvail reports as available but that has no value here gives
            // error 013.
            if (CAMAvail.isAvailable(this.substitutions, vdef.label())
                    && this.substitutions.get(vdef.label()) == null) {
                if (errors == null) errors = new ArrayList<Message>();
                errors.add(ErrorCodes.logger.create("013",
                                        new Object[] { vdef }));
            }
        }
        return errors;
    }

    /**
     * Returns whether this object is equivalent to the specified
     * member or not.
     *
     * @return true if this object is equal or equivalent to the specified member. Otherwise false.
     */
    public boolean isEquivalentTo(DimensionMember that) {
        if (that == null) return false;
        // Compares id, label, name, substitutions and child keys in order. Parents and user data
        // are not compared.
        if (getId() != that.getId()) return false;
        if (ArrayUtil.differs(label(),
                                          that.label())) { return false; }
        if (ArrayUtil.differs(getName(), that.getName())) { return false; }
        if (ArrayUtil.differs(this.substitutions,
                                          that.substitutions)) { return false; }
        if (childCount() != that.childCount()) { return false; }
        for (int i = 0, n = childCount(); i < n; i++) {
            if (getChildKey(i) != that.getChildKey(i)) { return false; }
        }
        return true;
    }

    /**
     * Appends the XML representation of this object.
     *
     * @exception IOException The appending into {@code out} fails.
     */
    public void writeXml(Appendable out) {
        writeXml(out, false);
    }

    /**
     * Appends the XML representation of this object.
     *
     * @param excludeUserDefined
     *      If this flag is true, members whose member type is {@code UDEF}
     * are not included in the XML text.
     *
     * @exception IOException The appending into {@code out} fails.
     */
    @SneakyThrows
    public void writeXml(Appendable out, boolean excludeUserDefined) {
        ArrayUtil.checkNotNull(out, this.memberClass,
                "appendXml", "b");

        if (excludeUserDefined) {
            // A UDEF member writes nothing, its children included.
            if (getMemberType() == MemberType.UDEF) return;
        }

        out.append("<member");

        XmlWriter.writeAttribute(out, "id", getId());
        XmlWriter.writeAttribute(out, "label", label());
        out.append(">");

        LocalizedString.write(out, "name", this.name);
        PropertyXml.write(this.substitutions, out);

        // Children are written as one comma list of ordinals. For example, ids 3 and 7 give
        // <child-ids>3,7</child-ids>. When no child is left after filtering, the element is
        // omitted.
        int count = 0;
        for (DimensionMember child : getChildren()) {
            if (excludeUserDefined
                    && child.getMemberType() == MemberType.UDEF) {
                continue;
            }
            if (0 == count++) { // First iteration.
                out.append("<child-ids>");
            } else {
                out.append(',');
            }
            out.append(Integer.toString(child.ordinal));

        }

        if (count > 0) { // At least one element exists.
            out.append("</child-ids>");
        }

        XmlWriter.appendElement(out, "user-data", this.userData);

        out.append("</member>");
    }


    /** Constructor. */
    DimensionMember(int ordinal, boolean locked, Dimension2 hierarchy) {
        super(ordinal, hierarchy);
        this.locked = locked;
        // Without a property list no defaults are set, and substitutions stay the empty map. With
        // one, defaults pass through removeRedundant and send a change notice during construction.
        if (hierarchy.getPropertyList() != null) {
            // Set default values.
            setSubstitutions(
                    hierarchy.getPropertyList().withDefaults((Map<Label, Label>) null));
        }
    }

    public Dimension2 getHierarchy() {
        return this.hierarchy;
    }

    @Override
    public DimensionMember getMember() {
        return this;
    }

    private void notifyChanged() {
        // Every field change reaches the refresh guard as nodeRemoved.
        this.hierarchy.getRefreshGuard().nodeRemoved(this);
    }

    public void removeMatching(boolean includeCombinations){
        MemberType destType;
        // A null member type is treated as UDEF.
        destType = getMemberType() == null ? MemberType.UDEF : getMemberType();
        List<DimensionMember> children = getChildren();
        // Walks backwards, so removing index i leaves the lower indexes still to be visited
        // unchanged.
        for (int i = children.size() - 1; i >= 0; i--) {
            DimensionMember child = children.get(i);
            if (destType.allowsWith(child.getMemberType(), includeCombinations)) {
                removeChild(i);
            }
        }
    }

    // As a node of the dimension editor's tree

    /** The state that the editor made the member in; null for a member it did not make. */
    private transient SourceState editorState;

    /** Whether the editor's tree shows the member as one that may be chosen. */
    private transient boolean enabled = true;

    /** Whether the editor's tree shows the member's children. */
    private transient boolean expanded;

    /** How the editor's tree shows the member; null until the editor sets it. */
    private transient NodeIcon icon;

    /**
     * Where the member stands in the dimension editor's tree: a member that takes no children is a
     * leaf, a top member the root, any other a branch.
     */
    @Override
    public com.misalia.app.common.model.types.MemberType getType() {
        if (isUserDefined()) {
            return com.misalia.app.common.model.types.MemberType.LEAF;
        }
        return this.hierarchy.getMembers().contains(this) ? com.misalia.app.common.model.types.MemberType.ROOT
                : com.misalia.app.common.model.types.MemberType.BRANCH;
    }

    /** Why the member may not take another child (getValidationError), or null. */
    @Override
    public Message getError() {
        return getValidationError();
    }

    /** Why the child may not go under this member (validateAddition), or null. */
    @Override
    public Message checkInsert(CatalogNode child, CatalogNode parent) {
        return validateAddition((DimensionMember) child, parent instanceof MemberContainer ? (MemberContainer) parent : null);
    }

    @Override
    public void insertChild(int index, CatalogNode child) {
        insertChild(index, (DimensionMember) child);
    }

    @Override
    public void addChild(CatalogNode child) {
        addChild((DimensionMember) child);
    }

    /** The path from the dimension to the member (getTreePath). */
    @Override
    public TreePath getPath() {
        return getTreePath();
    }

    /** A member kind makes the member of that kind. */
    @Override
    public void setSource(Source source) {
        if (source instanceof MemberType) {
            setMemberType((MemberType) source);
        }
    }

    @Override
    public void setState(SourceState state) {
        this.editorState = state;
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setIcon(NodeIcon icon) {
        this.icon = icon;
    }

    // As a member of the member editor's tree

    /** Whether the member editor made the member since the dimension was loaded. */
    private transient boolean newlyCreated;

    /** Whether the member editor changed the member since the dimension was loaded. */
    private transient boolean modified;

    /**
     * The member's kind as the member editor tells it: a member that the users add is an entry, a
     * top member a group and any other an item.
     */
    @Override
    public com.misalia.app.common.dimension.meta.MemberType getKind() {
        if (isUserDefined()) {
            return com.misalia.app.common.dimension.meta.MemberType.ENTRY;
        }
        return this.hierarchy.getMembers().contains(this) ? com.misalia.app.common.dimension.meta.MemberType.GROUP
                : com.misalia.app.common.dimension.meta.MemberType.ITEM;
    }

    @Override
    public void insertChild(int index, Member child) {
        insertChild(index, (DimensionMember) child);
    }

    /** Why the member may not take another child (getValidationError), or null. */
    @Override
    public com.misalia.basis.error.Issue checkNewChild() {
        return getValidationError();
    }

    /** Why the child may not go under this member (validateAddition), or null. */
    @Override
    public com.misalia.basis.error.Issue checkInsert(Member child, Member parent) {
        return validateAddition((DimensionMember) child, parent instanceof MemberContainer ? (MemberContainer) parent : null);
    }

    /** Copies the label, name, substitutions and user data into the target (addParent). */
    @Override
    public void copyInto(Member target) {
        addParent((DimensionMember) target);
    }

    /** Sets the label to the one that the text spells. */
    @Override
    public void setLabel(com.misalia.basis.kernel.domain.LocalizedText text) {
        setLabel(text == null ? null : Label.parse(text.toString()));
    }

    /** Sets the name to the text of the given identifier. */
    @Override
    public void setName(com.misalia.basis.data.model.Identifier identifier) {
        setName(identifier == null ? null : LocalizedString.fromString(String.valueOf(Label.of(identifier))));
    }

    @Override
    public void setNewlyCreated(boolean newlyCreated) {
        this.newlyCreated = newlyCreated;
    }

    public boolean isNewlyCreated() {
        return this.newlyCreated;
    }

    @Override
    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public boolean isModified() {
        return this.modified;
    }
}
