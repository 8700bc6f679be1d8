package com.misalia.base.text.i18n;

import com.misalia.app.common.config.LabelConfig;
import com.misalia.basis.label.LocalizedString;
import com.misalia.basis.model.entry.Named;

/**
 * A name in its languages, as a label-and-name form reads and writes it.
 */
public final class LocaleSetting implements Named {

    private LocalizedString name;

    public LocaleSetting(LocalizedString name) {
        this.name = name;
    }

    /** The name of the spec. */
    public static LocaleSetting from(LabelConfig config) {
        return new LocaleSetting(config.getName());
    }

    @Override
    public LocalizedString getName() {
        return name;
    }

    @Override
    public void setName(LocalizedString name) {
        this.name = name;
    }
}
