/*
 * Holds a member list expression: a peg member type and label, an expansion method with
 * include-peg and parent-first flags, and criteria text. It writes these fields into master
 * catalogs or object-node trees, serializes to XML and parses back, and validates itself through
 * annotation rules. To expand members, it takes the pegs that the peg member type finds and visits
 * each one with a buffer made by the expansion method, numbering the items in sequence. A flag
 * setter only takes effect when the current method offers that option. Setting the method resets
 * each flag it does not offer to the method's default, so the method must be set before the flags.
 */
package com.misalia.app.common.dimension.expression;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.model.Dimension2;
import com.misalia.app.common.dimension.model.DimensionResolver;
import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.dimension.model.Member;
import com.misalia.app.common.dimension.model.MemberList;
import com.misalia.app.common.dimension.model.MemberListItem;
import com.misalia.app.common.localledger.LedgerExpressionContext;
import com.misalia.app.common.localledger.ValidationContext;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.MasterCatalog;
import com.misalia.app.common.master.MasterField;
import com.misalia.app.common.master.MasterGroup;
import com.misalia.app.common.master.MasterValues;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.master.Operation;
import com.misalia.app.common.model.member.DimensionInfo;
import com.misalia.app.common.model.member.MemberListBuilder;
import com.misalia.app.common.model.member.MemberOption;
import com.misalia.app.common.model.member.MemberScope;
import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.model.ref.PovMember;
import com.misalia.app.common.textexp.DimensionDependencies;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.Label;
import com.misalia.basis.core.data.MemberLookup;
import com.misalia.basis.core.types.Content;
import com.misalia.basis.error.Issue;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.entity.core.Editable;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.xml.XmlWriter;

import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;

@Description("ja;メンバリスト式;en;Member list expression")
public final class MemberListExpression implements Serializable, MemberListBuilder, Expression {

    /**
     * These labels are shared by writeMaster and registerMasterNodes, so the catalog groups and
     * the node tree carry the same names for the same fields.
     */
    private static final LocalizedString memberListLabel
            = LocalizedString.of(new String[][]{{"en", "Member List Expression"}, {"ja", "メンバリスト式"}});
    private static final LocalizedString expansionSpecLabel
            = LocalizedString.of(new String[][]{{"en", "Expansion Method Specification"}, {"ja", "展開方法指定"}});
    private static final LocalizedString expansionMethodLabel
            = LocalizedString.of(new String[][]{{"en", "Expansion Method"}, {"ja", "展開方法"}});
    private static final LocalizedString includePegLabel
            = LocalizedString.of(new String[][]{{"en", "Include peg member(s)"}, {"ja", "起点メンバをリストに含める"}});
    private static final LocalizedString parentFirstLabel
            = LocalizedString.of(new String[][]{{"en", "Parent members first"}, {"ja", "親メンバを先に並べる"}});
    private static final LocalizedString pegMemberSpecLabel
            = LocalizedString.of(new String[][]{{"en", "Peg Member Specification"}, {"ja", "起点メンバ指定"}});
    private static final LocalizedString pegMemberTypeLabel
            = LocalizedString.of(new String[][]{{"en", "Peg Member Type"}, {"ja", "起点メンバ指定方法"}});
    private static final LocalizedString pegMemberLabelLabel
            = LocalizedString.of(new String[][]{{"en", "Peg Member Label"}, {"ja", "起点メンバラベル"}});
    static final LocalizedString memberCriteriaLabel
            = LocalizedString.of(new String[][]{{"en", "Member Criteria Expression"}, {"ja", "メンバ選択式"}});
    private static final LocalizedString expressionLabel
            = LocalizedString.of(new String[][]{{"en", "Expression"}, {"ja", "式"}});
    private static final Annotation descriptor = AnnotationFactory.forClass(MemberListExpression.class);
    private static final Annotation pegMemberTypeRule = new PegMemberTypeRule().chainedTo(descriptor);
    private static final Annotation pegMemberLabelRule = new PegMemberLabelRule().chainedTo(pegMemberTypeRule);
    /**
     * expandMembers runs all three rules together. validate runs only pegMemberTypeRule.
     */
    private static final AnnotationSet validationRules = new AnnotationSet(new Annotation[]{
        descriptor, pegMemberTypeRule, pegMemberLabelRule
    });
    /**
     * Identifies this class in the ArrayUtil.checkNotNull calls of appendXml and fromXml.
     */
    private static final Class ownerClass = MemberListExpression.class;
    private PegMemberType pegMemberType;
    private Label pegMember;
    private ExpansionMethod expansionMethod;
    private boolean includePeg;
    private boolean parentFirst;
    private String memberCriteria;

    /**
     * Builds a MEMBER_LIST_EXPRESSION group under parent with three subgroups. Each subgroup is
     * registered in the catalog, and then its fields are put into values keyed by MasterField.
     */
    public static void writeMaster(MasterGroup parent, MasterCatalog catalog, MemberListExpression expression,
            MasterValues values) {
        MasterGroup expressionGroup = MasterGroup.create(parent.groupPath(),
                "MEMBER_LIST_EXPRESSION", memberListLabel);
        expressionGroup.register(catalog);
        MasterGroup expansionGroup = MasterGroup.create(expressionGroup.groupPath(),
                "EXPANSION_METHOD_SPEC", expansionSpecLabel);
        expansionGroup.register(catalog);
        values.put(MasterField.create(expansionGroup.fieldPath(), "EXPANSION_METHOD", expansionMethodLabel),
                expression.getExpansionMethod());
        values.put(MasterField.create(expansionGroup.fieldPath(), "INCLUDE_PEG", includePegLabel),
                expression.isIncludePeg());
        values.put(MasterField.create(expansionGroup.fieldPath(), "PARENT_FIRST", parentFirstLabel),
                expression.isParentFirst());
        MasterGroup pegGroup = MasterGroup.create(expressionGroup.groupPath(), "PEG_MEMBER_SPEC",
                pegMemberSpecLabel);
        pegGroup.register(catalog);
        values.put(MasterField.create(pegGroup.fieldPath(), "PEG_MEMBER_TYPE", pegMemberTypeLabel),
                expression.getPegMemberType());
        values.put(MasterField.create(pegGroup.fieldPath(), "PEG_MEMBER_LABEL", pegMemberLabelLabel),
                expression.getPegMember());
        MasterGroup criteriaGroup = MasterGroup.create(expressionGroup.groupPath(), "MEMBER_CRITERIA",
                memberCriteriaLabel);
        criteriaGroup.register(catalog);
        values.put(MasterField.create(criteriaGroup.fieldPath(), "EXPRESSION", expressionLabel),
                expression.getCriteria());
    }

    /**
     * Writes the expression under the row of its member list, with the same groups and fields as
     * writeMaster: one child node holding the expansion method spec, the peg member spec and the
     * member criteria. dest decides whether the pre or the post values are written; both go into
     * the same nodes.
     */
    public static void registerMasterNodes(ObjectNode row, Operation actionType, MemberListExpression expression,
            AttributeSetter dest) {
        // obtainChild reuses a node of the same type, so a second call (for example, for the post
        // values after the pre values) writes into the nodes the first call made instead of adding
        // duplicates.
        ObjectNode expressionNode = obtainChild(row, actionType, "MEMBER_LIST_EXPRESSION", memberListLabel);
        ObjectNode expansionNode = obtainChild(expressionNode, actionType, "EXPANSION_METHOD_SPEC", expansionSpecLabel);
        dest.apply(Attribute.obtainByLabel(expansionNode.getProperties(), "EXPANSION_METHOD", expansionMethodLabel),
                expression.getExpansionMethod());
        dest.apply(Attribute.obtainByLabel(expansionNode.getProperties(), "INCLUDE_PEG", includePegLabel),
                expression.isIncludePeg());
        dest.apply(Attribute.obtainByLabel(expansionNode.getProperties(), "PARENT_FIRST", parentFirstLabel),
                expression.isParentFirst());
        ObjectNode pegNode = obtainChild(expressionNode, actionType, "PEG_MEMBER_SPEC", pegMemberSpecLabel);
        dest.apply(Attribute.obtainByLabel(pegNode.getProperties(), "PEG_MEMBER_TYPE", pegMemberTypeLabel),
                expression.getPegMemberType());
        dest.apply(Attribute.obtainByLabel(pegNode.getProperties(), "PEG_MEMBER_LABEL", pegMemberLabelLabel),
                expression.getPegMember());
        ObjectNode criteriaNode = obtainChild(expressionNode, actionType, "MEMBER_CRITERIA", memberCriteriaLabel);
        dest.apply(Attribute.obtainByLabel(criteriaNode.getProperties(), "EXPRESSION", expressionLabel),
                expression.getCriteria());
    }

    /** The child node of the type; a new one when the parent has none yet. */
    private static ObjectNode obtainChild(ObjectNode parent, Operation actionType, String type,
            LocalizedString typeName) {
        // The first child with a matching type wins. An existing child keeps its own action type,
        // because actionType is applied only to a newly created child.
        for (ObjectNode child : parent.getChildren()) {
            if (type.equals(child.getType())) {
                return child;
            }
        }
        ObjectNode child = parent.getChildren().addNew();
        child.setType(type);
        child.setTypeName(typeName);
        child.setActionType(actionType);
        return child;
    }

    /**
     * The method is set first, so the flag setters below are checked against NONE_EXPANSION. Each
     * of them only sticks if that method offers the option; otherwise the method's default, set by
     * setExpansionMethod, remains.
     */
    public MemberListExpression() {
        setExpansionMethod(ExpansionMethod.NONE_EXPANSION);
        setPegMemberType(PegMemberType.POV);
        setIncludePeg(true);
        setParentFirst(false);
    }

    @Description("ja;起点メンバ指定方法;en;Peg member type")
    @Editable
    public PegMemberType getPegMemberType() {
        return pegMemberType;
    }

    public void setPegMemberType(PegMemberType memberType) {
        this.pegMemberType = memberType;
    }

    /**
     * True only for a non-null type that requires a peg member. Both peg rules return no messages
     * when this is false.
     */
    public boolean isPegMemberTypeSet() {
        return pegMemberType != null && pegMemberType.requiresPegMember();
    }

    /**
     * A context-dependent peg type matches every dimension. Otherwise, null criteria never match,
     * and blank criteria become TextExpression2.TRUE before the dialect check.
     */
    public boolean matchesDimension(Dimension2 dimension) {
        if (pegMemberType != null && pegMemberType.isContextDependent()) {
            return true;
        }
        if (getCriteria() == null) {
            return false;
        }
        MemberCriteriaDialect dialect
                = MemberCriteriaDialect.forCriteria(dimension.label(), dimension.getOptions());
        return criteriaExpression().matches(dialect);
    }

    /**
     * With null criteria, the result holds at most the text source label added for a
     * context-dependent peg type.
     */
    public DimensionDependencies collectDependencies(ExpansionContext filter) {
        DimensionDependencies deps = new DimensionDependencies();
        if (pegMemberType != null && pegMemberType.isContextDependent()) {
            deps.addLabel(filter.getTextSource().label());
        }
        if (getCriteria() == null) {
            // Nothing can depend on an empty expression!
            return deps;
        }
        MemberCriteriaDialect dialect
                = MemberCriteriaDialect.forCriteria(filter.getTextSource().label(), filter.getDimensionSet());
        criteriaExpression().apply(dialect, LabelFilterExpression.create(filter), deps);
        return deps;
    }

    @Description("ja;起点メンバ;en;Peg member")
    @Editable(enabled = false)
    public Label getPegMember() {
        return pegMember;
    }

    public void setPegMember(Label dimensionLabel) {
        this.pegMember = dimensionLabel;
    }

    @Description("ja;展開方法指定;en;Expansion method")
    @Editable
    public ExpansionMethod getExpansionMethod() {
        return expansionMethod;
    }

    /**
     * A null method is stored and the flags are left as they are. For any option the method does
     * not offer, the flag is overwritten with the method's default, discarding the earlier value.
     */
    public void setExpansionMethod(ExpansionMethod expansionMethod) {
        this.expansionMethod = expansionMethod;
        if (null == expansionMethod) {
            return;
        }
        // Set the defaults.
        if (!expansionMethod.hasIncludePegOption()) {
            this.includePeg = expansionMethod.isIncludePegDefault();
        }
        if (!expansionMethod.hasParentFirstOption()) {
            this.parentFirst = expansionMethod.isParentFirstDefault();
        }
    }

    /**
     * True when the method offers the include-peg option. setIncludePeg relies on this to accept a
     * value.
     */
    public boolean hasExpansionMethod() {
        return null != expansionMethod && expansionMethod.hasIncludePegOption();
    }

    public boolean isIncludePeg() {
        return includePeg;
    }

    /**
     * The call is ignored when there is no method or the method lacks the option, so the flag
     * keeps the method's default.
     */
    public void setIncludePeg(boolean includePeg) {
        if (!hasExpansionMethod()) {
            return;
        }
        this.includePeg = includePeg;
    }

    public boolean hasParentFirstOption() {
        return null != expansionMethod && expansionMethod.hasParentFirstOption();
    }

    public boolean isParentFirst() {
        return parentFirst;
    }

    /**
     * The call is ignored unless the method offers the parent-first option.
     */
    public void setParentFirst(boolean parentFirst) {
        if (!hasParentFirstOption()) {
            return;
        }
        this.parentFirst = parentFirst;
    }

    /**
     * Returns null only for null criteria, which is why callers test getCriteria() first.
     * Whitespace-only text selects every member through TextExpression2.TRUE.
     */
    private TextExpression2 criteriaExpression() {
        if (memberCriteria == null) {
            return null;
        }
        if (memberCriteria.trim().length() == 0) {
            return TextExpression2.TRUE;
        }
        return TextExpression2.of(memberCriteria);
    }

    @Description("ja;メンバ選択基準;en;Member selection criteria")
    @Editable(enabled = false)
    public String getCriteria() {
        return memberCriteria;
    }

    public void setCriteria(String criteria) {
        this.memberCriteria = criteria;
    }

    /**
     * The method is copied first, so its defaults land before the source's flags are applied. A
     * flag the new method does not offer stays at that default rather than taking the source's
     * value.
     */
    public void copyFrom(MemberListExpression src) {
        setExpansionMethod(src.getExpansionMethod());
        setIncludePeg(src.isIncludePeg());
        setParentFirst(src.isParentFirst());
        setPegMember(src.getPegMember());
        setPegMemberType(src.getPegMemberType());
        setCriteria(src.getCriteria());
    }

    /** The include-peg flag, as the expansion editor's first toggle shows it. */
    @Override
    public boolean isEnabled() {
        return isIncludePeg();
    }

    @Override
    public void setEnabled(boolean enabled) {
        setIncludePeg(enabled);
    }

    /** The parent-first flag, as the expansion editor's second toggle shows it. */
    @Override
    public boolean isOptional() {
        return isParentFirst();
    }

    @Override
    public void setOptional(boolean optional) {
        setParentFirst(optional);
    }

    @Override
    public boolean isOptionEnabled() {
        return hasParentFirstOption();
    }

    @Override
    public ExpansionMethod getExpressionType() {
        return getExpansionMethod();
    }

    @Override
    public void setExpressionType(ExpansionMethod method) {
        setExpansionMethod(method);
    }

    @Override
    public PegMemberType getUnitType() {
        return getPegMemberType();
    }

    @Override
    public void setUnitType(PegMemberType type) {
        setPegMemberType(type);
    }

    @Override
    public boolean isUnitSet() {
        return isPegMemberTypeSet();
    }

    /** The peg member, as content kept by its label. */
    @Override
    public Content getSelection() {
        return MemberLookup.forMember(pegMember);
    }

    @Override
    public void setSelection(Content selection) {
        setPegMember(selection == null ? null : selection.label());
    }

    /** The member criteria. */
    @Override
    public String getLabel() {
        return getCriteria();
    }

    @Override
    public void setLabel(String label) {
        setCriteria(label);
    }

    /** A peg member type that needs a peg member has one (message 003 otherwise). */
    @Override
    public List<Issue> validate(ValidationContext context) {
        return new ArrayList<Issue>(Arrays.asList(pegMemberTypeRule.validate(this, context)));
    }

    /** A copy that later edits of this expression leave unchanged. */
    @Override
    public MemberListExpression snapshot() {
        // The copy is rebuilt through copyFrom, so its flags follow the same option rules as the
        // setters.
        MemberListExpression copy = new MemberListExpression();
        copy.copyFrom(this);
        return copy;
    }

    /**
     * Converts by way of the XML text written by toXml.
     */
    public MemberListExpression2 toXmlNode() {
        return MemberListExpression2.of(toXml());
    }

    /** Whether the pegs are the member that the point of view gives. */
    @Override
    public boolean requiresPov(DimensionInfo dimension) {
        return pegMemberType != null && pegMemberType.isContextDependent();
    }

    /** Lists the scope's members by this expression, as a form's member list does. */
    @Override
    public com.misalia.app.common.model.member.MemberList build(DimensionInfo dimension, MemberScope scope,
            PointOfView pov, PovMember participant, MemberOption option) {
        // Builds the list from the XML node form of this expression, not from the fields directly.
        return toXmlNode().build(dimension, scope, pov, participant, option);
    }

    /**
     * Returns messages rather than members: the messages of all three validation rules, plus the
     * criteria errors when criteria are set. With null criteria, only the rule messages come back.
     * The list is unmodifiable.
     */
    public List<Message> expandMembers(ExpansionContext filter) {
        List<Message> errors = new ArrayList<Message>();
        errors.addAll(validationRules.validate(this, filter));
        if (getCriteria() == null) {
            return Collections.unmodifiableList(errors);
        }
        errors.addAll(criteriaExpression().collectErrors(
                  MemberCriteriaDialect.forCriteria(filter.getTextSource().label(), filter.getDimensionSet()),
                  LabelFilterExpression.create(filter)));
        return Collections.unmodifiableList(errors);
    }

    /**
     * Expands the members starting from the peg members and filtered by the
     * member criteria.
     */
    MemberList expandWithPeg(Dimension2 dimension, DimensionResolver dimensions,
            LabelList consMembers, Label cons, LabelList povLabels,
            Expression aggregationExpr) {
        if (null == getExpansionMethod()) {
            throw new IllegalStateException("Expansion method must not be null!");
        }
        if (null == getPegMemberType()) {
            throw new IllegalStateException("Peg member type must not be null!");
        }
        if (null == dimension) {
            throw new IllegalStateException("Dimension must not be null!");
        }
        if (null == dimensions) {
            throw new IllegalStateException("Dimensions must not be null!");
        }
        // povLabels goes only into the filter, while consMembers is what collectMembers hands to
        // findPegs.
        LabelFilterExpression filter = LabelFilterExpression.create(dimension,
                new LedgerExpressionContext(dimensions, dimension),
                consMembers, cons, povLabels, dimension.getOptions().isSummable());
        // consMembers is the point of view (createMemberList's pov), where a POV list finds its peg.
        return collectMembers(memberCriteria, filter, dimension, consMembers, aggregationExpr);
    }

    /**
     * Combines the stored criteria with the extra criteria. For example, "A" and "B" give "(A) AND
     * (B)", and the parentheses keep each part's operators grouped. A null or empty stored text
     * with "B" gives "B". "A" with a null or empty extra gives "A". Both absent give the empty
     * string.
     */
    MemberList expandWithCriteria(Dimension2 dimension,
            DimensionResolver dimensions,
            LabelList povLabels,
            String criteria,
            AbstractDimensionExpression filter,
            Expression aggregationExpr) {
        if (null == getExpansionMethod()) {
            throw new IllegalStateException("Expansion method must not be null!");
        }
        if (null == getPegMemberType()) {
            throw new IllegalStateException("Peg member type must not be null!");
        }
        if (null == dimension) {
            throw new IllegalStateException("Dimension must not be null!");
        }
        if (null == dimensions) {
            throw new IllegalStateException("Dimensions must not be null!");
        }
        if (null == filter) {
            throw new IllegalStateException("Context must not be null!");
        }
        StringBuilder stringBuilder = new StringBuilder();
        if (memberCriteria != null) {
            stringBuilder.append(memberCriteria);
        }
        if (criteria != null && criteria.length() > 0) {
            if (stringBuilder.length() > 0) {
                stringBuilder = new StringBuilder("(" + stringBuilder.toString() + ") AND (" + criteria + ")");
            } else {
                stringBuilder = new StringBuilder(criteria);
            }
        }
        return collectMembers(stringBuilder.toString(), filter, dimension, povLabels, aggregationExpr);
    }

    private MemberList collectMembers(String criteria, AbstractDimensionExpression filter,
            Dimension2 dimension,
            LabelList povLabels,
            Expression aggregationExpr) {
        // The local memberCriteria here is the buffer, not the field. It is built once from the
        // combined criteria string and reused for every peg.
        ExpansionBuffer memberCriteria = getExpansionMethod().createBuffer(MemberCriteriaDialect.forCriteria(
                dimension.label(), dimension.getOptions()), parentFirst, includePeg, criteria,
                filter);
        int order = 0;
        List<MemberListItem> items = new ArrayList<MemberListItem>();
        // order runs on across pegs. If the first peg yields three items they get positions 0 to
        // 2, and the next peg's items start at 3.
        for (Member peg : getPegMemberType().findPegs(dimension, getPegMember(),
                povLabels, aggregationExpr)) {
            peg.accept(memberCriteria);
            for (MemberListItem item : memberCriteria.getMembers()) {
                item.setPosition(order++);
                items.add(item);
            }
            // Clearing after each peg keeps one peg's items from being collected again with the
            // next.
            memberCriteria.clear();
        }
        return new MemberList(dimension, items);
    }

    /**
     * Builds a tree from every peg without any member criteria. Unlike the list expansions, it
     * does not check dimension for null.
     */
    MemberTreeNode buildMemberTree(Dimension2 dimension,
            Expression aggregationExpr) {
        if (null == getExpansionMethod()) {
            throw new IllegalStateException("Expansion method must not be null!");
        }
        if (null == getPegMemberType()) {
            throw new IllegalStateException("Peg member type must not be null!");
        }
        MemberTreeVisitor visitor = new MemberTreeVisitor(dimension, getExpansionMethod());
        // No pov labels are passed here, unlike collectMembers.
        for (Member peg : getPegMemberType().findPegs(dimension, getPegMember(),
                null, aggregationExpr)) {
            peg.accept(visitor);
        }
        return visitor.finish();
    }

    public String toXml() {
        StringBuilder buffer = new StringBuilder();
        appendXml(buffer);
        return buffer.toString();
    }

    /**
     * Writes peg-member, then expansion-method, then member-criteria inside
     * member-list-expression. fromXml parses this layout back.
     */
    public void appendXml(StringBuilder buffer) {
        ArrayUtil.checkNotNull(buffer, ownerClass, "appendXml", "buffer");
        buffer.append("<member-list-expression>");
        buffer.append("<peg-member");
        XmlWriter.appendAttribute(buffer, "type", pegMemberType);
        XmlWriter.appendAttribute(buffer, "label", pegMember);
        buffer.append("/>");
        buffer.append("<expansion-method");
        XmlWriter.appendAttribute(buffer, "method", expansionMethod);
        // The Appendable cast selects the appendAttribute overload for these boolean values.
        XmlWriter.appendAttribute((Appendable) buffer, "include-peg", includePeg);
        XmlWriter.appendAttribute((Appendable) buffer, "parent-first", parentFirst);
        buffer.append("/>");
        XmlWriter.appendElement(buffer, "member-criteria", getCriteria());
        buffer.append("</member-list-expression>");
    }

    /**
     * Parses XML such as that written by appendXml. Any exception is printed with the input to
     * standard output and rethrown as IllegalArgumentException with the original as its cause.
     */
    static MemberListExpression fromXml(String xml) {
        ArrayUtil.checkNotNull(xml, ownerClass, "getInstance", "xml");
        try {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            // Document type declarations are refused, so no external entities get resolved.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            SAXParser parser = factory.newSAXParser();
            XMLReader reader = parser.getXMLReader();
            // SAX events go to doc, which forwards them to the handler set next, so setHandler
            // must run before parse. The expression is read from that handler afterwards.
            ExpressionDocumentHandler doc = new ExpressionDocumentHandler();
            reader.setContentHandler(doc);
            ExpressionXmlHandler2 node = new ExpressionXmlHandler2(doc);
            doc.setHandler(node);
            reader.parse(new InputSource(new StringReader(xml)));
            return node.getBuilder();
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
            System.out.println(xml);
            throw new IllegalArgumentException(ex.getMessage(), ex);
        }
    }
}
