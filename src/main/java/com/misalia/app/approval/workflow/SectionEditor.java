/*
 * Declares a section editor entity holding an image and a PageId, a size settable from a Period, a
 * TrackedList of PageItemEditors, and two lists of raw references (links and refs).
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.PageId;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.store.entity.Period;
import com.misalia.basis.store.entity.Reference;
import com.misalia.basis.util.collection.TrackedList;

import java.util.List;

public interface SectionEditor extends Entity {

	public ImageItem getImage();

	public PageId getPageId();

	public void setSize(Period size);

	public TrackedList<PageItemEditor> getItems();

	public List<Reference> getLinks();

	public List<Reference> getRefs();
}
