package com.misalia.app.common.model.settings;

import com.misalia.base.locale.settings.LanguageSetting;

/**
 * The rules that the dimension editor applies to a language setting.
 */
public final class LanguageSettingRules {

    private LanguageSettingRules() {
    }

    /** Whether the setting is the default language (no setting counts as the default). */
    public static boolean isDefault(LanguageSetting setting) {
        return com.misalia.app.common.dimension.labels.LabelRules.isDefault(setting);
    }
}
