/*
 * Integer range model for the digit count of the NumberFormatPanel's format, which it reads from
 * and writes back to the panel's formatHolder. Reads fall back to 4 when there is no format.
 * Writes replace the FormatSpec with a copy that carries the new digits, then notify the panel.
 */
package com.misalia.app.uimodel.documentform;

import com.misalia.app.common.model.IntRangeModel;
import com.misalia.basis.format.FormatSpec;
import com.misalia.basis.util.lang.ObjectUtil;

final class DigitsOptionModel implements IntRangeModel {

	final NumberFormatPanel owner;

	DigitsOptionModel(final NumberFormatPanel owner) {
		this.owner = owner;
	}

	/**
	 * min.
	 *
	 * @return a int.
	 */
	public int getMinimum() {
		return 0;
	}

	/**
	 * max.
	 *
	 * @return a int.
	 */
	public int getMaximum() {
		if (owner.formatHolder.getFormat() == null) {
			return 4;
		}
		return owner.formatHolder.getFormat().getMaxDigits();
	}

	/**
	 * value.
	 *
	 * @return a int.
	 */
	public int getValue() {
		if (owner.formatHolder.getFormat() == null) {
			return 4;
		}
		// Without a selected unit the value reported is the maximum, that is the format's max
		// digits, rather than its stored digits.
		if (owner.selectedUnit() == null) {
			return getMaximum();
		}
		return owner.formatHolder.getFormat().getDigits();
	}

	/**
	 * setValue.
	 *
	 * @param digits a int.
	 */
	public void setValue(final int digits) {
		if (owner.formatHolder.getFormat() == null) {
			return;
		}
		// An unchanged digit count returns early, so no new spec is built and no change event
		// fires.
		if (ObjectUtil.equal(Integer.valueOf(owner.formatHolder.getFormat().getDigits()), Integer.valueOf(digits))) {
			return;
		}
		FormatSpec f = owner.formatHolder.getFormat();
		FormatSpec format = new FormatSpec(f.getScale(), f.getPattern(), f.getUnit(), digits);
		owner.formatHolder.setFormat(format);
		owner.fireChanged();
	}

	public int getStep() {
		return 1;
	}

	public boolean isEnabled() {
		return owner.isEditable() && owner.hasFormat()
				&& owner.selectedUnit() != null;
	}

}
