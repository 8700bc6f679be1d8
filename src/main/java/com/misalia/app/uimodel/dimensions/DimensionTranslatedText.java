/*
 * Reads the current option's name key translated through the panel's translator; with no option
 * loaded the translator is given a null key.
 */
package com.misalia.app.uimodel.dimensions;

import com.misalia.app.common.binding.AbstractValueSource;

class DimensionTranslatedText extends AbstractValueSource<String> {

    final DimensionPanel owner;

    DimensionTranslatedText(DimensionPanel model) { owner = model; }

    @Override public String read() { return (String) owner.translator.translate(owner.current == null ? null : owner.current.getNameKey()); }

    @Override public String getValue() { return read(); }
}
