/*
 * Holds a loop's member-criteria formula as trimmed source text, together with the dimension label
 * it is checked against. The text goes to XML as an input-condition element, to a LabelledValue
 * through toSpec, and to an object node's MEMBER_CRITERIA attribute through registerCriteria.
 * evaluateRules records the label and runs the rule set against a ledger registry. buildRules
 * compiles the criteria and collects their errors under a dialect taken from an ExpansionContext.
 */
package com.misalia.app.common.document;

import static com.misalia.basis.util.common.Checks.requireNotNull;
import static com.misalia.basis.util.lang.Charsets.isBlank;
import static com.misalia.basis.util.lang.Charsets.trim;

import com.misalia.app.common.dimension.expression.ExpansionContext;
import com.misalia.app.common.dimension.expression.MemberCriteriaDialect;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.master.Attribute;
import com.misalia.app.common.master.AttributeSetter;
import com.misalia.app.common.master.ObjectNode;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Member criteria expression of a loop.
 */
public final class MemberCriteriaSpec implements com.misalia.app.common.model.TextSpec {

	private static final Class ownClass = MemberCriteriaSpec.class;

	/**
	 * Display name for the member criteria settings
	 */
	private static final LocalizedString displayName = LocalizedString.of(
			new String[][]{{"en", "Member Criteria Expression"}, {"ja", "メンバ選択式"}}
			);
					
	private static final Annotation descriptor = AnnotationFactory.forClass(ownClass);
    private static final Annotation formulaRule = new FormulaRuleEvaluator().build(descriptor);
    private static final AnnotationSet rules = new AnnotationSet(new Annotation[]{descriptor, formulaRule});

    
	/**
	 * Trimmed by setCriteria; null means there are no criteria, and the no-arg constructor leaves
	 * it null.
	 */
	String criteria; // criteria as formula source

	/**
	 * Overwritten by every evaluateRules call, so it holds the label of the latest check.
	 */
	Label dimension;
	
	MemberCriteriaSpec() {
	}

	MemberCriteriaSpec(final String criteria) {
		// Goes through setCriteria so constructed criteria are trimmed too.
		setCriteria(criteria);
	}

	public void setCriteria(final String criteria) {
		this.criteria = trim(criteria);
	}
	
	public String getCriteria() {
		return criteria;
	}
	
	public String toXml() {
		StringBuilder buffer = new StringBuilder();
		appendXml(buffer);
		return buffer.toString();
	}
	
	public void appendXml(StringBuilder buffer) {
		requireNotNull(buffer, ownClass, "appendXml", "buffer");
		
		// Blank or missing criteria write nothing at all, not an empty element.
		if (isBlank(criteria)) {
			return;
		}
		
    	buffer.append("<input-condition>");
    	XmlWriter.appendElement(buffer, "member-criteria", criteria);
    	buffer.append("</input-condition>");
	}
	
	public LabelledValue toSpec() {
		return new LabelledValue(criteria);
	}
	
	/**
	 * Declares the member criteria over the {@link Attribute} of <TT>node</TT>.
	 */
	public static void registerCriteria(final ObjectNode node, final MemberCriteriaSpec criteriaNode, final AttributeSetter setter) {
		// obtainByLabel receives the node's properties, the MEMBER_CRITERIA label and the display
		// name; the setter then receives the criteria text, which may be null.
		final Attribute attribute = Attribute.obtainByLabel(node.getProperties(), "MEMBER_CRITERIA", displayName);
		setter.apply(attribute, criteriaNode.getCriteria());
	}

	/**
	 * Tests validity of configuration.
	 */
	void evaluateRules(LedgerRegistry context, List<Message> list, Label label) {
		// The label is stored first because the rules receive only this spec and the registry.
		dimension = label;
		list.addAll(rules.evaluate(this, context));
	}

	List<Message> buildRules(final ExpansionContext contextForLabel) {
        final List<Message> list = new ArrayList<Message>();
        if (criteria == null) {
        	// Null criteria yield an empty unmodifiable list without compiling anything.
        	return Collections.unmodifiableList(list);
        }
		final TextExpression2 formula = compileCriteria();
        // The dialect is derived from the context's text source label and dimension set, and the
        // compiled formula is checked under it with a LoopSummaryExpression over the same context.
        final MemberCriteriaDialect rule = MemberCriteriaDialect.forCriteria(contextForLabel.getTextSource().label(), contextForLabel.getDimensionSet());
		list.addAll(formula.collectErrors(rule, new LoopSummaryExpression(contextForLabel)));
		return Collections.unmodifiableList(list);
	}
	
	private TextExpression2 compileCriteria() {
		if (criteria == null) {
			return null;
		}
		// Whitespace-only criteria compile to TextExpression2.TRUE instead of being parsed.
		if (criteria.trim().length() == 0) {
			return TextExpression2.TRUE;
		}
		return TextExpression2.of(criteria);
	}

}
