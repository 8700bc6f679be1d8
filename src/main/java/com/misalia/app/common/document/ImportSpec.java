/*
 * Holds a document's import settings: an enabled flag, the header line count, an optional target
 * ledger, the sign type, a close-warning flag and a SpecBuilder of field options. appendXml writes
 * them as an import-spec element, toSpec builds an ImportContextImpl, and evaluateRules runs the
 * rule set only while the spec is enabled. Five evaluators in that set read the spec together with
 * an ImportContext. Values equal to their defaults are left out of the XML, so a missing element
 * means zero header lines, the DR sign type or no close-warning override.
 */
package com.misalia.app.common.document;

import static com.misalia.basis.util.common.Checks.requireNotNull;

import com.misalia.app.common.fieldspec.SpecBuilder;
import com.misalia.app.common.ledger.LedgerRegistry;
import com.misalia.basis.message.Message;
import com.misalia.basis.label.Label;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.validation.Visible;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.Collection;
import java.util.List;
import java.util.SortedSet;

/**
 * Settings for importing data and reports.
 */
@Description("ja;インポート仕様;en;import specification")
public final class ImportSpec implements com.misalia.app.common.model.LedgerColumnSpec {

	private static final Class ownClass = ImportSpec.class;
	
    private static final LocalizedName logger = new LocalizedName(ownClass);

    private static final Annotation descriptor = AnnotationFactory.forClass(ownClass);

    // Target ledger must be valid.
    private static final Annotation targetLedgerRule = new TargetLedgerEvaluator().build(descriptor);

    // The ledger must be given either as target ledger or as a field
    private static final Annotation missingSignTypeRule = new MissingSignTypeRule().build(descriptor);
    
    // unmapped dimensions?
    private static final Annotation dimensionRule = new ImportDimensionEvaluator().build(descriptor);

	// every dimension of the ledger must be mapped to a field
    private static final Annotation headerLinesRule = new HeaderLinesEvaluator().build(targetLedgerRule);

    // field labels that are no known dimension?
    private static final Annotation accountLabelRule = new AccountLabelEvaluator().build(dimensionRule);
    
    /**
     * The set holds the descriptor and all five rules. headerLinesRule is built on
     * targetLedgerRule and accountLabelRule on dimensionRule, not on the descriptor.
     */
    private static final AnnotationSet rules = new AnnotationSet(new Annotation[]{descriptor, targetLedgerRule, missingSignTypeRule, dimensionRule, headerLinesRule, accountLabelRule});
    
	/**
	 * DR is both the initial sign type and the value toSpec substitutes for a null one; appendXml
	 * leaves sign-type out when it equals DR.
	 */
	final static DocumentContext2 defaultSignType = DocumentContext2.DR;
	
	private boolean enabled;
	/**
	 * Package-private so MissingSignTypeRule and TargetLedgerEvaluator can read it directly. When
	 * it is null, MissingSignTypeRule requires a field that maps the ledger label.
	 */
	Label targetLedgerLabel; // can be null
	/**
	 * A null value becomes DR in toSpec. appendXml still writes it, because null does not equal
	 * DR.
	 */
	private DocumentContext2 signType = defaultSignType; // can be null
	private int headerLineCount;
	private boolean ignoreCloseWarning;
	/**
	 * Final and package-private; ImportDimensionEvaluator builds these options directly, and
	 * appendXml and toSpec build them again on each call.
	 */
	final SpecBuilder options;
	
	public ImportSpec() {
		this(false, 0, null, defaultSignType, new SpecBuilder(), false);
	}

	public ImportSpec(boolean enabled, int numberOfHeaderLines, Label targetLedgerLabel, DocumentContext2 signType, SpecBuilder options, boolean ignoreCloseWarning) {
		this.enabled = enabled;
		// The constructor stores the count as given, while setHeaderLineCount clamps it.
		this.headerLineCount = numberOfHeaderLines;
		this.signType = signType;
		this.targetLedgerLabel = targetLedgerLabel;
		this.options = options;
		this.ignoreCloseWarning = ignoreCloseWarning;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean isIgnoreCloseWarning() {
		return ignoreCloseWarning;
	}

	public void setIgnoreCloseWarning(boolean ignoreCloseWarning) {
		this.ignoreCloseWarning = ignoreCloseWarning;
	}

	@Description("ja;対象元帳;en;target ledger label")
	public Label getTargetLedgerLabel() {
		return targetLedgerLabel;
	}

	public void setTargetLedgerLabel(Label targetLedgerLabel) {
		this.targetLedgerLabel = targetLedgerLabel;
	}

	@Description("ja;符号表示タイプ;en;sign type")
	@Visible(false)
	public DocumentContext2 getSignType() {
		return signType;
	}

	public void setSignType(DocumentContext2 signType) {
		this.signType = signType;
	}

	@Description("ja;ヘッダ行数;en;Number of header lines")
	public int getHeaderLineCount() {
		return headerLineCount;
	}

	public void setHeaderLineCount(int numberOfHeaderLines) {
		// Negative counts are clamped to zero, for example -3 becomes 0.
		this.headerLineCount = Math.max(0, numberOfHeaderLines);
	}

	public SpecBuilder getOptions() {
		return options;
	}

	public String toXml() {
		StringBuilder buffer = new StringBuilder();
		appendXml(buffer);
		return buffer.toString();
	}

	public void appendXml(StringBuilder buffer) {
		requireNotNull(buffer, ownClass, "appendXml", "buffer");
		buffer.append("<import-spec>");
		XmlWriter.appendElement(buffer, "enabled", isEnabled());
		// A missing num-of-header-lines element means zero.
		if (headerLineCount != 0) { // don't add unless needed
			XmlWriter.appendElement(buffer, "num-of-header-lines", headerLineCount);
		}
		XmlWriter.appendElement(buffer, "target-ledger-label", targetLedgerLabel);
		if (!defaultSignType.equals(signType)) { // don't add unless needed
			XmlWriter.appendElement(buffer, "sign-type", signType);
		}
		if (ignoreCloseWarning) { // don't add unless needed
			XmlWriter.appendElement(buffer, "ignore-close-warning", ignoreCloseWarning);
		}
		// The options are rebuilt on each call and nested inside the import-spec element, after
		// the scalar settings.
		options.build().appendXml(buffer);
		buffer.append("</import-spec>");
	}
	DocumentContext toSpec() {
		// A null sign type is replaced by DR here, and the options are built afresh for each spec.
		return new ImportContextImpl(headerLineCount, targetLedgerLabel, signType == null ? defaultSignType : signType, ignoreCloseWarning, getOptions().build());
	}
	
	/**
	 * Tests validity of configuration.
	 */
	void evaluateRules(LedgerRegistry ledgers, SortedSet<Label> selectedDimensions, Collection<Label> allDimensions, List<Message> elements) {
		// A disabled spec adds no messages, whatever its configuration.
		if (!isEnabled()) {
			return;
		}
		// Each call creates a new context carrying the three inputs, and every rule in the set
		// receives it as its argument.
		final ImportContext context = new ImportContext(ledgers, selectedDimensions, allDimensions);
		elements.addAll(rules.evaluate(this, context));
	}
}
