/*
 * Declares a frame's content model, tied to one PageId and FrameId, with refresh and clear
 * operations, a FrameStyle and frame references.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.dimension.FrameStyle;
import com.misalia.basis.entity.core.EntityRef;

/**
 * Model of a frame's contents
 */
public interface FrameModel {
	PageId getPageId();

    FrameId getFrameId();

	void refresh();

    FrameStyle getFrameStyle();

	void clear();

	EntityRef<FrameId> getFrameRefs();
}
