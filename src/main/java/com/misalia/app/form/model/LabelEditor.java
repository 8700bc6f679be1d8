/*
 * Editable label of a section field, backed by a Spec and its SpecPart. The editor runs in one of
 * two modes, chosen by whether spec is null. In SPEC mode both are kept, and every label or style
 * change rebuilds the spec and takes the part from the same builder, so the two stay in step. In
 * CONTENT mode only the part is kept and rebuilt. A label may be edited only while no LabelSource
 * is bound.
 */
package com.misalia.app.form.model;

import com.misalia.app.api.model.form.FieldLabel;
import com.misalia.app.api.model.form.LabelSource;
import com.misalia.app.common.document.Spec;
import com.misalia.app.common.document.SpecBuilder;
import com.misalia.app.common.document.SpecPart;
import com.misalia.app.common.document.SpecPartBuilder;
import com.misalia.app.common.document.SpecType;
import com.misalia.app.common.print.DefaultPrintStyles;
import com.misalia.app.common.print.PrintStyles;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.format.NumberPattern;
import com.misalia.basis.util.lang.ObjectUtil;

import java.io.Serializable;

public final class LabelEditor implements FieldLabel, Serializable {
	private final Section owner;

	private LabelSource source;

	private Spec spec;

	private SpecPart specContent;

	private String description;

	private String tooltip;

	LabelEditor(Section owner) {
		this.owner = owner;
		// The starting spec gets a grouped whole-number pattern and applies the two default
		// print-style sets in this order. A new editor therefore starts in SPEC mode with a
		// matching part.
		SpecBuilder b = new SpecBuilder();
		b.setNumberPattern(new NumberPattern(0, "###,###,###,##0"));
		b.printOptions().apply(DefaultPrintStyles.DEFAULT);
		b.printOptions().apply(PrintStyles.DEFAULT);
		spec = b.build();
		specContent = b.partBuilder().build();
	}

	@Override
	public boolean isUnbound() {
		return source == null;
	}

	@Override
	public LabelSource getSource() {
		return source;
	}

	public void setSource(LabelSource source) {
		this.source = source;
	}

	@Override
	public void setLabel(LabelText label) {
		if (!isEditable()) {
			throw new IllegalStateException("Label is not editable for this form!!");
		}
		applyLabel(label);
	}

	private void applyLabel(LabelText label) {
		// An equal label returns early, so no rebuild happens when nothing changes.
		if (ObjectUtil.equal(specContent.label(), label)) {
			return;
		}
		if (spec != null) {
			SpecBuilder sb = spec.toBuilder();
			sb.setLabel(label);
			spec = sb.build();
			specContent = sb.partBuilder().build();
		}else {
			SpecPartBuilder bb = specContent.toBuilder();
			bb.setLabel(label);
			specContent = bb.build();
		}
	}

	@Override
	public LabelText label() {
		return specContent.label();
	}

	@Override
	public boolean isEditable() {
		// Editable exactly when unbound: once a source is set, setLabel throws
		// IllegalStateException.
		return isUnbound();
	}

	@Override
	public void setStyle(Style style) {
		if (ObjectUtil.equal(specContent.getStyle(), style)) {
			return;
		}
		if (spec != null) {
			SpecBuilder b = spec.toBuilder();
			b.setStyle(style);
			spec = b.build();
			specContent = b.partBuilder().build();
		}else {
			SpecPartBuilder b = specContent.toBuilder();
			b.setStyle(style);
			specContent = b.build();
		}
	}

	@Override
	public Style getStyle() {
		return specContent.getStyle();
	}

	@Override
	public SpecType getSpecType() {
		return spec == null ? SpecType.CONTENT : SpecType.SPEC;
	}

	@Override
	public void setSpecType(SpecType v) {
		if (!isSpecEditable()) {
			throw new UnsupportedOperationException("Spec type is not editable for this form.");
		}
		if (v == getSpecType()) {
			return;
		}
		// Only the switch from SPEC to CONTENT happens here: the spec is dropped and the current
		// part is kept as the content. In CONTENT mode isSpecEditable is false, so any later call
		// throws instead of switching back.
		spec = null;
	}

	@Override
	public boolean isSpecEditable() {
		return getSpecType() == SpecType.SPEC;
	}

	@Override
	public Spec getSpec() {
		return spec;
	}

	@Override
	public void setSpec(Spec s) {
		if (getSpecType() != SpecType.SPEC) {
			throw new IllegalStateException("Spec type ,mismatch!!");
		}
		// A null argument is replaced by an empty built spec. The part is then taken from
		// whichever spec is stored, so the two match.
		spec = s == null ? new SpecBuilder().build() : s;
		specContent = spec.getPart();
	}

	@Override
	public SpecPart getSpecContent() {
		return specContent;
	}

	@Override
	public void setSpecContent(SpecPart part) {
		if(getSpecType() != SpecType.CONTENT){
			throw new IllegalStateException("Spec type mismatch!!");
		}
		specContent = part == null ? new SpecPartBuilder().build() : part;
	}

	@Override
	public boolean hasSpecValue() {
		if (specContent == null) {
			return false;
		}
		return specContent.getValue() != null;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public boolean isInitialized() {
		return specContent != null;
	}

	public String getTooltip() {
		return tooltip;
	}

	public void setTooltip(String tooltip) {
		this.tooltip = tooltip;
	}
}
