/*
 * Holds one named member list of a Dimension2: a label, a localized name, a reserved flag and a
 * MemberListExpression that selects members. Each setter reports the change to the owning
 * dimension through fireMemberListChanged, while copyFrom copies without notifying. collectMembers
 * runs the class and label annotations, then expands the expression against a context and returns
 * both sets of messages together. appendXml writes the definition as a member-list-def element.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.label.LocalizedString;

import com.misalia.basis.message.Message;

import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.dimension.expression.MemberListExpression;
import com.misalia.app.common.dimension.expression.MemberListExpression2;
import com.misalia.basis.model.core.Item;
import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.validation.Displayed;

import java.util.ArrayList;
import java.util.List;

@Description("ja;\u30e1\u30f3\u30d0\u30ea\u30b9\u30c8\u5b9a\u7fa9;en;member list definition")
public final class MemberListDefinition implements Item {
    /**
     * MemberListFactory.create uses this constructor; the definition starts with a fresh empty
     * expression and no label or name.
     */
    MemberListDefinition(Dimension2 dimension) {
        expression = new MemberListExpression();
        this.dimension = dimension;
    }

    public void appendXml(Appendable buff) {
        try {
            // Fails fast on a null buffer before anything is written.
            ArrayUtil.checkNotNull(buff, memberListClass, "appendXml", "buffer");
            buff.append((new StringBuilder()).append("<member-list-def").toString());
            XmlWriter.writeAttribute(buff, "label", label());
            XmlWriter.appendAttribute(buff, "reserved", isReserved());
            buff.append(">");
            LocalizedString.writeElement(buff, "name", name);
            // The expression is written as the value of its XML node form, between the name
            // element and the closing tag.
            buff.append(getExpressionTree().getValue());
            buff.append((new StringBuilder()).append("</member-list-def>").toString());
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    @Override
    @Description("ja;\u30e9\u30d9\u30eb;en;Label")
    @Displayed
    public Label label() {
        return label;
    }

    public void setLabel(Label l) {
        label = l;
        notifyChanged();
    }

    @Override
    @Description("ja;\u540d\u79f0;en;Name")
    @Displayed
    public LocalizedString getName() {
        return name;
    }

    public void setName(LocalizedString s) {
        name = s;
        notifyChanged();
    }

    public boolean isReserved() {
        return reserved;
    }

    public void setReserved(boolean b) {
        reserved = b;
        notifyChanged();
    }

    public MemberListExpression getExpression() {
        return expression;
    }

    @Description("ja;\u30e1\u30f3\u30d0\u30ea\u30b9\u30c8\u5f0f;en;member list expression")
    @Displayed
    public MemberListExpression2 getExpressionTree() {
        return expression.toXmlNode();
    }

    public void setExpressionTree(MemberListExpression2 v) {
        // A null tree resets the expression to a fresh empty one; in either case the existing
        // expression object is kept and overwritten via copyFrom, so whoever holds getExpression
        // sees the new content.
        MemberListExpression f = v == null ? new MemberListExpression() : v.createFactory();
        expression.copyFrom(f);
        notifyChanged();
    }

    public List<Message> collectMembers(ExpansionContext context) {
        List list = new ArrayList();
        // Annotation checks run first, so their messages precede the expansion messages; checkAll
        // gets a null context.
        list.addAll(compositeDescriptor.checkAll(this, null));
        list.addAll(expression.expandMembers(context));
        return list;
    }

    public Dimension2 getDimension() {
        return dimension;
    }

    private void notifyChanged() {

        // A definition with no owning dimension changes without notifying anyone.
        if (null == getDimension()) {
            return;
        }

        getDimension().fireMemberListChanged(this);
    }

    void copyFrom(MemberListDefinition other) {
        label = other.label();
        name = other.getName();
        reserved = other.isReserved();
        // Round-trips through the XML node form and a new factory, so the content is copied into
        // this object's own expression instead of sharing the one held by other.
        expression.copyFrom(other.getExpressionTree().createFactory());
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static final Class memberListClass = MemberListDefinition.class;
    private static final LocalizedName logger;
    private static final Annotation classDescriptor;
    private static final Annotation labelDescriptor;
    private static final AnnotationSet compositeDescriptor;

    static {
        logger = new LocalizedName(memberListClass);
        classDescriptor = AnnotationFactory.forClass(MemberListDefinition.class);
        // The label check is chained to the class descriptor, and both are bundled into
        // compositeDescriptor, which collectMembers runs.
        labelDescriptor = (new MemberListLabelKey()).chainedTo(classDescriptor);
        compositeDescriptor = new AnnotationSet(new Annotation[]{
                classDescriptor, labelDescriptor
        });
    }

    private Label label;
    private LocalizedString name;
    private boolean reserved;
    private MemberListExpression expression;
    private final Dimension2 dimension;
}
