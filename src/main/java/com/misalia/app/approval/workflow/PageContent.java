/*
 * Declares one page entry pairing an image reference with a layer reference, both replaceable, and
 * reports whether it was modified.
 */
package com.misalia.app.approval.workflow;

import com.misalia.app.document.model.Layer;
import com.misalia.basis.store.entity.Reference;

public interface PageContent {

	public Reference<ImageItem> getImageRef();

	public void setImageRef(Reference<ImageItem> ref);

	public Reference<Layer> getLayerRef();

	public void setLayerRef(Reference<Layer> ref);

	public boolean isModified();
}
