/*
 * Adapts the owner's loaded dimension data to the label format model. Getters read the label and
 * format from the current data. Setters write into it, then mark the owner modified and fire a
 * change so views refresh. With no dimension loaded, the setters do nothing, isDefaultFormat
 * reports true and isLabelEditable reports false.
 */
package com.misalia.app.uimodel.dimension;

import java.util.Locale;

/**
 * Label format model for the loaded dimension.
 */
final class FormatModel extends com.misalia.basis.text.format.AbstractLabelFormatModel {

	final DimensionModel owner;

	FormatModel(DimensionModel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public com.misalia.basis.text.format.LabelSetting label() {
		return com.misalia.basis.text.format.LabelSetting.of(owner.getDimensionData());
	}

	public void setLabel(com.misalia.basis.text.format.LabelSetting format) {
		if (owner.getDimensionData() == null) {
			return;
		}
		owner.getDimensionData().setLabel(format);
		owner.setModified(true);
		owner.fireChanged();
	}

	public boolean isLabelEditable() {
		if (!owner.isEditable()) {
			return false;
		}
		if (owner.getDimensionData() == null) {
			return false;
		}
		return owner.getDimensionData().isLabelEditable();
	}

	public com.misalia.basis.text.format.FormatSetting getFormat() {
		return com.misalia.basis.text.format.FormatSetting.of(owner.getDimensionData());
	}

	public void setFormat(com.misalia.basis.text.format.FormatSetting format) {
		if (owner.getDimensionData() == null) {
			return;
		}
		owner.getDimensionData().setFormat(format);
		owner.setModified(true);
		owner.fireChanged();
	}

	/**
	 * Unlike the label, format editability depends only on the owner being editable, not on
	 * whether data is loaded or what it allows.
	 */
	public boolean isFormatEditable() {
		if (!owner.isEditable()) {
			return false;
		}
		return true;
	}

	public boolean isDefaultFormat() {
		if (owner.getDimensionData() == null) {
			return true;
		}
		return owner.getDimensionData().isDefaultFormat();
	}

	public Locale[] getLocales() {
		return owner.getLocales();
	}

}
