/*
 * Declares a frame reference that is both Selectable and Serializable, so implementations must
 * keep their state serializable. It offers a settable target with a list of targets, a settable
 * dirty flag, and read-only resolved, linked and pending flags.
 */
package com.misalia.app.document.model;

import com.misalia.basis.entity.core.EntityRef;
import com.misalia.basis.data.entity.Selectable;

import java.io.Serializable;
import java.util.List;

/**
 * Interface for (serializable) selectable references
 */
public interface SerializableRef extends Selectable, Serializable {
	EntityRef<FrameId> getRef();

    boolean isResolved();

    boolean isDirty();

	void setDirty(boolean aDirty);

	EntityRef<FrameId> getTarget();

	void setTarget(
			EntityRef<FrameId> aTarget);

    List<EntityRef<FrameId>> listTargets();

    boolean isLinked();

	boolean isPending();
}
