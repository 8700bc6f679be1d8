/*
 * Declares the operations that add, find, refresh and activate frames. Frames are created from a
 * Label and Format under a FrameId, optionally with a DimensionSource. They are looked up by id or
 * by label, and switched active either by FrameId or through their FrameModel.
 */
package com.misalia.app.document.model;

import com.misalia.app.common.dimension.DimensionSource;
import com.misalia.basis.data.entity.Format;
import com.misalia.basis.label.Label;

import java.util.List;

/**
 * A layout of frames to be displayed on a page
 */
public interface FrameManager {
	FrameItem addFrame(Label aLabel,
	                   Format aFormat, FrameId aFrameId);

	FrameItem addFrame(Label aLabel,
	                   Format aFormat, FrameId aFrameId,
	                   DimensionSource aSource);

	void setFrameActive(FrameId aFrameId,
						boolean aActive);

	List<FrameItem> listFrames();

	FrameItem findFrame(FrameId aFrame);

	FrameItem findFrameByLabel(Label aLabel);

	FrameItem refreshFrame(FrameItem aFrame);

	void setModelActive(FrameModel aModel,
						boolean aActive);
}
