package com.misalia.app.common.document;

import com.misalia.app.common.dimension.model.LabelList;
import com.misalia.basis.label.Label;

import java.util.List;

public interface DocumentElement {
	DocumentAxis getStyle();

	/**
	 * Gets the content.
	 *
	 * @return The content.
	 */
	ScopeKind getContent();

	/**
	 * getChildCount gives the number of children that can be reached through getChild.
	 */
	int getChildCount();

	DocumentElement getChild(final int index);

	int indexOf2(final DocumentElement node);

	Label getPosition();

	LabelList getSize();

	boolean isRoot();

	Label getStart();

	Label getEnd();

	List<IndexedLabel> getRows();

	DocumentElement getNext();

	DocumentElement getPrevious();
}
