/*
 * Declares a document set with one replaceable current DocumentGroup, a completeness flag, and
 * lookup of the images belonging to a Layer.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.Layer;

import java.util.Set;

public interface DocumentSet {

	public DocumentGroup getGroup();

	public boolean isComplete();

	public void setGroup(DocumentGroup group, boolean forwards);

	public Set<ImageItem> getImagesFor(Layer layer);
}
