/*
 * Declares what can be read of one item of a form field: its definition, labels, style, content,
 * dimension, flags and attached file.
 */
package com.misalia.app.api.model.form;

import com.misalia.app.common.dimension.model.Dimension;
import com.misalia.basis.domain.value.LabelText;
import com.misalia.basis.domain.value.Ref;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.util.lang.FileData;

/**
 * An item of a form field.
 */
public interface FieldItemBase {

    FieldDefinition getDefinition();

    boolean hasNoDefinition();

    LabelText label();

    LabelText getCustomLabel();

    Style getStyle();

    Ref<ContentItem> getContent();

    Dimension getDimension();

    boolean isFixed();

    /**
     * getContent refs a content item, while this method refs a change record.
     */
    Ref<ChangeRecord> getExtraInfo();

    String getFileName();

    FileData getFile();

    boolean isEnabled();

    boolean isPrintable();
}
