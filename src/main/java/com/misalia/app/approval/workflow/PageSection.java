/*
 * Declares a section entity of a page, identified by a PageId and an int index. It holds one image
 * (both directly and by reference), text references, its page items and a SectionEditor.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.PageId;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.store.entity.Reference;

import java.util.List;

public interface PageSection extends Entity {

	public PageId getPageId();

	public int getIndex();

	public Reference<ImageItem> getImageRef();

	public ImageItem getImage();

	public List<Reference<TextItem>> getTextRefs();

	public List<PageItem> getItems();

	public SectionEditor getEditor();
}
