/*
 * Holds the outcome of creating an application as a labeled value: the application label and
 * translations, an optional dimension key with its parsed dimension, and a dimension label.
 * label() returns the application label.
 */
package com.misalia.app.creation;

import com.misalia.app.common.dimension.DimensionSpec;
import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.text.i18n.MultilingualText;

class CreateResult implements Labeled {

    final String dimensionKey;
    final Label applicationLabel;
    final MultilingualText translations;
    final Dimension dimension;
    final Label dimensionLabel;

    CreateResult(
            Label applicationLabel,
            MultilingualText translations,
            String dimensionKey,
            Label dimensionLabel) {

        this.dimensionKey = dimensionKey;
        this.applicationLabel = applicationLabel;
        this.translations = translations;
        // A null key leaves dimension null; otherwise the key is parsed through DimensionSpec
        // once, at construction.
        this.dimension = dimensionKey==null? null :
                DimensionSpec.parse(dimensionKey).toDimension();
        this.dimensionLabel = dimensionLabel;
    }

    @Override
    public Label label() {
        return applicationLabel;
    }
}
