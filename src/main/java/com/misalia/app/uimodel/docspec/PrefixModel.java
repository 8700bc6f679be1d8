/*
 * Text binding for the pattern of a UnitFormatModel's format; with no format the text is empty and
 * edits are dropped.
 */
package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;
import com.misalia.basis.format.NumberFormatSpec;
import com.misalia.basis.util.text.Strings;

class PrefixModel extends StringProperty<String> {
    
    final UnitFormatModel owner;
    
    public PrefixModel(UnitFormatModel owner, PropertyOwner context) {
        super(context);
        this.owner = owner;
    }
    
    @Override
    public boolean isEnabled() {
        return this.owner.hasFormat();
    }
    
    @Override
    public String getText() {
        if (this.owner.holder.getFormat() == null) {
            return "";
        }
        return this.owner.holder.getFormat().getPattern();
    }
    
    @Override
    public void setText(String value) {
        if (this.owner.holder.getFormat() == null) {
            return;
        }
        // An unchanged pattern causes no update and no change event.
        if (Strings.equal(this.owner.holder.getFormat().getPattern(), value)) {
            return;
        }
        NumberFormatSpec current = this.owner.holder.getFormat();
        // The spec is rebuilt with the new pattern while the scale, unit and digits are copied
        // from the current one, so the holder receives a new object rather than a mutated one.
        NumberFormatSpec next = new NumberFormatSpec(
            current.getScaleIndex(), value, current.getUnit(), current.getDigits()
        );
        this.owner.holder.setFormat(next);
        this.owner.fireChanged();
    }
    
    @Override
    public String getValue() {
        // Mirrors getText, so it also yields empty text when there is no format.
        return this.getText();
    }
    
}
