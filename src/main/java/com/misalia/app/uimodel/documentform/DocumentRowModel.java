/*
 * Row table model over document sections with six columns: dimension, binding type, section
 * number, value key, member key and unit key. Display values resolve the stored keys against the
 * dimension found in the model's settings, and fall back to the raw key when that dimension is
 * missing. Edits update the Section and end with model.notifyChanged, unless the column's toggle
 * is adjusting, in which case the method returns early.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.dimension.model.DimensionDefinition;
import com.misalia.app.common.dimension.struct.DimensionMember;
import com.misalia.app.common.document.BindingType;
import com.misalia.app.common.document.Section;
import com.misalia.app.common.model.AbstractRowTableModel;
import com.misalia.basis.label.Label;

class DocumentRowModel extends AbstractRowTableModel<Section> {
	final DimensionFormModel model;

	public DocumentRowModel(final DimensionFormModel model) {
		super(DimensionFormModel.TAB_NAMES, DimensionFormModel.TAB_TYPES);
		this.model = model;
	}

	@Override
	public Object getValue(final Section doc, final int column) {
		switch (column) {
		case 0:
			final DimensionDefinition dimension = findDimension(doc);
			if (dimension == null) {
				return doc.getDimensionKey();
			} else {
				return dimension;
			}
		case 1:
			return doc.getType();
		case 2:
			return Integer.valueOf(doc.getSectionNumber());
		case 3:
			final DimensionDefinition dim3 = findDimension(doc);
			if (dim3 == null) {
				return doc.getValueKey();
			} else {
				return Label.find(dim3.getValues(), doc.getValueKey());
			}
		case 4:
			final DimensionDefinition dim4 = findDimension(doc);
			if (dim4 == null) {
				return doc.getMemberKey();
			} else {
				// A member key that the dimension cannot resolve is shown as the raw key.
				final Object section = dim4.findMember(doc.getMemberKey());
				if (section == null) {
					return doc.getMemberKey();
				} else {
					return section;
				}
			}
		case 5:
			// Unit keys are resolved against model.dimensions, not against the section's own
			// dimension.
			return Label.find(model.dimensions, doc.getUnitKey());
		default:
			throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
		}
	}

	private DimensionDefinition findDimension(final Section doc) {
		return model.settings.getDimension(doc.getDimensionKey(), false);
	}

	@Override
	public boolean isEditable(final Section doc, final int column) {
		// A non-editable model locks every column before the per-column rules apply; column 0 is
		// never editable.
		if(!model.isEditable()){
			return false;
		}
		switch (column) {
		case 0:
			return false;
		case 1:
			return true;
		case 2:
			return true;
		case 3:
			return doc.isValueEditable();
		case 4:
			return doc.isMemberEditable(model.settings);
		case 5:
			return doc.isUnitEditable();
		default:
			throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
		}
	}

	@Override
	public void setValue(final Section doc, final int column, final Object value) {
		switch (column) {
		case 0:
			break;
		case 1:
			// Each toggle check skips the write while that toggle is adjusting, and the early
			// return also skips notifyChanged.
			if(model.sectionToggle.isAdjusting()){
				return;
			}
			doc.setType((BindingType) value);
			// After a type change the section is updated from the settings, then the sections are
			// refreshed and the document is reset, in that order.
			doc.update(model.settings);
			model.refreshSections();
			model.resetDocument();
			break;
		case 2:
			int sectionId;
			try {
				// Null becomes 0 and text such as "12" is parsed to 12. Text such as "abc" breaks
				// out without changing the number, though notifyChanged still runs.
				sectionId = value == null ? 0 : Integer.parseInt(value.toString());
			} catch (final NumberFormatException e) {
				// leave the section number unchanged on invalid input
				break;
			}
			doc.setSectionNumber(sectionId);
			model.refreshSections();
			break;
		case 3:
			if(model.positionToggle.isAdjusting()){
				return;
			}
			doc.setValueKey(Label.of(value));
			break;
		case 4:
			if(model.orderToggle.isAdjusting()){
				return;
			}
			doc.setMemberKey(Label.of(value));
			break;
		case 5:
			if(model.memberToggle.isAdjusting()){
				return;
			}
			doc.setUnitKey(Label.of(value));
			break;
		default:
			throw new IllegalArgumentException("Column Index [" + column + "] not defined.");
		}
		model.notifyChanged();
	}

	public boolean isEditingSupported() {
		return true;
	}

}
