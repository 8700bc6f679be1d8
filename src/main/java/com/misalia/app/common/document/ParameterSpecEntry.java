package com.misalia.app.common.document;

import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * A parameter of a document spec as the Contributor's parameter list shows it: its title, and the
 * parameter spec that the parameter panel edits ({@link ParameterSpec} is one).
 */
public interface ParameterSpecEntry extends SpecSource {

    ParameterSpec getSpec();

    LocalizedText getLabel();

    void setLabel(LocalizedText label);

    /** The dimension that the parameter's values are chosen from (its spec's dimension key). */
    default ParameterTarget getTarget() {
        final ParameterSpec spec = getSpec();
        return new ParameterTarget() {
            @Override
            public com.misalia.basis.data.types.Reference getReference() {
                return spec.getDimensionKey();
            }

            @Override
            public void setReference(com.misalia.basis.data.types.Reference reference) {
                spec.setDimensionKey(null == reference ? null : com.misalia.basis.label.Label.of(reference));
            }
        };
    }
}
