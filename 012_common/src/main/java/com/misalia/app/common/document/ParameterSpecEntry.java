package com.misalia.app.common.document;

import com.misalia.basis.kernel.domain.LocalizedText;

/**
 * A parameter of a document spec as the Contributor's parameter list shows it: its title, and the
 * parameter spec that the parameter panel edits ({@link ParameterSpec} is one).
 */
public interface ParameterSpecEntry {

    ParameterSpec getSpec();

    LocalizedText getLabel();

    void setLabel(LocalizedText label);
}
