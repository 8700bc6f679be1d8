/*
 * Declares a text entity with its TextId, Label, style, references and page. getChild returns a
 * child TextItem by index, and getLevel returns an integer level.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.data.entity.Format;
import com.misalia.basis.label.Label;

/**
 * A text item of a document layout
 */
public interface TextItem extends Entity {
	TextId getTextId();

	Label label();

	Format getStyle();

	EntityRef<TextId> getTextRefs();

	TextItem getChild(int anIndex);

	int getLevel();

	PageId getPage();
}
