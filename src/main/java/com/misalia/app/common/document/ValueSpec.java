/*
 * Describes where a cell value comes from and how it is shown: a ledger label and member
 * selection, an optional formula, protected and reflect-calc flags, a number format, a sign type,
 * and a markup-output flag. The setters keep the flags consistent. Reflect-calc can only be set
 * while a formula exists, and setting it true clears protected. Protected cannot change while
 * reflect-calc is on, and clearing the formula clears reflect-calc. appendXml writes a value-spec
 * element, toExpression parses the normalized formula, and collectItems gathers annotation,
 * source-reference and formula errors.
 */
package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.app.common.ledger.LabelSelector;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.app.common.memberset.SortedTuple;
import com.misalia.app.common.textexp.ExpressionContext;
import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.label.Label;
import com.misalia.basis.message.Message;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.meta.Persistent;
import com.misalia.basis.number.NumberFormat;
import com.misalia.basis.number.NumberFormats;
import com.misalia.basis.util.lang.Charsets;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.List;

@Description(value = "ja;\u5024\u8868\u793a/\u7de8\u96c6\u4ed5\u69d8;en;value specification")
public final class ValueSpec implements com.misalia.app.common.spec.WatermarkSpec {
	static final NumberFormat defaultFormat = NumberFormats.DEFAULT;
	private static final Class ownerClass;
	private static final LocalizedName logger;

	static {
		ownerClass = ValueSpec.class;
		logger = new LocalizedName(ownerClass);
	}

	private static final Annotation descriptor;
	private static final AnnotationSet descriptorSet;

	static {
		descriptor = AnnotationFactory.forClass(ownerClass);
		descriptorSet = new AnnotationSet(new Annotation[] { descriptor });
	}

	/**
	 * getSourceRef returns this same instance, so changes made through it show up in appendXml and
	 * collectItems.
	 */
	private final LabelSelector sourceRef = new LabelSelector();
	private String formula;
	private boolean protectedValue;
	private boolean reflectCalc;
	private NumberFormat format;
	private DocumentContext2 signType;
	private boolean formatWithMarkup;

	ValueSpec() {
		// empty
	}

	/**
	 * @param sourceLedgerLabel   元帳ラベル
	 * @param sourceMemberTuple   元帳メンバータプル
	 * @param formula             計算式
	 * @param protectedValue      保護値
	 * @param reflectCalc         計算反映
	 * @param formatTextWithMarkup 書式付テキストとして出力
	 */
	ValueSpec(String sourceLedgerLabel, LabelList sourceMemberTuple, String formula, String protectedValue,
			String reflectCalc, String formatTextWithMarkup) {
		// Parses the text values of the XML elements. Null gives false, and the text is trimmed
		// before Boolean.parseBoolean, so " true " gives true.
		getSourceRef().setLabel(Label.of(sourceLedgerLabel));
		getSourceRef().setSelection(sourceMemberTuple);
		// The formula is set before the flags, because setReflectCalc ignores calls while there is
		// no formula.
		setFormula(Charsets.normalize(formula));
		setProtected(protectedValue != null && Boolean.parseBoolean(protectedValue.trim()));
		// Runs after setProtected, so a true reflect-calc clears protected again. With a formula
		// and both texts "true", the result is protected false and reflect-calc true.
		setReflectCalc(reflectCalc != null && Boolean.parseBoolean(reflectCalc.trim()));
		setFormatWithMarkup(formatTextWithMarkup != null && Boolean.parseBoolean(formatTextWithMarkup.trim()));
	}

	/**
	 * @return 選択式 ソース参照定義
	 */
	public LabelSelector getSourceRef() {
		return sourceRef;
	}

	/**
	 * @return 計算式を返します。
	 */
	public String getFormula() {
		// The stored text is normalized on each read, while getRawFormula returns it unchanged.
		return Charsets.normalize(formula);
	}

	/**
	 * @return 計算式をそのまま返します。
	 */
	public String getRawFormula() {
		return formula;
	}

	/**
	 * @param formula 計算式
	 */
	public void setFormula(String formula) {
		if (formula == null || formula.trim().length() == 0) {
			// Reflect-calc is cleared while hasFormula still sees the old formula, because
			// setReflectCalc returns early once the formula is null.
			setReflectCalc(false);
			// Blank text such as "   " is stored as null, so hasFormula turns false.
			this.formula = null;
		} else {
			this.formula = formula;
		}
	}

	public boolean isProtected() {
		return protectedValue;
	}

	public boolean isCalculated() {
		return !reflectCalc;
	}

	/**
	 * @param protectedValue 保護フラグ
	 */
	public void setProtected(boolean protectedValue) {
		// While reflect-calc is on, protected stays false, and this call is ignored.
		if (reflectCalc) {
			return;
		}
		this.protectedValue = protectedValue;
	}

	public boolean hasFormula() {
		return formula != null;
	}

	public boolean isReflectCalc() {
		return reflectCalc;
	}

	/**
	 * @param reflectCalc 計算反映
	 */
	public void setReflectCalc(boolean reflectCalc) {
		// Without a formula the call is ignored. Reflect-calc therefore cannot be turned on before
		// a formula is set.
		if (!hasFormula()) {
			return;
		}
		if (reflectCalc) {
			// Protected is cleared before the flag is set, because setProtected ignores calls once
			// reflectCalc is true.
			setProtected(false);
		}
		this.reflectCalc = reflectCalc;
	}

	/**
	 * @param format 数値フォーマット
	 */
	public void setFormat(NumberFormat format) {
		this.format = format;
	}

	@Description(value = "ja;\u66f8\u5f0f;en;format")
	@Persistent(value = false)
	public com.misalia.basis.format.FormatSpec getFormat() {
		// Held as a FormatSpec from the first read on, so each read gives the same instance.
		format = com.misalia.basis.format.FormatSpec.of(format);
		return (com.misalia.basis.format.FormatSpec) format;
	}

	@Description(value = "ja;\u7b26\u53f7\u8868\u793a\u30bf\u30a4\u30d7;en;sign type")
	@Persistent(value = false)
	public DocumentContext2 getSignType() {
		return signType;
	}

	/**
	 * @param signType 符号表示タイプ
	 */
	public void setSignType(DocumentContext2 signType) {
		this.signType = signType;
	}

	public final String toXmlString() {
		StringBuilder buffer = new StringBuilder();
		appendXml(buffer);
		return buffer.toString();
	}

	@Override
	public final String toString() {
		return toXmlString();
	}

	public void appendXml(StringBuilder buffer) {
		ArrayUtil.checkNotNull(buffer, ownerClass, "appendXml", "buffer");

		buffer.append("<value-spec>");
		XmlWriter.appendElement(buffer, "source-ledger-label", sourceRef.getLabel());
		XmlWriter.appendElement(buffer, "source-member-tuple", SortedTuple.formatTuple(sourceRef.getSelection()));
		XmlWriter.appendElement(buffer, "formula", hasFormula() ? getFormula() : null);
		XmlWriter.appendElement(buffer, "protected", protectedValue);
		XmlWriter.appendElement(buffer, "reflect-calc", reflectCalc);
		// The format writes its own element, and nothing is written while it is null.
		if (format != null) {
			format.appendXml(buffer);
		}
		XmlWriter.appendElement(buffer, "sign-type", signType);
		// Written only when true, so the default false leaves the element out.
		if (formatWithMarkup) {
			// Written only when true, so the default false leaves the element out.
			XmlWriter.appendElement(buffer, "format-text-with-markup", formatWithMarkup);
		}
		buffer.append("</value-spec>");
	}

	TextExpression2 toExpression() {
		// Null when there is no formula, so collectItems skips the formula checks.
		if (getFormula() == null) {
			return null;
		}
		return TextExpression2.of(getFormula());
	}

	void collectItems(ExpressionContext exprCtx, EvalEnvironment evalEnv, LedgerRegistry ledgers,
			List<Message> items) {
		items.addAll(descriptorSet.validate(this, null));
		// Checks the ledger label and member selection against the given ledger registry and
		// appends any messages.
		sourceRef.collectItems(ledgers, items);
		// 計算式
		TextExpression2 expression = toExpression();
		if (expression != null) {
			items.addAll(expression.collectErrors(exprCtx, evalEnv));
		}
	}

	/**
	 * @param formatWithMarkup 書式付テキストとして出力
	 */
	public void setFormatWithMarkup(boolean formatWithMarkup) {
		this.formatWithMarkup = formatWithMarkup;
	}

	/**
	 * @return 書式付テキストとして出力
	 */
	public boolean isFormatWithMarkup() {
		return formatWithMarkup;
	}
}
