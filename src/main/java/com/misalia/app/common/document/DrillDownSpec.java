/*
 * Holds one drill-down case of a document: an optional custom name, application and form labels,
 * and a condition expression text. When no custom name is stored, the name comes from this spec's
 * position in its sibling pool, so it changes when siblings are reordered. appendXml writes the
 * spec as a drill-down-spec element. toModel builds a BreakKeyPair from the two labels and the
 * parsed condition. collectItems gathers the annotation-driven validation messages and, for a
 * non-blank condition, its expression errors.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Persistent;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.collection.Pool;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.List;

/**
 * ドリルダウン仕様
 */
@Description(value = "ja;\u30c9\u30ea\u30eb\u30c0\u30a6\u30f3\u4ed5\u69d8;en;drill-down specification")
public final class DrillDownSpec implements CaseEntry, com.misalia.app.common.spec.CaseEntry {
	private static final LocalizedString DEFAULT_NAME = LocalizedString.parse("ja;\u30b1\u30fc\u30b9;en;Case");

	private static final Class ownerClass;
	private static final Annotation descriptor;

	static {
		ownerClass = DrillDownSpec.class;
		descriptor = AnnotationFactory.forClass(ownerClass);
	}

	private static final AnnotationSet descriptorSet;

	static {
		descriptorSet = new AnnotationSet(new Annotation[] { descriptor });
	}

	/**
	 * Null whenever the name is empty or equals the computed default, so only a real custom name
	 * is kept and written to XML.
	 */
	private LocalizedString customName = null;

	private final Pool<DrillDownSpec> siblings;

	private Label applicationLabel;
	private Label formLabel;
	private String condition;

	/**
	 * @param siblings コレクション プール
	 */
	DrillDownSpec(Pool<DrillDownSpec> siblings) {
		this.siblings = siblings;
		// Passing null short-circuits before defaultName() is computed, so the pool need not hold
		// this instance yet while it is being built.
		this.setName((LocalizedString) null);
		this.setApplicationLabel((Label) null);
		this.setFormLabel((Label) null);
		this.setCondition((String) null);
	}

	@Description(value = "ja;\u30b1\u30fc\u30b9\u540d;en;case name")
	public LocalizedString getName() {
		if (customName != null) {
			return customName;
		}
		return defaultName();
	}

	/**
	 * @param name ケース名
	 */
	public void setName(LocalizedString name) {
		// A name equal to the current default clears the custom name. For example, the second
		// sibling's default ends in (2), and setting that same text keeps the spec tracking its
		// position.
		if (name == null || name.isEmpty() || name.equals(defaultName())) {
			customName = null;
		} else {
			customName = name;
		}
	}

	private LocalizedString defaultName() {
		// Adding one turns the zero-based pool index into a one-based tag: index 0 gives (1), and
		// index 2 gives (3).
		final String numTag = "(" + (siblings.indexOf(this) + 1) + ")";
		return DEFAULT_NAME.append(numTag);
	}

	@Description(value = "ja;\u30a2\u30d7\u30ea\u30b1\u30fc\u30b7\u30e7\u30f3\u30e9\u30d9\u30eb;en;Application label")
	@Persistent(value = false)
	public Label getApplicationLabel() {
		return this.applicationLabel;
	}

	public void setApplicationLabel(Label applicationLabel) {
		this.applicationLabel = applicationLabel;
	}

	@Description(value = "ja;\u30d5\u30a9\u30fc\u30e0\u30e9\u30d9\u30eb;en;Form label")
	@Persistent(value = false)
	public Label getFormLabel() {
		return this.formLabel;
	}

	public void setFormLabel(Label formLabel) {
		this.formLabel = formLabel;
	}

	@Description(value = "ja;\u30c9\u30ea\u30eb\u30c0\u30a6\u30f3\u6761\u4ef6;en;drill-down condition")
	public String getCondition() {
		return condition;
	}

	/**
	 * @param condition 式タイプ値 条件テキスト
	 */
	public void setCondition(String condition) {
		this.condition = Charsets.clean(condition);
	}

	public String toXmlString() {
		StringBuilder buffer = new StringBuilder();
		appendXml(buffer);
		return buffer.toString();
	}

	public void appendXml(StringBuilder buffer) {
		ArrayUtil.checkNotNull(buffer, ownerClass, "appendXml", "buffer");

		buffer.append("<drill-down-spec>");
		// The enabled element, which DrillDownSpecHandler reads, is always written as true.
		XmlWriter.appendElement(buffer, "enabled", true);
		// The name element is left out while the default name is in effect, so reading the XML
		// back falls back to the positional name.
		if (customName != null) {
			buffer.append("<name>");
			customName.appendXml(buffer);
			buffer.append("</name>");
		}
		XmlWriter.appendElement(buffer, "application", applicationLabel);
		XmlWriter.appendElement(buffer, "form", formLabel);
		XmlWriter.appendElement(buffer, "condition", condition);
		buffer.append("</drill-down-spec>");
	}

	/**
	 * The condition part is null when the condition text is blank.
	 */
	BreakKeyPair toModel() {
		return new BreakKeyPair(applicationLabel, formLabel, buildConditionExpression());
	}

	void collectItems(ExpressionContext exprCtx, EvalEnvironment evalEnv, List<Message> items) {
		// Annotation checks always run, but the condition is parsed only when non-blank, because
		// buildConditionExpression returns null for blank text.
		items.addAll(descriptorSet.validate(this, null));
		if (!Charsets.isBlank(condition)) {
			items.addAll(buildConditionExpression().collectErrors(exprCtx, evalEnv));
		}
	}

	private TextExpression2 buildConditionExpression() {
		if (Charsets.isBlank(condition)) {
			return null;
		}
		return TextExpression2.of(condition);
	}
}
