package com.misalia.app.common.document;

import com.misalia.basis.label.Label;

import java.util.List;

/**
 * A {@link DocumentItem} that gives access to a group of {@link DocumentField}s.
 */
public interface DocumentGroup extends DocumentItem {
	List<DocumentField> getFields();

	DocumentField findField(final Label id);

	/**
	 * Gives the number of fields in this group.
	 */
	int getFieldCount();

	int indexOfField(final int level);

	Label getFieldName(final int index);

	boolean isEmpty();
}
