/*
 * Declares a page view entity identified by a PageId and a PageMark, whose visible, enabled and
 * active flags can each be read and set. It holds one replaceable raw Reference and lists of raw,
 * image and step-key references, plus a TrackedList of ProcessDefinitionEditors and a set of view
 * keys. Its size is set from a Period.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.PageId;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.store.entity.Key;
import com.misalia.basis.store.entity.Period;
import com.misalia.basis.store.entity.Reference;
import com.misalia.basis.util.collection.TrackedList;

import java.util.List;
import java.util.Set;

public interface DocumentView extends Entity {

	public boolean isVisible();

	public void setVisible(boolean bool);

	public boolean isEnabled();

	public void setEnabled(boolean bool);

	public boolean isActive();

	public void setActive(boolean bool);

	public PageMark getMark();

	public Reference getRef();

	public void setRef(Reference ref);

	public PageId getPageId();

	public void setSize(Period size);

	public List<Reference> getRefs();

	public TrackedList<ProcessDefinitionEditor> getEditors();

	public List<Reference<ImageItem>> getImageRefs();

	public List<Reference<ProcessStepKey>> getStepKeyRefs();

	public Set<Key> getViewKeys();
}
