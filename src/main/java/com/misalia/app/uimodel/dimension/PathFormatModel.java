package com.misalia.app.uimodel.dimension;

/**
 * The label setting of the loaded dimension as the selected member may be edited in: it may be
 * changed while the member may be changed in it.
 */
final class PathFormatModel extends com.misalia.basis.text.format.AbstractLabelFormatModel {

	final DimensionModel owner;

	PathFormatModel(DimensionModel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public com.misalia.basis.text.format.LabelSetting label() {
		return com.misalia.basis.text.format.LabelSetting.of(owner.getDimensionData());
	}

	@Override
	public boolean isLabelEditable() {
		return owner.getDimensionData() != null && owner.canChangeLabel(label());
	}
}
