package com.misalia.app.common.document;

import com.misalia.basis.label.Label;
import com.misalia.basis.util.lang.ArrayUtil;
import com.misalia.basis.util.xml.XmlWriter;

import java.util.HashSet;
import java.util.Set;

/**
 * Auxiliary class holding the column settings and the dimension labels that
 * are used when arbitrating changes to cells.
 */
public final class ArbitrationRule implements DocumentFlags, com.misalia.app.common.spec.PositionSettings {
    private static final Class ownerClass = ArbitrationRule.class;

    /**
     * getDimensionLabels hands out this live set, so changes made through it alter the rule and
     * its XML.
     */
    private final Set<Label> entryColumnLabels = new HashSet<Label>();

    /**
     * @return the entryColumnLabels
     */
    Set<Label> getDimensionLabels() {
	return entryColumnLabels;
    }

    // Metadata
    private boolean useColumnLedger;
    private boolean useColumnFormat;
    private boolean useColumnFormula;
    private boolean useColumnSignType;

    /**
     * @see DocumentFlags#isVisible()
     */
    @Override
    public boolean isVisible() {
	// The DocumentFlags answers come from the column flags: visible from ledger, editable from
	// format, removable from formula, collapsed from sign type.
	return this.useColumnLedger;
    }

    /**
     * @param value the useColumnLedger to set
     */
    public void setUseColumnLedger(boolean value) {
	this.useColumnLedger = value;
    }

    /**
     * @see DocumentFlags#isEditable()
     */
    @Override
    public boolean isEditable() {
	return this.useColumnFormat;
    }

    /**
     * @param value the useColumnFormat to set
     */
    public void setUseColumnFormat(boolean value) {
	this.useColumnFormat = value;
    }

    /**
     * @return the useColumnFormula
     */
    @Override
    public boolean isRemovable() {
	return this.useColumnFormula;
    }

    /**
     * @param value the useColumnFormula to set
     */
    public void setUseColumnFormula(boolean value) {
	this.useColumnFormula = value;
    }

    /**
     * @see DocumentFlags#isCollapsed()
     */
    @Override
    public boolean isCollapsed() {
	return this.useColumnSignType;
    }

    /**
     * @param value the useColumnSignType to set
     */
    public void setUseColumnSignType(boolean value) {
	this.useColumnSignType = value;
    }

    /**
     * Sets a criteria for the col dimension.
     *
     * @param label
     *            - the dimension label
     * @param isIncluded
     *            - a flag which indicates if the given dimension label is
     *            included or not
     */
    public void setDimensionLabel(Label label, boolean isIncluded) {
	// Null is checked before the set is touched. Adding an included label twice, or removing one
	// that is absent, has no effect.
	if (label == null) {
	    throw new NullPointerException("Dimension label is mandatory.");
	}
	if (isIncluded) {
	    entryColumnLabels.add(label);
	} else {
	    entryColumnLabels.remove(label);
	}
    }

    /**
     * @param dimensionLabel
     *            the dimension label to check
     * @return true if this dimension is included. false otherwise.
     */
    @Override
    public boolean isAllowed(Label dimensionLabel) {
	return entryColumnLabels.contains(dimensionLabel);
    }

    /**
     * @return the XMl fragment for this spec.
     */
    public final String toXml() {
	StringBuilder b = new StringBuilder();
	appendXml(b);
	return b.toString();
    }

    /**
     * @return the XMl fragment for this spec.
     */
    @Override
    public final String toString() {
	return toXml();
    }

    /**
     * Appends the XML fragment of this rule.
     *
     * @param buffer
     *            the buffer
     */
    public void appendXml(StringBuilder buffer) {
	ArrayUtil.checkNotNull(buffer, ownerClass, "appendXml", "buffer");
	// tag
	buffer.append("<arbitration-rule>");

	// metadata
	XmlWriter.appendElement(buffer, "use-column-ledger", this.useColumnLedger);
	// The element order here is ledger, formula, format, sign type, which is not the field order.
	XmlWriter.appendElement(buffer, "use-column-formula", this.useColumnFormula);
	XmlWriter.appendElement(buffer, "use-column-format", this.useColumnFormat);
	XmlWriter.appendElement(buffer, "use-column-sign-type", this.useColumnSignType);

	// labels
	for (Label dl : entryColumnLabels) {
	    // HashSet iteration order is unspecified, so the order of use-column-member elements may
	    // vary between runs.
	    buffer.append("<use-column-member");
	    XmlWriter.appendAttribute(buffer, "dimension-label", dl);
	    buffer.append("/>");
	}

	// tag close
	buffer.append("</arbitration-rule>");
    }

    /**
     * Package-private, so instances are created only within this package.
     */
    ArbitrationRule() {
    }
}
