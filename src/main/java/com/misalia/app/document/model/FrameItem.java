/*
 * Declares a frame entity on a page. It reports its owning PageId, its own FrameId, a parent
 * FrameId, an integer position, bounds, dimensions, layout and FrameModel, plus expanded and
 * visible flags.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.dimension.Bounds;
import com.misalia.app.common.dimension.Dimensions;
import com.misalia.basis.entity.core.Entity;
import com.misalia.basis.entity.core.EntityRef;
import com.misalia.app.common.format.Layout;

/**
 * A frame on a page
 */
public interface FrameItem extends Entity {
	PageId getPage();

	FrameId getId();

	int getPosition();

	EntityRef<FrameId> getFrameRefs();

	Bounds getBounds();

	FrameModel getFrameModel();

	boolean isExpanded();

	Dimensions getDimensions();

	boolean isVisible();

	FrameId getParentId();

	Layout getLayout();
}
