package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.BooleanProperty;
import com.misalia.app.common.ui.PropertyOwner;

/**
 * ImportFlagOption.
 */
class ImportFlagOption extends BooleanProperty {
    final OptionsModel options;

    /**
     * Constructor.
     *
     * @param cvm owner model.
     * @param owner the parent model.
     */
    public ImportFlagOption(OptionsModel cvm, PropertyOwner owner) {
        super(owner);
        options = cvm;
    }

    @Override
    public boolean isSelected() {
        // Turning this off makes the name read-only and the mixed flag inapplicable, because both
        // depend on the enabled state.
        return options.entry.isEnabled();
    }

    /**
     * Set the option flag.
     *
     * @param f option flag on.
     */
    public void writeValue(boolean f) {
        options.entry.setEnabled(f);
    }
}
