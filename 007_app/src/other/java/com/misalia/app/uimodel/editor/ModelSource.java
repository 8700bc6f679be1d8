package com.misalia.app.uimodel.editor;

import java.util.List;

/**
 * getItems returns a raw List, so its element type is not fixed here.
 */
public interface ModelSource
{
	com.misalia.basis.resource.ResourceHandle getHandle();

	List getItems();

	void setName(String name);

	boolean isActive();

	com.misalia.app.domain.model.config.ModelSettings getSettings();

	boolean isReady();
}
