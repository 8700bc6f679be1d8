/*
 * Holds a document's export settings: an enabled flag, an optional file-header formula and three
 * header and loop flags. appendXml writes them as an export-spec element, toSpec turns them into
 * FormulaOptions, and evaluateRules runs the rule set only when the spec is enabled. That rule
 * set's FileHeaderEvaluator compiles the header formula and reports its errors. The setters keep
 * one rule: once suppressRowHeaders is set, exportRowLoopItems is false and cannot be turned on.
 */
package com.misalia.app.common.document;

import static com.misalia.basis.util.common.Checks.requireNotNull;
import static com.misalia.basis.util.lang.Charsets.normalize;

import com.misalia.app.common.textexp.EvalEnvironment;
import com.misalia.app.common.textexp.TextExpression2;
import com.misalia.basis.message.Message;
import com.misalia.basis.meta.Annotation;
import com.misalia.basis.meta.AnnotationFactory;
import com.misalia.basis.meta.AnnotationSet;
import com.misalia.basis.meta.Description;
import com.misalia.basis.validation.Visible;
import com.misalia.basis.util.logging.LocalizedName;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.List;

/**
 * Settings on how to export the document.
 */
@Description("ja;エクスポート仕様;en;export specification")
public final class ExportSpec implements OptionsDocument {

	private static final Class ownClass = ExportSpec.class;
	
    private static final LocalizedName logger = new LocalizedName(ownClass);
    private static final Annotation specDescriptor = AnnotationFactory.forClass(ownClass);
    /**
     * The header rule is built on the class descriptor, and evaluateRules runs the two together as
     * one set.
     */
    private static final Annotation headerFormulaRule = new FileHeaderEvaluator().build(specDescriptor);
   private static final AnnotationSet rules = new AnnotationSet(new Annotation[]{specDescriptor, headerFormulaRule});
	
	/**
	 * Gates evaluateRules only; appendXml writes the settings whether or not the spec is enabled.
	 */
	private boolean enabled;
	
	private String fileHeaderFormula;
	private boolean suppressColumnHeaders;
	private boolean suppressRowHeaders;
	private boolean exportRowLoopItems;
	
	public ExportSpec() {
		this(false, null, false, false, false);
	}
	
	public ExportSpec(boolean enabled, String fileHeaderFormula, boolean suppressColumnHeaders, boolean suppressRowHeaders, boolean exportRowLoopItems) {
		this.enabled = enabled;
		this.fileHeaderFormula = normalize(fileHeaderFormula);
		this.suppressColumnHeaders = suppressColumnHeaders;
		this.suppressRowHeaders = suppressRowHeaders;
		this.exportRowLoopItems = exportRowLoopItems;
	}
	
	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	@Description("ja;ファイルヘッダ式;en;File Header Formula")
	@Visible(false)
	public String getFileHeaderFormula() {
		return fileHeaderFormula;
	}

	public void setFileHeaderFormula(String fileHeaderFormula) {
		this.fileHeaderFormula = fileHeaderFormula;
	}
	
	final TextExpression2 compileFileHeader() {
		// The formula is normalized again because setFileHeaderFormula stores its argument as
		// given. When normalize yields null, no expression is compiled and null is returned.
		String exportFileHeaderFormula = normalize(getFileHeaderFormula());
		if (null == exportFileHeaderFormula) {
			return null;
		}
		return TextExpression2.of(exportFileHeaderFormula);
	}

	public boolean isSuppressColumnHeaders() {
		return this.suppressColumnHeaders;
	}

	public void setSuppressColumnHeaders(boolean suppressColumnHeaders) {
		this.suppressColumnHeaders = suppressColumnHeaders;
	}

	public boolean isSuppressRowHeaders() {
		return this.suppressRowHeaders;
	}

	public void setSuppressRowHeaders(boolean suppressRowHeaders) {
		this.suppressRowHeaders = suppressRowHeaders;
		// Suppressing row headers also clears exportRowLoopItems. Either call order ends the same
		// way: suppress then export true, or export true then suppress, both leave the flag false.
		if (this.suppressRowHeaders) {
			this.exportRowLoopItems = false;
		}
	}
	
	public boolean isExportRowLoopItems() {
		return exportRowLoopItems;
	}

	public void setExportRowLoopItems(boolean exportRowLoopItems) {
		// While row headers are suppressed the call is ignored, so the flag keeps its current
		// value.
		if (this.suppressRowHeaders) {
			return;
		}
		this.exportRowLoopItems = exportRowLoopItems;
	}

	public String toXml() {
		StringBuilder buffer = new StringBuilder();
		appendXml(buffer);
		return buffer.toString();
	}

	public void appendXml(StringBuilder buffer) {
		requireNotNull(buffer, ownClass, "appendXml", "buffer");
		buffer.append("<export-spec>");
		XmlWriter.appendElement(buffer, "enabled", isEnabled());
		// The compiled expression is written, not the raw string, and it is null when there is no
		// formula.
		XmlWriter.appendElement(buffer, "file-header", compileFileHeader());
		XmlWriter.appendElement(buffer, "suppress-column-headers", isSuppressColumnHeaders());
		XmlWriter.appendElement(buffer, "suppress-row-headers", isSuppressRowHeaders());
		// Because the element is written only when the flag is true, a missing
		// export-row-loop-items element stands for false.
		if (exportRowLoopItems) { // don't add unless true
			XmlWriter.appendElement(buffer, "export-row-loop-items", exportRowLoopItems);
		}
		buffer.append("</export-spec>");
	}
	
	TextProvider toSpec() {
    	// The header formula is compiled again on every call. A spec without a formula yields
    	// FormulaOptions with a null header.
    	return new FormulaOptions(compileFileHeader(), isSuppressColumnHeaders(),
    			isSuppressRowHeaders(), exportRowLoopItems);
	}
	
	/**
	 * Tests validity of formula.
	 */
	void evaluateRules(EvalEnvironment context, List<Message> elements) {
		// A disabled spec is not validated, so an invalid header formula raises no message until
		// the spec is enabled.
		if (!isEnabled()) {
			return;
		}
		// The rule set gets this spec and the EvalEnvironment, and FileHeaderEvaluator casts them
		// back to these types.
		elements.addAll(rules.evaluate(this, context));
	}
}
