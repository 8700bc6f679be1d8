package com.misalia.app.api.model.form;

import com.misalia.app.common.document.Spec;
import com.misalia.app.common.document.SpecPart;
import com.misalia.app.common.document.SpecType;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.entity.core.Style;

/**
 * The label of a field: a text and style, unbound and editable until a source binds it.
 */
public interface FieldLabel {

    boolean isUnbound();

    LabelSource getSource();

    void setLabel(LabelText label);

    LabelText label();

    boolean isEditable();

    void setStyle(Style style);

    Style getStyle();

    SpecType getSpecType();

    void setSpecType(SpecType value);

    boolean isSpecEditable();

    Spec getSpec();

    void setSpec(Spec spec);

    SpecPart getSpecContent();

    void setSpecContent(SpecPart part);

    boolean hasSpecValue();

    String getDescription();
}
