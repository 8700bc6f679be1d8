package com.misalia.app.creation;

import com.misalia.app.common.dimension.DimensionDefinition;
import com.misalia.app.common.dimension.DimensionType2;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;
import com.misalia.basis.label.LocalizedString;

/**
 * Holds one dimension as a definition document gives it: its label, name, definition text and
 * the label of the dimension it is borrowed from. A borrowed dimension has no definition text, and
 * so no kind.
 */
class DimensionSpec implements Labeled {

    final Label key;
    final LocalizedString name;
    final String definition;
    final DimensionType2 kind;
    final Label borrowedDimension;

    DimensionSpec(
            Label key,
            LocalizedString name,
            String definition,
            Label borrowedDimension) {

        this.key = key;
        this.name = name;
        this.definition = definition;
        this.kind = definition == null ? null
                : DimensionDefinition.parse(definition).getKind();
        this.borrowedDimension = borrowedDimension;
    }

    @Override
    public Label label() {
        return key;
    }
}
