/*
 * Describes a source of model items with a handle, settings and readiness; as a list condition it
 * holds exactly while the source is active.
 */
package com.misalia.app.uimodel.editor;

import java.util.List;

public interface ModelSource extends com.misalia.app.common.list.Condition
{
	com.misalia.basis.resource.ResourceHandle getHandle();

	List getItems();

	void setName(String name);

	boolean isActive();

	com.misalia.app.domain.model.config.ModelSettings getSettings();

	boolean isReady();

	/** The source holds while it is active. */
	@Override
	default boolean evaluate()
	{
		return isActive();
	}
}
