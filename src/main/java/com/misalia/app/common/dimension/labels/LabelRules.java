package com.misalia.app.common.dimension.labels;

import com.misalia.basis.text.format.LabelSetting;

/**
 * The rules that the dimension editor applies to the label setting of a dimension.
 */
public final class LabelRules {

    private LabelRules() {
    }

    /** Whether the setting is the default language (no setting counts as the default). */
    public static boolean isDefault(LabelSetting setting) {
        return setting == null || LabelSetting.DEFAULT.equals(setting);
    }
}
