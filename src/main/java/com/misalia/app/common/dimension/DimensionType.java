/*
 * Lists the dimension kinds; each has a description parsed by BaseLocalizedText holding Japanese
 * and English names, and a flag that is set for BUILTIN and VIRTUAL but not for CUSTOM.
 */
package com.misalia.app.common.dimension;

import com.misalia.basis.label.BaseLocalizedText;

import com.misalia.basis.core.Localizable;

import java.util.Locale;

public enum DimensionType implements Localizable {

    BUILTIN("ja;組み込みディメンション;en;Built-in Dimension", true),
    VIRTUAL("ja;仮想ディメンション;en;Virtual Dimension", true),
    CUSTOM("ja;カスタムディメンション;en;Custom Dimension", false);

    private final BaseLocalizedText description;
    private final boolean builtIn;

    private DimensionType(String description, boolean builtIn) {
        this.description = new BaseLocalizedText(description);
        this.builtIn = builtIn;
    }

    /**
     * Delegates the choice of name for the locale to BaseLocalizedText.
     */
    @Override
    public String getText(Locale locale) {
        return this.description.getText(locale);
    }


    public boolean getBuiltIn() {
        return this.builtIn;
    }

}
