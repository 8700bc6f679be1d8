package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * Mixed flag of the option list.
 */
class ImportMixedOption extends BooleanProperty {
    final OptionsModel options;

    /**
     * Constructor.
     *
     * @param cvm owner model.
     * @param owner the parent model.
     */
    public ImportMixedOption(OptionsModel cvm, PropertyOwner owner) {
        super(owner);
        options = cvm;
    }

    /**
     * Applicable only while the list is enabled and not fixed. The selected state is still read
     * from the list either way.
     */
    public boolean isApplicable() {
        return options.entry.isEnabled() && !options.entry.isFixed();
    }

    @Override
    public boolean isSelected() {
        return options.entry.isMixed();
    }

    /**
     * Set the mixed flag.
     *
     * @param f mixed flag on.
     */
    public void writeValue(boolean f) {
        options.entry.setMixed(f);
    }
}
