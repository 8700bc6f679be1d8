/*
 * Declares an image entity tied to a TextId. Both its Label and its Format can be read and
 * replaced, and it has enabled and default flags.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.data.entity.Format;
import com.misalia.basis.label.Label;

/**
 * An image item of a document layout
 */
public interface ImageItem extends Entity {
	boolean isEnabled();

    TextId getTextId();

    Label label();

	void setLabel(Label aLabel);

	boolean isDefault();

    Format getStyle();

    void setStyle(Format aStyle);
}
