/*
 * Declares a page group identified by a PageId. It holds a settable ready flag, a TrackedList of
 * PageContent entries, and reference lists for images and layers.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.Layer;
import com.misalia.app.document.model.PageId;
import com.misalia.basis.store.entity.Reference;
import com.misalia.basis.util.collection.TrackedList;

import java.util.List;

public interface DocumentGroup {

	public boolean isReady();

	public void setReady(boolean bool);

	public PageId getPageId();

	public TrackedList<PageContent> getContents();

	public List<Reference<ImageItem>> getImageRefs();

	public List<Reference<Layer>> getLayerRefs();
}
