/*
 * Holds the rule data for one cell: the column and row specs it sits at, a value spec, an
 * ArbitrationRule of attributes, a pool of validation rules and extra blocks. appendXml writes
 * them into one cell-spec element, and toString returns that XML. resolve runs the collection step
 * of each part with the same context, resolver, registry and message list, so problems from every
 * part end up in one list. The rules pool is built with an ErrorRuleFactory bound to this
 * instance.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.util.collection.OwnerRef;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.List;

public final class CellSpec implements FormSection, com.misalia.app.common.config.DimensionsConfig,
		com.misalia.app.common.model.CellSpec {

    private static final Class selfClass = CellSpec.class;
    private static final LocalizedName logger = new LocalizedName(selfClass);

    /**
     * Base name for new rules; ErrorRuleFactory appends an ordinal such as "(3)" to it.
     */
    static final LocalizedString DEFAULT_LABEL = LocalizedString
            .parse("ja;\u30eb\u30fc\u30eb;en;Rule");

    private final ValueSpec povSpec;
    private final EditableColumnRowSpec columnRule;
    private final EditableColumnRowSpec rowRule;
    private final ArbitrationRule attributes = new ArbitrationRule();

    /**
     * Package-visible so ErrorRuleFactory can read the current rule count when it names a new
     * rule.
     */
    final OwnerRef<ValidationSpec> rules;
    /**
     * Not final: the second constructor replaces this empty list with the one it is given.
     */
    private BlockList extras = new BlockList();

    public final EditableColumnRowSpec getColumnRule() {
        return this.columnRule;
    }

    public final EditableColumnRowSpec getRowRule() {
        return this.rowRule;
    }

    public final ValueSpec getPovSpec() {
        return this.povSpec;
    }

    public Pool<ValidationSpec> getRules() {
        return rules;
    }

    public final BlockList getExtras() {
        return this.extras;
    }

    public final ArbitrationRule getAttributes() {
        return this.attributes;
    }

    public final String toXmlString() {
        StringBuilder sb = new StringBuilder();
        appendXml(sb);
        return sb.toString();
    }

    @Override
    public final String toString() {
        return toXmlString();
    }

    public void appendXml(final StringBuilder builder) {
        // A null builder is rejected before anything is appended.
        ArrayUtil.checkNotNull(builder, selfClass, "appendXml", "buffer");
        builder.append("<cell-spec");
        // The cast selects the Appendable overload of appendAttribute. The attribute values are
        // the levels of the column and row specs, e.g. levels 2 and 5 give column-id 2 and row-id
        // 5.
        XmlWriter.appendAttribute((Appendable) builder, "column-id", this.columnRule.getLevel());
        XmlWriter.appendAttribute((Appendable) builder, "row-id", this.rowRule.getLevel());
        builder.append(">");
        this.povSpec.appendXml(builder);
        this.attributes.appendXml(builder);
        // Rules are written in pool order, after the value spec and the attributes and before the
        // extras.
        for (final ValidationSpec item : this.rules) {
            item.appendXml(builder);
        }
        this.extras.appendBlocks(builder);
        builder.append("</cell-spec>");
    }

    CellSpec(EditableColumnRowSpec columnRule,
            EditableColumnRowSpec rowRule) {
        // The factory is handed this instance before any field is set; it reads rules only when it
        // creates a rule.
        ErrorRuleFactory factory = new ErrorRuleFactory(this);
        this.rules = new OwnerRef<>(factory, factory);
        this.columnRule = columnRule;
        this.rowRule = rowRule;
        // This constructor starts with a new ValueSpec, an empty rule pool and the empty BlockList
        // from the field initialiser.
        this.povSpec = new ValueSpec();
    }

    CellSpec(
            EditableColumnRowSpec columnRule,
            EditableColumnRowSpec rowRule,
            ValueSpec povSpec,
            List<ValidationSpec> rules,
            BlockList extras) {
        ErrorRuleFactory factory = new ErrorRuleFactory(this);
        this.rules = new OwnerRef<>(factory, factory);
        this.columnRule = columnRule;
        this.rowRule = rowRule;
        this.povSpec = povSpec;
        // The given rules are not stored. Each one becomes a new pool element that receives its
        // level, applied-on-save flag, name, rule text and message.
        for (final ValidationSpec item : rules) {
            ValidationSpec result = this.rules.addNew();
            result.setLevel(item.getLevel());
            result.setAppliedOnSave(item.isAppliedOnSave());
            result.setRuleName(item.getRuleName());
            result.setRule(item.getRule());
            result.setMessage(item.getMessage());
        }
        this.extras = extras;
    }

    /**
     * Reads the label of the value spec's source reference, not anything from columnRule.
     */
    public final com.misalia.basis.label.Label getColumnId() {
        return this.povSpec.getSourceRef().getLabel();
    }

    final LabelList getPovDimensions() {
        return this.povSpec.getSourceRef().getSelection();
    }

    /**
     * Work runs in a fixed order: the value spec first, then each rule in pool order, then the
     * extra blocks. Messages are appended to the list in that order.
     */
    final void resolve(ExpressionContext textContext,
            EvalEnvironment criteriaResolver,
            LedgerRegistry spec, List<com.misalia.basis.message.Message> messages) {
        this.povSpec.collectItems(textContext, criteriaResolver, spec,
                messages);
        for (final ValidationSpec item : this.rules) {
            item.collectItems(textContext, criteriaResolver, messages);
        }
        this.extras.evaluateBlocks(textContext, criteriaResolver,
                messages);
    }

}
