/*
 * Holds one validation rule of a document: a localized name, a level, an applied-on-save flag, the
 * rule expression text, and a localized message wrapped in a TextMapExpression. appendXml writes a
 * validation-spec element, and toString returns that same XML. toModel puts the level, the flag,
 * the parsed rule and the message holder into a ResolvedRange. collectItems gathers annotation
 * messages, rule errors and message element errors, but only when the level is not NONE.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.app.common.textexp.TextMapExpression;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.BaseLocalizedText;
import com.misalia.basis.message.Message;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Persistent;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.List;

@Description(value = "ja;\u30d0\u30ea\u30c7\u30fc\u30b7\u30e7\u30f3\u4ed5\u69d8;en;validation specification")
public final class ValidationSpec implements com.misalia.app.common.spec.ValidationRule {
	private static final Class ownerClass;
	private static final LocalizedName logger;

	static {
		ownerClass = ValidationSpec.class;
		logger = new LocalizedName(ownerClass);
	}

	private static final Annotation descriptor;
	private static final AnnotationSet descriptorSet;

	static {
		descriptor = AnnotationFactory.forClass(ownerClass);
		descriptorSet = new AnnotationSet(new Annotation[] { descriptor });
	}

	/**
	 * Never null, because both the setter and the constructor pass the value through
	 * LocalizedString.nonNull.
	 */
	private LocalizedString ruleName = LocalizedString.EMPTY;
	/**
	 * Defaults to ERROR, so a new spec takes part in collectItems until its level is set to NONE.
	 */
	private ValidationLevel level = ValidationLevel.ERROR;
	/**
	 * Written to XML as an attribute only when true, so the default false leaves it out.
	 */
	private boolean appliedOnSave = false;
	private String rule;
	/**
	 * Starts by wrapping null text. setMessage replaces the whole wrapper instead of changing it.
	 */
	private TextMapExpression messageHolder = new TextMapExpression(null);

	@Description(value = "ja;\u30eb\u30fc\u30eb\u540d;en;rule name")
	public LocalizedString getRuleName() {
		return ruleName;
	}

	/**
	 * @param ruleName ルール名
	 */
	public void setRuleName(LocalizedString ruleName) {
		this.ruleName = LocalizedString.nonNull(ruleName);
	}

	@Description(value = "ja;\u30d0\u30ea\u30c7\u30fc\u30b7\u30e7\u30f3\u30ec\u30d9\u30eb;en;validation level")
	@Persistent
	public ValidationLevel getLevel() {
		return level;
	}

	public void setLevel(ValidationLevel level) {
		this.level = level;
	}

	@Description(value = "ja;\u4fdd\u5b58\u6642\u9069\u7528;en;Applied on Saving")
	public boolean isAppliedOnSave() {
		return appliedOnSave;
	}

	public void setAppliedOnSave(boolean appliedOnSave) {
		this.appliedOnSave = appliedOnSave;
	}

	@Description(value = "ja;\u30d0\u30ea\u30c7\u30fc\u30b7\u30e7\u30f3\u30eb\u30fc\u30eb;en;validation rule")
	@Persistent
	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		// Stored as given. The rule text reaches TextExpression2.of with no blank check.
		this.rule = rule;
	}

	@Description(value = "ja;\u30e1\u30c3\u30bb\u30fc\u30b8;en;message")
	@Persistent
	public BaseLocalizedText getMessage() {
		return messageHolder.getSource();
	}

	/**
	 * @param message テキスト値
	 */
	public void setMessage(BaseLocalizedText message) {
		// A new wrapper is built each time, so getMessage, appendXml and toModel all see this text
		// from now on.
		messageHolder = new TextMapExpression(message);
	}

	public final String toXmlString() {
		StringBuilder buffer = new StringBuilder();
		appendXml(buffer);
		return buffer.toString();
	}

	@Override
	public final String toString() {
		// Printing a spec therefore shows its full validation-spec XML.
		return toXmlString();
	}

	public void appendXml(StringBuilder buffer) {
		ArrayUtil.checkNotNull(buffer, ownerClass, "appendXml", "buffer");

		buffer.append("<validation-spec");
		XmlWriter.appendAttribute(buffer, "level", level);
		if (appliedOnSave) {
			XmlWriter.appendAttribute((Appendable) buffer, "applied-on-save", appliedOnSave);
		}
		buffer.append(">");
		// ruleName is never null, so the name element is always written, even when the name is
		// empty.
		if (ruleName != null) {
			buffer.append("<name>");
			ruleName.appendXml(buffer);
			buffer.append("</name>");
		}
		XmlWriter.appendElement(buffer, "validation-rule", rule);
		buffer.append("<message>");
		messageHolder.getSource().appendXml(buffer);
		buffer.append("</message>");
		buffer.append("</validation-spec>");
	}

	ValidationSpec() {
		// Starts with an empty rule name, ERROR level, and applied-on-save off.
		this(LocalizedString.EMPTY);
	}

	/**
	 * @param ruleName ルール名
	 */
	ValidationSpec(LocalizedString ruleName) {
		this.ruleName = LocalizedString.nonNull(ruleName);
	}

	ResolvedRange toModel() {
		return new ResolvedRange(level, appliedOnSave, buildRuleExpression(), messageHolder);
	}

	void collectItems(ExpressionContext exprCtx, EvalEnvironment evalEnv, List<Message> items) {
		// Level NONE turns the rule off completely. Not even the annotation checks are reported.
		if (ValidationLevel.NONE.equals(level)) {
			return;
		}

		items.addAll(descriptorSet.validate(this, null));
		// Unlike the drill-down condition, the rule is passed to TextExpression2.of even when null
		// or blank.
		items.addAll(buildRuleExpression().collectErrors(exprCtx, evalEnv));
		items.addAll(messageHolder.collectElements(exprCtx, evalEnv));
	}

	private TextExpression2 buildRuleExpression() {
		return TextExpression2.of(rule);
	}
}
