package com.misalia.app.common.events;

import com.misalia.app.common.dimension.view.PointOfView;
import com.misalia.basis.model.meta.EntityKey;

/**
 * Listens to a form's document: a changed value (its key and the point of view it was changed
 * at), the document opened or closed, and any update of its content.
 */
public interface StateListener {

	void onChange(StateEvent event, EntityKey key, PointOfView state);

	void onOpen();

	void onClose();

	void onUpdate();
}
