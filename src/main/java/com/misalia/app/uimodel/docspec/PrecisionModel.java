/*
 * Integer range binding for the digit count of a UnitFormatModel's format, running from zero up to
 * the format's maximum digits.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.binding.IntRangeBinding;
import com.misalia.basis.format.NumberFormatSpec;
import com.misalia.basis.util.text.Strings;

final class PrecisionModel implements IntRangeBinding {

    final UnitFormatModel owner;

    PrecisionModel(UnitFormatModel owner) {
        this.owner = owner;
    }

    @Override
    public int getMinimum() {
        return 0;
    }

    @Override
    public int getMaximum() {
        // With no format, both the maximum and the value fall back to 4.
        if (this.owner.holder.getFormat() == null) {
            return 4;
        }
        return this.owner.holder.getFormat().getMaxDigits();
    }

    @Override
    public int getValue() {
        if (this.owner.holder.getFormat() == null) {
            return 4;
        }
        // Without a unit the value shows the maximum; for example, a format allowing 6 digits with
        // a null unit reads 6.
        if (this.owner.selectedUnit() == null) {
            return this.getMaximum();
        }

        return this.owner.holder.getFormat().getDigits();
    }

    @Override
    public void setValue(int newValue) {
        if (this.owner.holder.getFormat() == null) {
            return;
        }
        // Setting the current digit count again does nothing; otherwise a new spec keeps the
        // scale, pattern and unit and replaces only the digits.
        if (Strings.equal(this.owner.holder.getFormat().getDigits(), newValue)) {
            return;
        }

        NumberFormatSpec current = this.owner.holder.getFormat();
        NumberFormatSpec next = new NumberFormatSpec(
                current.getScaleIndex(), current.getPattern(), current.getUnit(), newValue
        );
        this.owner.holder.setFormat(next);
        this.owner.fireChanged();
    }

    @Override
    public int getStep() {
        return 1;
    }

    @Override
    public boolean isEnabled() {
        // Editing needs an editable owner, a format and a chosen unit.
        return this.owner.isEditable() && this.owner.hasFormat() && this.owner.selectedUnit() != null;
    }
    
}
