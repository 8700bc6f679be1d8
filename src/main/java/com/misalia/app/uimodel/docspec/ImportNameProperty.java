package com.misalia.app.uimodel.docspec;

import com.misalia.app.common.ui.PropertyOwner;
import com.misalia.app.common.ui.StringProperty;

class ImportNameProperty extends StringProperty<String> {
    final OptionsModel options;

    /**
     * Constructor.
     *
     * @param cvm owner model.
     * @param owner the parent model.
     */
    public ImportNameProperty(OptionsModel cvm, PropertyOwner owner) {
        super(owner);
        options = cvm;
    }

    /**
     * Needs a writable model and an enabled option list. When the list is disabled, the name
     * cannot be edited but getValue still returns it.
     */
    public boolean isEditable() {
        if (!options.isWritable()) {
            return false;
        }
        return options.entry.isEnabled();
    }

    /**
     * Return the name of the option list.
     *
     * @return current name.
     */
    public String getValue() {
        return options.entry.getName();
    }

    /**
     * Set the name of the option list.
     *
     * @param s name to be set.
     */
    @Override
    public void setValue(String s) {
        options.entry.setName(s);
    }
}
