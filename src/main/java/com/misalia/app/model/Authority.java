/*
 * Holds one authority of an AuthorityTree: its index, content style, editable flag and a dimension
 * key whose presence marks it as stored. Content can be set only while the dimension is null, so
 * callers must set content first and then call setDimension.
 */
package com.misalia.app.model;

import com.misalia.app.api.model.entity.AuthorityModel;
import com.misalia.basis.entity.core.Style;
import com.misalia.basis.data.item.EntityKey;

import java.io.Serializable;

public final class Authority implements AuthorityModel, Serializable {
	Authority(AuthorityTree tree) {
		this.tree = tree;
	}

	// An authority without a dimension has not been stored yet.
	@Override
	public boolean isNew() {
		return getDimension() == null;
	}

	public void setDimension(EntityKey dimension) {
		this.dimension = dimension;
	}

	public EntityKey getDimension() {
		return dimension;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public Style getContent() {
		return content;
	}

	public void setContent(Style content) {
		// Once setDimension gives a non-null key, content is frozen; setting the dimension back to
		// null makes the content changeable again.
		if (!isNew())
			throw new IllegalStateException(
					"Can't change content of an existing authority.");
		this.content = content;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public boolean isEditable() {
		return this.editable;
	}

	private AuthorityTree tree;
	private int index;
	private EntityKey dimension;
	private Style content;
	private boolean editable;
}
