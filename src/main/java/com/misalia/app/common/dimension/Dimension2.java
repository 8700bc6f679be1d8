/*
 * Dimension2 is an editable dimension model that hands its label, name, type, property list, alias
 * and members to a backing struct, and adds what the struct lacks. It holds a replaceable
 * DimensionFilter state that gates member resolution and property checks, and that supplies
 * candidate values for the value-dimension and value-member-list properties. It also owns a pool
 * of member-list definitions and a LabelConstraint cache. Validation runs struct checks, then key
 * checks, then member-list expressions, then member checks. The dimension is written as XML, and
 * writeMasterTable turns a pre and a post version into change-report rows grouped by members,
 * properties, member lists and label constraint.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.content.items.Named;
import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;

import com.misalia.app.common.constraint.LabelConstraint;
import com.misalia.app.common.constraint.Pattern2;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.model.DimensionKeys;
import com.misalia.app.common.dimension.model.DimensionLookup;
import com.misalia.app.common.dimension.model.DimensionOptions;
import com.misalia.app.common.dimension.model.MemberType;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.list.ObservableTreeModel;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeKind;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.AttributeTemplate;
import com.misalia.app.common.master.ChildResolver;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.ObjectTemplate;
import com.misalia.app.common.master.Operation;
import com.misalia.basis.meta.AbstractAnnotation;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Exposed;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.property.Property;
import com.misalia.basis.property.PropertyList;
import com.misalia.basis.property.ValueDefinition;
import com.misalia.basis.property.ValueType;
import com.misalia.basis.message.MessageSink;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.collections.Translator;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.intset.IntSet;
import com.misalia.basis.util.intset.IntSetBuffer;
import com.misalia.basis.util.xml.XmlWriter;

import lombok.SneakyThrows;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The constructor is package-private, so instances come only from this package. Most public
 * accessors read or write the struct field, and the static members build change-report rows.
 */
@Description("ja;ディメンション;en;dimension")
public final class Dimension2 implements Item, Named, com.misalia.basis.content.items.Labelled {
    /**
     * This class object names the logger and is passed to the null check in writeXmlInternal.
     */
    private static final Class dimensionClass = Dimension2.class;
    private static final LocalizedName logger = new LocalizedName(dimensionClass);
    /**
     * Each LocalizedString here is built from pairs of language code and text. These strings serve
     * as group titles, row kinds and attribute titles in the change-report rows.
     */
    private static final LocalizedString membersGroupName = LocalizedString.of(new String[][] {{
        "en", "Members"
    }, {
        "ja", "メンバ定義部"
    }});
    private static final LocalizedString propertiesGroupName = LocalizedString.of(new String[][] {{
        "en", "Properties"
    }, {
        "ja", "プロパティ定義部"
    }});
    private static final LocalizedString memberListDefsGroupName = LocalizedString.of(new String[][] {{
        "en", "Member Lists"
    }, {
        "ja", "メンバリスト定義部"
    }});
    private static final LocalizedString memberKindName = LocalizedString.of(new String[][] {{
        "en", "Member"
    }, {
        "ja", "メンバ"
    }});
    private static final LocalizedString addedChildrenName = LocalizedString.of(new String[][] {{
        "en", "Added Children"
    }, {
        "ja", "追加された子"
    }});
    private static final LocalizedString removedChildrenName = LocalizedString.of(new String[][] {{
        "en", "Removed Children"
    }, {
        "ja", "除去された子"
    }});
    private static final LocalizedString propertyKindName = LocalizedString.of(new String[][] {{
        "en", "Property"
    }, {
        "ja", "プロパティ"
    }});
    private static final LocalizedString valueDefinitionName = LocalizedString.of(new String[][] {{
        "en", "Value Definition"
    }, {
        "ja", "値定義"
    }});
    private static final LocalizedString labelConstraintName = LocalizedString.of(new String[][] {{
        "en", "Template Member Label Constraint"
    }, {
        "ja", "テンプレートメンバラベル制約"
    }});
    private static final LocalizedString memberListKindName = LocalizedString.of(new String[][] {{
        "en", "Member List"
    }, {
        "ja", "メンバリスト"
    }});
    private static final LocalizedString labelName = LocalizedString.of(new String[][] {
        {"en","Label"}, {"ja","ラベル"}
    });
    private static final LocalizedString nameName = LocalizedString.of(new String[][] {
        {"en","Name"}, {"ja","名称"}
    });
    private static final LocalizedString childSequenceName = LocalizedString.of(new String[][] {{
        "en", "Child Member Sequence"
    }, {
        "ja", "子メンバの並び順"
    }});
    private static final LocalizedString builtInPropertyName = LocalizedString.of(new String[][] {{
        "en", "Built-in Property"
    }, {
        "ja", "組込みプロパティ"
    }});
    private static final LocalizedString forceValueName = LocalizedString.of(new String[][] {{
        "en", "Force to specify a value"
    }, {
        "ja", "未入力の場合はエラーとする"
    }});
    private static final LocalizedString defaultName = LocalizedString.of(new String[][] {{
        "en", "Default"
    }, {
        "ja", "デフォルト"
    }});
    private static final LocalizedString builtInMemberListName = LocalizedString.of(new String[][] {{
        "en", "Built-in Member List"
    }, {
        "ja", "組込みメンバリスト"
    }});
    private static final LocalizedString labelPatternName = LocalizedString.of(new String[][] {{
        "en", "Label Pattern"
    }, {
        "ja", "ラベルパターン"
    }});
    /**
     * These are the columns of a member row, registered on the top row by writeMasterTable. Their
     * ids 0 to 4 give the column order, and writeMemberRow looks up attributes by these same
     * templates.
     */
    private static final ObjectTemplate memberColumn = new ObjectTemplate(0, "MEMBER", memberKindName);
    private static final AttributeTemplate labelColumn = new AttributeTemplate(0, "LABEL", labelName, null);
    private static final AttributeTemplate nameColumn = new AttributeTemplate(1, "NAME", nameName, AttributeKind.MULTIL);
    private static final AttributeTemplate addedChildrenColumn = new AttributeTemplate(2, "ADDED_CHILDREN", addedChildrenName, null);
    private static final AttributeTemplate removedChildrenColumn = new AttributeTemplate(3, "REMOVED_CHILDREN", removedChildrenName, null);
    private static final AttributeTemplate childSequenceColumn = new AttributeTemplate(4, "CHILD_SEQUENCE", childSequenceName, null);
    /**
     * KEY_PROVIDER is the only annotation in STRUCT_VALIDATORS, which validateWith runs right
     * after the struct's own checks.
     */
    private static final Annotation KEY_PROVIDER = new DimensionKeyProvider();
    private static final AnnotationSet STRUCT_VALIDATORS = new AnnotationSet(new Annotation[] {
        KEY_PROVIDER
    });
    private static final Annotation MEMBER_TYPE_VALIDATOR = new MemberTypeValidator();
    /**
     * requires ties this check to MEMBER_TYPE_VALIDATOR, which must already be initialized here
     * because static fields are set in textual order.
     */
    private static final Annotation FIRST_DEPENDENT_VALIDATOR = new FirstDependentValidator().requires(MEMBER_TYPE_VALIDATOR);

    /**
     * Returns null for an empty collection. Otherwise the first element sets the result and a
     * later one replaces it only when strictly less, so among equal types the first one met is
     * kept. Each element is cast to DimensionMember.
     */
    private static MemberType lowestType(Collection memberStructs)
    {
        MemberType lowestType = null;
        for (Iterator iterator = memberStructs.iterator(); iterator.hasNext();)
        {
            DimensionMember memberStruct = (DimensionMember)iterator.next();
            if (lowestType == null || memberStruct.getMemberType().isLessThan(lowestType))
                lowestType = memberStruct.getMemberType();
        }

        return lowestType;
    }

    /**
     * Checks the children of every member: when the lowest type among them is RESERVED or
     * TEMPLATE, none of them may be UDEF. A member's children are either all user-defined or none
     * (DimensionTreeModel hides all children when the first one is UDEF; merging a template
     * detaches user-defined children beside template ones). Each UDEF child beside them gives one
     * "009" message.
     */
    static final class FirstDependentValidator extends AbstractAnnotation
    {
        /**
         * Walks every member in the member pool, not only the roots. A member without children
         * gets a null lowest type and is skipped.
         */
        public Message[] validate(Object self, Object context)
        {
            List list = new ArrayList();
            Dimension2 membercube = (Dimension2)self;
            for (DimensionMember parent : membercube.getMemberStructs())
            {
                MemberType lowest = lowestType(parent.getChildren());
                if (lowest == null || !lowest.isSystemOrTemplate())
                    continue;
                for (DimensionMember child : parent.getChildren())
                {
                    if (!child.getMemberType().isSystemOrTemplate())
                        list.add(DimensionConstants.LOGGER.createMessage("009",
                                new Object[] {membercube, parent, lowest, child, child.getMemberType()}));
                }
            }

            // The zero-length array only carries the element type, and toArray returns an empty
            // array when no message was added.
            return (Message[])list.toArray(new Message[0]);
        }
    }

    /**
     * The same check over the root members, which DimensionTreeModel shows as the children of the
     * dimension: when the lowest root type is RESERVED or TEMPLATE, no root may be UDEF. Each UDEF
     * root beside them gives one "010" message.
     */
    static final class SecondDependentValidator extends AbstractAnnotation
    {
        public Message[] validate(Object self, Object context)
        {
            List list = new ArrayList();
            Dimension2 membercube = (Dimension2)self;
            List<DimensionMember> roots = membercube.getRootMembers();
            MemberType lowest = lowestType(roots);
            // When there are no roots, lowestType gives null and the shared empty result comes
            // back without allocating a message array.
            if (lowest == null || !lowest.isSystemOrTemplate())
                return DimensionConstants.EMPTY_ITEMS;
            for (DimensionMember root : roots)
            {
                if (!root.getMemberType().isSystemOrTemplate())
                    list.add(DimensionConstants.LOGGER.createMessage("010",
                            new Object[] {membercube, lowest, root, root.getMemberType()}));
            }

            return (Message[])list.toArray(new Message[0]);
        }
    }

    /**
     * This field is declared after the nested class but before MEMBER_VALIDATORS. Static
     * initialization runs in textual order, so the array at the next field sees every validator
     * already built, and moving the array above any of them would put a null into it.
     */
    private static final Annotation SECOND_DEPENDENT_VALIDATOR = new SecondDependentValidator().requires(MEMBER_TYPE_VALIDATOR);
    private static final Annotation ACCEPTANCE_POLICY_VALIDATOR = new AcceptancePolicyValidator();
    private static final Annotation NAME_VALIDATOR = new NameValidator();
    private static final Annotation HIERARCHY_VALIDATOR = new HierarchyValidator();
    private static final Annotation TEMPLATE_MEMBER_VALIDATOR = new TemplateMemberValidator();
    /**
     * The array order is the order the checks are listed in, with the member-type check ahead of
     * the two checks that require it.
     */
    private static final AnnotationSet MEMBER_VALIDATORS = new AnnotationSet(new Annotation[] {
        ACCEPTANCE_POLICY_VALIDATOR, MEMBER_TYPE_VALIDATOR, FIRST_DEPENDENT_VALIDATOR, SECOND_DEPENDENT_VALIDATOR, HIERARCHY_VALIDATOR, NAME_VALIDATOR, TEMPLATE_MEMBER_VALIDATOR
    });
    /**
     * The backing struct receives an owner wrapping this dimension. Nearly every getter and setter
     * below delegates to it.
     */
    final com.misalia.app.common.dimension.struct.Dimension2 struct = new com.misalia.app.common.dimension.struct.Dimension2(new DimensionStructOwner(this));
    /**
     * Assigned in the constructor from a factory bound to this dimension. getMemberList hands it
     * out as a Pool, and replaceMembers, writeXml and validation walk it.
     */
    private final OwnerRef<MemberListDefinition> members;
    /**
     * The cache is a label constraint with an enabled flag and a pattern list. copyCache copies
     * it, writeXmlInternal emits it only when enabled and non-empty, and writeCacheRows reports
     * it.
     */
    final LabelConstraint cache = new LabelConstraint();
    /**
     * fireMemberListChanged uses this to announce a one-index range change for a member list.
     */
    private final ChangeSupport membersObserver = new ChangeSupport(this);
    /**
     * The state is never null, because setState maps null to EMPTY. Readers such as candidatesFor
     * therefore dereference state.members and state.membersByType without a check.
     */
    private DimensionFilter state = DimensionFilter.EMPTY;

    void setState(DimensionFilter newFilter)
    {
        state = newFilter == null ? DimensionFilter.EMPTY : newFilter;
    }

    public LabelConstraint getCache()
    {
        return cache;
    }

    /**
     * A borrowed dimension (a non-null alias) is never editable. Otherwise only the BUILTIN and
     * CUSTOM modes of the type allow edits, and isEnabled follows this answer.
     */
    public boolean isEditable()
    {
        if (getBorrowedDimension() != null)
            return false;
        DimensionType dimensionMode = DimensionConstraint.getMode(getTypeInternal());
        return dimensionMode == DimensionType.BUILTIN || dimensionMode == DimensionType.CUSTOM;
    }

    /**
     * Each of these four reads one boolean of the current filter: isReservedFlag reads includeAll,
     * isLocked reads includeRoots, isHidden reads includePov and isDefaultState reads
     * includeLeaves.
     */
    public boolean isReservedFlag()
    {
        return state.includeAll;
    }

    public boolean isLocked()
    {
        return state.includeRoots;
    }

    public boolean isHidden()
    {
        return state.includePov;
    }

    private boolean isDefaultState()
    {
        return state.includeLeaves;
    }

    /**
     * Answers false when the filter's includeAll is set, when the member is null, or when it has
     * no type. Otherwise the answer comes from MemberType.resolve with the given flag.
     */
    public boolean canResolve(DimensionMember memberStruct, boolean considerDefault)
    {
        if (isReservedFlag())
            return false;
        if (memberStruct == null)
            return false;
        MemberType memberType = memberStruct.getMemberType();
        if (memberType == null)
            return false;
        else
            return memberType.resolve(considerDefault);
    }

    /**
     * This follows the same guards as canResolve, but the final answer comes from resolveFlag.
     */
    public boolean canResolveFlag(DimensionMember memberStruct, boolean considerReserved)
    {
        if (isReservedFlag())
            return false;
        if (memberStruct == null)
            return false;
        MemberType memberType = memberStruct.getMemberType();
        if (memberType == null)
            return false;
        else
            return memberType.resolveFlag(considerReserved);
    }

    /**
     * This follows the same guards again, with the final answer taken from resolveFlagAlt.
     */
    public boolean canResolveFlagAlt(DimensionMember memberStruct, boolean considerNoSelection)
    {
        if (isReservedFlag())
            return false;
        if (memberStruct == null)
            return false;
        MemberType memberType = memberStruct.getMemberType();
        if (memberType == null)
            return false;
        else
            return memberType.resolveFlagAlt(considerNoSelection);
    }

    com.misalia.app.common.dimension.struct.Dimension2 getStruct()
    {
        return struct;
    }

    @Override
    @Description("ja;ラベル;en;Label")
    @Exposed
    public Label label()
    {
        return struct.label();
    }

    public void setLabel(Label newLabel)
    {
        struct.setLabel(newLabel);
    }

    /**
     * True only when the struct holds no label.
     */
    public boolean hasNoLabel()
    {
        return label() == null;
    }

    /**
     * An untyped dimension gets neverLevel rather than a lookup by a null type.
     */
    final ConstraintLevel getConstraintLevel()
    {
        if (getType() == null)
            return DimensionConstraint.neverLevel;
        else
            return DimensionConstraint.getLevel(getTypeInternal());
    }

    @Override
    @Description("ja;名称;en;Name")
    @Exposed
    public LocalizedString getName()
    {
        return struct.getName();
    }

    public void setName(LocalizedString newName)
    {
        struct.setName(newName);
    }

    /** The languages that the name is edited in: those that texts are written in. */
    public Locale[] getLocales()
    {
        return com.misalia.basis.common.locale.LocaleSetting.getSupportedLocales();
    }

    /** The name may be edited where the dimension may. */
    public boolean isEnabled()
    {
        return isEditable();
    }

    /**
     * Always false, because this model reports no change as pending.
     */
    public boolean hasPendingChange()
    {
        return false;
    }

    /**
     * True only for the VIRTUAL and BUILTIN modes, so CUSTOM is excluded here while isEditable
     * includes it.
     */
    public boolean isVirtualOrBuiltIn()
    {
        DimensionType dimensionMode = DimensionConstraint.getMode(getTypeInternal());
        return dimensionMode == DimensionType.VIRTUAL || dimensionMode == DimensionType.BUILTIN;
    }

    /**
     * The borrowed dimension is stored as the struct's alias. A non-null value makes isEditable
     * false and is written as the borrowed-dimension element.
     */
    public Label getBorrowedDimension()
    {
        return struct.getAlias();
    }

    public void setBorrowedDimension(Label newSource)
    {
        struct.setAlias(newSource);
    }

    /**
     * The total member's label is the struct's display label.
     */
    final Label getTotalMemberLabel()
    {
        return getStruct().getDisplayLabel();
    }

    @Description("ja;ディメンションタイプ;en;dimension type")
    @Exposed
    public DimensionOptions getType()
    {
        return struct.getDimensionType();
    }

    /**
     * Casts the struct's DimensionOptions to DimensionType2, which the DimensionConstraint lookups
     * take. Callers that may run untyped check getType first.
     */
    final DimensionType2 getTypeInternal()
    {
        return (DimensionType2)struct.getDimensionType();
    }

    /**
     * The type can be set once. A second call throws even with the same value, but setting null
     * leaves the type open to a later call.
     */
    public void setType(DimensionOptions newType)
    {
        if (getType() != null)
            throw new IllegalStateException("Type already set!!");
        struct.setDimensionType(newType);
    }

    /**
     * This writes the same struct ordinal that setTotalMemberId writes and that writeXmlInternal
     * emits as total-member-id.
     */
    void setNonSelectionFlag(int newFlag)
    {
        struct.setOrdinal(newFlag);
    }

    @Description("ja;プロパティリスト;en;property list")
    @Exposed
    public PropertyList getPropertyList()
    {
        return struct.getPropertyList();
    }

    /**
     * The first matching rule wins, and every early exit allows the property. Those exits are the
     * filter's includeLeaves flag, a null member, an unknown property, a reserved property on a
     * RESERVED member, the leaf key on a member with children, an untyped dimension, or an
     * exclusion by the type constraint. Past those, strict mode refuses. Otherwise RESERVED and
     * TEMPLATE members allow the property, while a UDEF member allows only the property whose
     * label equals memberTypeKey.
     */
    public boolean isPropertyAllowed(DimensionMember memberStruct, Label propertyLabel, boolean strict)
    {
        if (isDefaultState())
            return true;
        if (memberStruct == null)
            return true;
        Property propertyDef = getPropertyList().getProperty(propertyLabel);
        if (propertyDef == null)
            return true;
        MemberType memberType = memberStruct.getMemberType();
        if (memberType == MemberType.RESERVED && propertyDef.isReserved())
            return true;
        if (DimensionKeys.leafKey.sameAs(propertyLabel) && memberStruct.getChildren().size() > 0)
            return true;
        if (getType() == null)
            return true;
        if (DimensionConstraint.excludes(getTypeInternal(), memberStruct.getSubstitutions(), propertyLabel))
            return true;
        if (strict)
            return false;
        // A switch expression over an enum must be exhaustive, so these three cases are every
        // MemberType constant.
        return switch (memberType)
        {
        case RESERVED -> true;
        case TEMPLATE -> true;
        case UDEF -> ArrayUtil.isEqual(propertyDef.label(), DimensionConstraint.memberTypeKey);
        };
    }

    /**
     * The value-dimension and value-member-list keys always count as internal. Any other property
     * counts only when its value type is ENUM.
     */
    public boolean isInternalKey(Label propertyLabel)
    {
        if (DimensionRules.valueDimensionKey.sameAs(propertyLabel))
            return true;
        if (DimensionRules.valueMemberListKey.sameAs(propertyLabel))
            return true;
        return getPropertyList().getProperty(propertyLabel).getValueType() == ValueType.ENUM;
    }

    /**
     * A null member has no candidates. TYPE (the value dimension) and SUBTYPE (the value member
     * list, by the member's value dimension) candidates come from the current state; a changed
     * kind (the data type) clears both.
     * Every other property offers those of its defined values that the member accepts.
     */
    public List<Item> candidatesFor(DimensionMember memberStruct, Label propertyName)
    {
        if (memberStruct == null)
            return Collections.emptyList();
        if (DimensionRules.valueDimensionKey.sameAs(propertyName))
            return state.members;
        if (DimensionRules.valueMemberListKey.sameAs(propertyName))
        {
            Label memberTypeLabel = memberStruct.resolveLabel(DimensionRules.valueDimensionKey);
            // The candidate lists are grouped by the member's own resolved value-dimension label.
            // A member whose value dimension is unset or unknown to the state gets an empty list.
            List values = (List)state.membersByType.get(memberTypeLabel);
            if (values == null)
                return Collections.emptyList();
            else
                return values;
        } else
        {
            return collectMatching(memberStruct, getPropertyList().getProperty(propertyName));
        }
    }

    /**
     * Keeps each defined value of the property, in definition order, whose label the member
     * accepts as a substitution for that property.
     */
    private List<Item> collectMatching(DimensionMember memberStruct, Property propertyDef)
    {
        List values = new ArrayList();
        for (Iterator iterator = propertyDef.getValues().iterator(); iterator.hasNext();)
        {
            Item item = (Item)iterator.next();
            if (memberStruct.isValidSubstitution(propertyDef.label(), item.label()))
                values.add(item);
        }

        return values;
    }

    /**
     * Resolves the member's current value, then maps it to an item. For the value dimension it
     * searches the state's members. For the value member list it searches the group under the
     * member's value dimension, giving null when either is missing. An ENUM property gives its
     * defined value, any other property gives the raw label, and an unknown property gives null.
     */
    public Labeled findLabeledValue(DimensionMember memberStruct, Label propertyName)
    {
        if (memberStruct == null)
            return null;
        Label value = memberStruct.resolveLabel(propertyName);
        if (DimensionRules.valueDimensionKey.sameAs(propertyName))
            return Label.find((Collection)state.members, value);
        if (DimensionRules.valueMemberListKey.sameAs(propertyName))
        {
            if (value == null)
                return null;
            Label memberTypeLabel = memberStruct.resolveLabel(DimensionRules.valueDimensionKey);
            List values = (List)state.membersByType.get(memberTypeLabel);
            if (values == null)
                return null;
            else
                return Label.find((Collection)values, value);
        }
        Property propertyDef = getPropertyList().getProperty(propertyName);
        if (propertyDef == null)
            return null;
        if (propertyDef.getValueType() == ValueType.ENUM)
            return propertyDef.findValue(value);
        else
            return value;
    }

    public void setSubstitution(DimensionMember memberStruct, Label propertyName, Label value)
    {
        if (memberStruct == null)
            return;
        // The old value is read before the write, because reading it after would always equal the
        // new value and the dependent keys would never be cleared.
        Label oldValue = memberStruct.resolveLabel(propertyName);
        memberStruct.putSubstitution(propertyName, value);
        // a changed kind invalidates type and subtype, a changed type invalidates the subtype
        if (DimensionRules.dimensionKey.sameAs(propertyName) && ArrayUtil.differs(oldValue, value))
        {
            memberStruct.putSubstitution(DimensionRules.valueDimensionKey, null);
            memberStruct.putSubstitution(DimensionRules.valueMemberListKey, null);
        } else
        if (DimensionRules.valueDimensionKey.sameAs(propertyName) && ArrayUtil.differs(oldValue, value))
            memberStruct.putSubstitution(DimensionRules.valueMemberListKey, null);
    }

    /**
     * Every value must pass the member's own substitution check. Only the two state-backed keys
     * must also appear among candidatesFor, so they depend on the current filter.
     */
    boolean isAllowedSubstitution(DimensionMember memberStruct, Label propertyName, Label value)
    {
        if (!memberStruct.isValidSubstitution(propertyName, value))
            return false;
        if (!DimensionRules.valueDimensionKey.sameAs(propertyName) && !DimensionRules.valueMemberListKey.sameAs(propertyName))
            return true;
        List values = candidatesFor(memberStruct, propertyName);
        return Label.find((Collection)values, value) != null;
    }

    /**
     * An untyped dimension includes every property, and likewise isLimited below answers true for
     * every property.
     */
    boolean includes(Map<Label, Label> substitutions, Label propertyName)
    {
        if (getType() == null)
            return true;
        else
            return DimensionConstraint.includes(getTypeInternal(), substitutions, propertyName);
    }

    boolean isLimited(Map<Label, Label> substitutions, Label propertyName)
    {
        if (getType() == null)
            return true;
        else
            return DimensionConstraint.isLimited(getTypeInternal(), substitutions, propertyName);
    }

    /**
     * An untyped dimension is never expanded.
     */
    private boolean isExpanded(Map<Label, Label> substitutions)
    {
        if (getType() == null)
            return false;
        else
            return DimensionConstraint.isExpanded(getTypeInternal(), substitutions);
    }

    public void setPropertyList(PropertyList newProperties)
    {
        struct.setPropertyList(newProperties);
    }

    /**
     * This pool holds all members, while getRootMembers holds only the top level. writeMemberRows
     * walks this pool and looks members up with getStructAt by their ids.
     */
    public Pool<DimensionMember> getMemberStructs()
    {
        return struct.getMemberModel();
    }

    public DimensionMember getStructAt(int index)
    {
        return struct.getMember(index);
    }

    public DimensionMember getStructByLabel(Label memberLabel)
    {
        return struct.findMember(memberLabel);
    }

    /**
     * The member of the key (a member's label), as a selection hands it out; null when there is none.
     */
    public DimensionMember getMember(com.misalia.basis.model.types.DataKey key)
    {
        return getStructByLabel(Label.of(key));
    }

    void removeChildAt(int index)
    {
        struct.setNextMemberId(index);
    }

    /**
     * Inserts a new member after the source at the given depth. With a null source the bare
     * inserted member comes back. Otherwise each property that the type constraint marks as a
     * member property gets the source's resolved value copied in.
     */
    public DimensionMember copyMember(DimensionMember source, int depth)
    {
        DimensionMember copiedStruct = struct.insertMemberAfter(source, depth);
        if (source == null)
            return copiedStruct;
        for (Iterator iterator = getPropertyList().getProperties().iterator(); iterator.hasNext();)
        {
            Property propertyDef = (Property)iterator.next();
            if (DimensionConstraint.isMember(getTypeInternal(), propertyDef.label()))
                copiedStruct.putSubstitution(propertyDef.label(), source.resolveLabel(propertyDef.label()));
        }

        return copiedStruct;
    }

    /**
     * Reading a dimension: adds a member with the id that the file gives. It becomes the current
     * one of {@link #getMemberStructs()}. Ids must come in ascending order, as they were written.
     */
    void addMember(int id)
    {
        struct.setNextMemberId(id);
        getMemberStructs().addNew();
    }

    /** Reading a dimension: the id of the total member that the file gives. */
    void setTotalMemberId(int id)
    {
        struct.setOrdinal(id);
    }

    /**
     * The struct decides what is returned, and callers use that result rather than the argument.
     */
    public DimensionMember addStruct(DimensionMember memberStruct)
    {
        return struct.addMember(memberStruct);
    }

    public Pool<MemberListDefinition> getMemberList()
    {
        return members;
    }

    /**
     * Looks up a member-list definition by label.
     */
    MemberListDefinition findMemberList(Label memberListName)
    {
        return (MemberListDefinition)Label.find((Collection)getMemberList(), memberListName);
    }

    public List<DimensionMember> getRootMembers()
    {
        return struct.getMembers();
    }

    public void removeStruct(DimensionMember memberStruct)
    {
        struct.appendMember(memberStruct);
    }

    public void setStructAt(int index, DimensionMember memberStruct)
    {
        struct.insertMember(index, memberStruct);
    }

    public void removeStructAt(int index)
    {
        struct.removeMember(index);
    }

    void clearRoots()
    {
        struct.clearMembers();
    }

    /**
     * This returns the struct's sorted root list, while getRootMembers returns the plain list that
     * writeXmlInternal and SecondDependentValidator use.
     */
    public List<DimensionMember> getRootMemberStructs()
    {
        return struct.getSortedMembers();
    }

    /**
     * Both dimensions must share the label, and their types must be the same instance, or an
     * IllegalArgumentException is thrown. A dimension with a basic key only has its non-reserved
     * member lists replaced. Any other dimension first copies the struct with copiedUType and the
     * message sink, then replaces the lists, then copies the label constraint.
     */
    public void mergeFrom(Dimension2 dimension, MemberType copiedUType, MessageSink context)
    {
        if (ArrayUtil.differs(label(), dimension.label()))
            throw new IllegalArgumentException("Different dimension label.");
        if (getType() != dimension.getType())
            throw new IllegalArgumentException("Different dimension type. [" + getType() + "] and [" + dimension.getType() + "].");
        if (DimensionUtil.isBasicKey(dimension.label()))
        {
            replaceMembers(dimension);
        } else
        {
            setName(struct.getName());
            struct.copyFrom(dimension.getStruct(), copiedUType, context);
            replaceMembers(dimension);
            copyCache(dimension);
        }
    }

    /**
     * Removal iterates over a copy, because removing from the pool while walking it would disturb
     * the iteration. Reserved lists of this dimension stay where they are, and the source's
     * reserved lists are ignored. Copies of the source's other lists are appended after the kept
     * ones, in the source's order.
     */
    private void replaceMembers(Dimension2 dimension)
    {
        for (MemberListDefinition memberList : new ArrayList<>(getMemberList()))
        {
            if (memberList.isReserved())
                continue;
            getMemberList().remove(memberList);
        }

        for (MemberListDefinition memberList : dimension.getMemberList())
        {
            if (memberList.isReserved())
                continue;
            getMemberList().addNew().copyFrom(memberList);
        }
    }

    /**
     * The target's patterns are cleared first, so the result holds exactly the source's pattern
     * texts, each in a new entry, plus its enabled flag.
     */
    private void copyCache(Dimension2 dimension)
    {
        cache.setEnabled(dimension.cache.isEnabled());
        cache.getPatterns().clear();
        for (Pattern2 pattern : dimension.cache.getPatterns())
            cache.getPatterns().addNew().setPattern(pattern.getPattern());
    }

    public CompressedDimensionModel newXmlWriter()
    {
        return new CompressedDimensionModel(this);
    }

    /**
     * This writes the full form, including UDEF roots in root-ids.
     */
    void writeXml(Appendable appendable) throws IOException
    {
        writeXmlInternal(appendable, false);
    }

    /**
     * Lombok's SneakyThrows lets an IOException from the Appendable escape without being declared.
     * With the StringBuilder that toXmlString passes, append does not throw.
     */
    @SneakyThrows
    private void writeXmlInternal(Appendable appendable, boolean supportError)
    {
        ArrayUtil.checkNotNull(appendable, dimensionClass, "appendXml", "b");
        // Output order is label and type attributes, name, borrowed-dimension, an optional
        // total-member-id, the property list, every member in the pool, every member list,
        // root-ids, and finally the label constraint.
        appendable.append("<dimension");
        XmlWriter.writeAttribute(appendable, "label", label());
        XmlWriter.writeAttribute(appendable, "type", getType());
        appendable.append(">");
        LocalizedString.writeXml(appendable, "name", getName());
        XmlWriter.appendElement(appendable, "borrowed-dimension", getBorrowedDimension());
        // The total member id is written only when the struct reports the ordinal as not last
        // assigned.
        if (!struct.isLastAssigned())
            XmlWriter.appendElement(appendable, "total-member-id", struct.getOrdinal());
        if (getPropertyList() != null)
            getPropertyList().appendXml(appendable);
        for (DimensionMember member : getMemberStructs())
            member.writeXml(appendable, supportError);
        for (MemberListDefinition memberList : getMemberList())
            memberList.appendXml(appendable);
        List<DimensionMember> rootMembers = getRootMembers();
        // Root ids are written comma-separated, and count records whether the opening tag has been
        // written yet. For roots 3, 7 and 9 with supportError set and 7 being UDEF, the output is
        // <root-ids>3,9</root-ids>. If every root is skipped, no tag is opened and none is closed.
        if (!rootMembers.isEmpty())
        {
            int count = 0;
            for (DimensionMember member : rootMembers)
            {
                if (supportError && member.getMemberType() == MemberType.UDEF)
                    continue;
                if (count == 0)
                    appendable.append("<root-ids>");
                else
                    appendable.append(',');
                appendable.append(Integer.toString(member.getId()));
                count++;
            }

            if (count > 0)
                appendable.append("</root-ids>");
        }
        // A disabled constraint, or one without patterns, leaves no element in the XML.
        if (cache.isEnabled() && !cache.getPatterns().isEmpty())
            cache.appendXml(appendable);
        appendable.append("</dimension>");
    }

    public String toXmlString()
    {
        return toXmlString(false);
    }

    public String toXmlString(boolean supportError)
    {
        StringBuilder sb = new StringBuilder();
        writeXmlInternal(sb, supportError);
        return sb.toString();
    }

    /**
     * Validates against a lookup built over this dimension itself.
     */
    public List<Message> validate()
    {
        return validateWith(DimensionLookup.create(new DimensionContextAdapter(this)));
    }

    /**
     * All messages land in one list in this order: the struct's own checks, then
     * STRUCT_VALIDATORS, then the messages each member list's collectMembers returns with one
     * shared expression context, then MEMBER_VALIDATORS. The debug lines mark each stage.
     */
    public List<Message> validateWith(DimensionLookup lookup)
    {
        logger.debug("STARTED VALIDATION.");
        List<Message> messages = new ArrayList<Message>();
        struct.validate(messages);
        logger.debug("ENDED STRUCT VALIDATION.");
        messages.addAll(STRUCT_VALIDATORS.validate(this, null));
        logger.debug("ENDED UNIT VALIDATION.");
        MemberListExpressionContext expressionContext = new MemberListExpressionContext(this, lookup);
        for (MemberListDefinition dictionary : getMemberList())
        {
            messages.addAll(dictionary.collectMembers(expressionContext));
        }

        logger.debug("ENDED MEMBER LIST VALIDATION.");
        messages.addAll(MEMBER_VALIDATORS.validate(this, null));
        logger.debug("ENDED VALIDATION.");
        return messages;
    }

    public ObservableTreeModel getStructDefinitions()
    {
        return struct.getRefreshGuard();
    }

    /**
     * setLocked and hasTotalMemberId both use the struct's refreshing flag, so hasTotalMemberId
     * reads back what setLocked last set.
     */
    void setLocked(boolean newLocked)
    {
        struct.setRefreshing(newLocked);
    }

    boolean hasTotalMemberId()
    {
        return struct.isRefreshing();
    }

    /**
     * Besides the field initializers, the only setup is the member-list pool, whose factory is
     * bound to this dimension.
     */
    Dimension2()
    {
        MemberListFactory membersFactory = new MemberListFactory(this);
        members = new OwnerRef(membersFactory);
    }

    /**
     * The change event covers just the index of the given list, both as start and as end of the
     * range.
     */
    void fireMemberListChanged(MemberListDefinition memberList)
    {
        int index = getMemberList().indexOf(memberList);
        membersObserver.fireChanged(index, index);
    }

    /**
     * The column templates are registered first, then the name attribute receives the pre text as
     * pre value and the post text as value. Only when both versions exist are four group rows
     * added, in this order: members, properties, member lists and label constraint. With either
     * side null the row carries only the name.
     */
    public static void writeMasterTable(ObjectNode row, Dimension2 pre, Dimension2 post)
    {
        row.addField(memberColumn);
        row.addItem(labelColumn);
        row.addItem(nameColumn);
        row.addItem(addedChildrenColumn);
        row.addItem(removedChildrenColumn);
        row.addItem(childSequenceColumn);
        Attribute nameAttribute = Attribute.obtainByTemplate(row.getProperties(), nameColumn);
        nameAttribute.setPreValue(Charsets.toText(LocalizedString.nameOf(pre)));
        nameAttribute.setValue(Charsets.toText(LocalizedString.nameOf(post)));
        if (pre != null && post != null)
        {
            writeMemberRows(row, pre, post);
            writePropertyRows(row, pre, post);
            writeMemberListRows(row, pre, post);
            writeCacheRows(row, pre, post);
        }
    }

    /**
     * Each member of the post version is paired with the pre member of the same id, and equivalent
     * pairs are skipped. Members present only in pre are never visited, which keeps
     * writeMemberRow's deletion case from being reached here. The keys of the post property list's
     * value map decide which properties are compared.
     */
    private static void writeMemberRows(ObjectNode row, Dimension2 pre, Dimension2 post)
    {
        ObjectNode memberGroup = row.getChildren().addNew();
        memberGroup.setType("MEMBERS");
        memberGroup.setTypeName(membersGroupName);
        memberGroup.setActionType(Operation.UPDATE);
        Map newMapping = post.getPropertyList().toValueMap((Map)null);
        for (DimensionMember memberStruct : post.getMemberStructs())
        {
            DimensionMember originalMemberStruct = pre.getStructAt(memberStruct.getId());
            if (memberStruct.isEquivalentTo(originalMemberStruct))
                continue;
            writeMemberRow(memberGroup.getChildren().addNew(), originalMemberStruct, memberStruct, pre, post, post.getPropertyList(), newMapping);
        }
    }

    private static void writePropertyRows(ObjectNode row, Dimension2 pre, Dimension2 post)
    {
        PropertyStructResolver structResolver = new PropertyStructResolver();
        // The resolver gives a property list its properties and a property its values, and gives
        // anything else no children. The diff therefore walks these two levels.
        ChildResolver childResolver = node -> {
            if (node instanceof PropertyList)
                return ((PropertyList)node).getProperties();
            if (node instanceof Property)
                return ((Property)node).getValues();
            return Collections.emptyList();
        };
        Translator labelTranslator = Label.TRANSLATOR;
        ObjectNode propertyGroup = row.getChildren().addNew();
        propertyGroup.setType("PROPERTIES");
        propertyGroup.setTypeName(propertiesGroupName);
        propertyGroup.setActionType(Operation.UPDATE);
        ObjectNode.diffNodes(propertyGroup, pre.getPropertyList(), post.getPropertyList(), childResolver, labelTranslator, structResolver, true, labelTranslator, false);
    }

    /**
     * Member-list definitions of both versions are matched by label and diffed as one flat level
     * of children.
     */
    private static void writeMemberListRows(ObjectNode row, Dimension2 pre, Dimension2 post)
    {
        MemberListStructResolver structResolver = new MemberListStructResolver();
        Translator labelTranslator = Label.translator();
        ObjectNode listGroup = row.getChildren().addNew();
        listGroup.setType("MEMBER_LIST_DEFS");
        listGroup.setTypeName(memberListDefsGroupName);
        listGroup.setActionType(Operation.UPDATE);
        ObjectNode.diffChildren(listGroup, pre.getMemberList(), post.getMemberList(), labelTranslator, structResolver, true, labelTranslator);
    }

    /**
     * Both versions go into the same row: pre through the pre-value setter and post through the
     * value setter. The second call sets the same type and action again and fills the value side
     * of the PATTERN attribute.
     */
    private static void writeCacheRows(ObjectNode row, Dimension2 pre, Dimension2 post)
    {
        ObjectNode configGroup = row.getChildren().addNew();
        writeLabelConstraintRow(configGroup, Operation.UPDATE, pre.cache, Attribute.PRE_VALUE_SETTER);
        writeLabelConstraintRow(configGroup, Operation.UPDATE, post.cache, Attribute.VALUE_SETTER);
    }

    /**
     * A null pre means the member was created. A null post can only mean a deletion, which is
     * refused with an exception. Property and child comparison runs only when pre exists.
     */
    private static void writeMemberRow(ObjectNode row, DimensionMember pre, DimensionMember post,
            Dimension2 preState, Dimension2 postState, PropertyList properties,
            Map<Label, Label> propertyMapping)
    {
        row.setRef(memberColumn.getId());
        row.setLabelKind(Label.labelOf(post));
        if (pre == null && post != null)
            row.setActionType(Operation.CREATE);
        else
        {
            if (pre == null || post == null)
                throw new IllegalArgumentException("Deletion of member not considered.");
            row.setActionType(Operation.UPDATE);
        }
        Attribute labelAttr = Attribute.obtainByTemplate(row.getProperties(), labelColumn);
        Attribute.PRE_VALUE_SETTER.apply(labelAttr, Label.labelOf(pre));
        Attribute.VALUE_SETTER.apply(labelAttr, Label.labelOf(post));
        Attribute nameAttr = Attribute.obtainByTemplate(row.getProperties(), nameColumn);
        Attribute.PRE_VALUE_SETTER.apply(nameAttr, LocalizedString.nameOf(pre));
        Attribute.VALUE_SETTER.apply(nameAttr, LocalizedString.nameOf(post));
        if (pre != null)
        {
            Map oldSubstitutions = pre.getSubstitutions();
            Map newSubstitutions = post.getSubstitutions();
            // Only properties whose pre and post values differ get an attribute, labelled "#P:"
            // followed by the property label. For a property labelled COLOR that label is
            // "#P:COLOR".
            for (Label key : propertyMapping.keySet())
            {
                Label oldValue = (Label)oldSubstitutions.get(key);
                Label newValue = (Label)newSubstitutions.get(key);
                if (ArrayUtil.differs(oldValue, newValue))
                {
                    Property prop = properties.getProperty(key);
                    Attribute attr = Attribute.obtainByLabel(row.getProperties(), "#P:" + String.valueOf(prop.label()), prop.getName());
                    Attribute.PRE_VALUE_SETTER.apply(attr, oldValue);
                    Attribute.VALUE_SETTER.apply(attr, newValue);
                }
            }

            // Child changes are worked out as sets of ids. With pre children {2,5,8} and post
            // children {5,8,9}, the removed set is {2}, the added set is {9} and the common set is
            // {5,8}.
            if (pre.childCount() > 0 || post.childCount() > 0)
            {
                IntSetBuffer oldChildIds = collectChildIds(pre);
                IntSetBuffer newChildIds = collectChildIds(post);
                // minusWith changes oldChildIds in place, leaving only the removed ids.
                oldChildIds.minusWith(newChildIds);
                if (oldChildIds.size() > 0)
                {
                    StringBuilder buff = new StringBuilder();
                    oldChildIds.forEach(memberId -> {
                        if (buff.length() > 0)
                            buff.append(',');
                        // Removed children are labelled from the pre state, where a removed child's
                        // id still resolves through getStructAt.
                        buff.append(preState.getStructAt(memberId).label());
                    });
                    Attribute chgAttr = Attribute.obtainByTemplate(row.getProperties(), removedChildrenColumn);
                    Attribute.PRE_VALUE_SETTER.apply(chgAttr, buff.toString());
                }
                // oldChildIds was consumed by the subtraction above, so the pre ids are collected
                // again. newChildIds is then reduced in place to the added ids, whose labels come
                // from the post state.
                IntSetBuffer oldChildIds2 = collectChildIds(pre);
                newChildIds.minusWith(oldChildIds2);
                if (newChildIds.size() > 0)
                {
                    StringBuilder buff = new StringBuilder();
                    newChildIds.forEach(memberId -> {
                        if (buff.length() > 0)
                            buff.append(',');
                        buff.append(postState.getStructAt(memberId).label());
                    });
                    Attribute chgAttr = Attribute.obtainByTemplate(row.getProperties(), addedChildrenColumn);
                    Attribute.VALUE_SETTER.apply(chgAttr, buff.toString());
                }
                // children kept in both versions; report the first one whose position differs
                IntSetBuffer newChildIds2 = collectChildIds(post);
                newChildIds2.intersectWith(oldChildIds2);
                List<DimensionMember> oldChildren = pre.getChildren();
                List<DimensionMember> newChildren = post.getChildren();
                int commonCount = newChildIds2.size();
                // Both positions start at -1 so that the first search begins at index 0. Each
                // round advances to the next common child in each list, and the first pair whose
                // ids differ is a reordering. For pre [5,2,8] and post [8,5,9], round 0 pairs 5
                // with 8 and stops there.
                int oldPos = -1;
                int newPos = -1;
                for (int cnt = 0; cnt < commonCount; cnt++)
                {
                    oldPos = nextMatchingIndex(oldChildren, oldPos, newChildIds2);
                    newPos = nextMatchingIndex(newChildren, newPos, newChildIds2);
                    DimensionMember oldChild = oldChildren.get(oldPos);
                    DimensionMember newChild = newChildren.get(newPos);
                    if (oldChild.getId() != newChild.getId())
                    {
                        String oldLabel = oldChild.label().toString();
                        String newLabel = newChild.label().toString();
                        // Equal labels on different ids mean a member was relabelled, so the new
                        // side also shows the label that the new child's id had in the pre state.
                        if (oldLabel.equals(newLabel))
                            newLabel = newLabel + "(old label : " + preState.getStructAt(newChild.getId()).label() + ")";
                        Attribute chgAttr2 = Attribute.obtainByTemplate(row.getProperties(), childSequenceColumn);
                        // The first common child gets no leading ellipsis and the last gets no
                        // trailing one. With two common children and a difference at round 0, the
                        // pre side reads "A, ...".
                        Attribute.PRE_VALUE_SETTER.apply(chgAttr2, ellipsize(oldLabel, cnt == 0, cnt == commonCount - 1));
                        Attribute.VALUE_SETTER.apply(chgAttr2, ellipsize(newLabel, cnt == 0, cnt == commonCount - 1));
                        // Only the first out-of-place pair is reported per member.
                        break;
                    }
                }

            }
        }
    }

    /**
     * Marks omitted neighbours around a label. For example, ellipsize("M1", false, false) gives
     * "... , M1, ..." and ellipsize("M1", true, true) gives "M1".
     */
    private static String ellipsize(String label, boolean omitHead, boolean omitTail)
    {
        StringBuilder buff = new StringBuilder();
        if (!omitHead)
            buff.append("... , ");
        buff.append(label);
        if (!omitTail)
            buff.append(", ...");
        return buff.toString();
    }

    /**
     * Returns a new set each call, because the callers change these sets in place.
     */
    private static IntSetBuffer collectChildIds(DimensionMember memberStruct)
    {
        IntSetBuffer childIds = new IntSetBuffer();
        for (DimensionMember child : memberStruct.getChildren())
        {
            childIds.add(child.getId());
        }

        return childIds;
    }

    /**
     * Returns the first index after curr whose member id is in the set, or -1 when there is none.
     * Starting from -1, the search covers the whole list.
     */
    private static int nextMatchingIndex(List<DimensionMember> values, int curr, IntSet ids)
    {
        for (int i = curr + 1; i < values.size(); i++)
        {
            if (ids.contains(values.get(i).getId()))
                return i;
        }

        return -1;
    }

    /**
     * The setter passed in decides which side, pre or post, receives the name, the reserved flag
     * and the not-null flag. The same row shape therefore serves both versions.
     */
    static void writePropertyRow(ObjectNode row, Operation actionType, Property value, AttributeSetter dest)
    {
        row.setType("PROPERTY");
        row.setTypeName(propertyKindName);
        row.setLabelKind(value.label());
        row.setActionType(actionType);
        Attribute attr = Attribute.obtainByLabel(row.getProperties(), "NAME", nameName);
        attr.setType(AttributeKind.MULTIL);
        dest.apply(attr, value.getName());
        dest.apply(Attribute.obtainByLabel(row.getProperties(), "RESERVED", builtInPropertyName), value.isReserved());
        dest.apply(Attribute.obtainByLabel(row.getProperties(), "NOT_NULL", forceValueName), value.isNotNull());
    }

    /**
     * This is built like a property row, but carries the value's default flag instead of the
     * reserved and not-null flags.
     */
    static void writeValueDefRow(ObjectNode row, Operation actionType, ValueDefinition value, AttributeSetter dest)
    {
        row.setType("VALUE_DEF");
        row.setTypeName(valueDefinitionName);
        row.setLabelKind(value.label());
        row.setActionType(actionType);
        Attribute attr = Attribute.obtainByLabel(row.getProperties(), "NAME", nameName);
        attr.setType(AttributeKind.MULTIL);
        dest.apply(attr, value.getName());
        dest.apply(Attribute.obtainByLabel(row.getProperties(), "DEFAULT", defaultName), value.isDefaultValue());
    }

    /**
     * Beyond the name and reserved flag, the list's expression registers its own nodes under this
     * row through the same setter.
     */
    static void writeMemberListDefRow(ObjectNode row, Operation actionType, MemberListDefinition value, AttributeSetter dest)
    {
        row.setType("MEMBER_LIST_DEF");
        row.setTypeName(memberListKindName);
        row.setLabelKind(value.label());
        row.setActionType(actionType);
        Attribute attr = Attribute.obtainByLabel(row.getProperties(), "NAME", nameName);
        attr.setType(AttributeKind.MULTIL);
        dest.apply(attr, value.getName());
        dest.apply(Attribute.obtainByLabel(row.getProperties(), "RESERVED", builtInMemberListName), value.isReserved());
        MemberListExpression.registerMasterNodes(row, actionType, value.getExpression(), dest);
    }

    /**
     * The constraint is reported as the string form of its pattern set. Unlike the other row
     * writers, this one sets no label kind.
     */
    private static void writeLabelConstraintRow(ObjectNode row, Operation actionType, LabelConstraint value, AttributeSetter dest)
    {
        row.setType("LABEL_CONSTRAINT");
        row.setTypeName(labelConstraintName);
        row.setActionType(actionType);
        dest.apply(Attribute.obtainByLabel(row.getProperties(), "PATTERN", labelPatternName), value.toPatternSet().toString());
    }

}
