/*
 * Declares a page entity with its PageId, Label, style and options. Its current Edition can be
 * read and set, the list of editions can be read, and a RenderContext can be obtained.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.page.PageOptions;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.data.entity.Format;
import com.misalia.basis.label.Label;

import java.util.List;

/**
 * A page of a document layout
 */
public interface PageItem extends Entity {
	PageId getPageId();

	Label label();

	void setFormat(Format aFormat);

	Format getStyle();

	Edition getEdition();

	void setEdition(Edition anEdition);

	List<Edition> getEditions();

	PageOptions getOptions();

    RenderContext getRenderContext();
}
