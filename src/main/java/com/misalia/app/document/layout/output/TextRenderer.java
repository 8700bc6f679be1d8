/*
 * Declares a Service with four operations on a Position: render returns a String for an EntityId,
 * draw and layout return nothing, and accepts gives a boolean for an integer action code.
 */
package com.misalia.app.document.layout.output;

import com.misalia.basis.entity.core.EntityId;
import com.misalia.basis.data.entity.Format;
import com.misalia.basis.label.Label;
import com.misalia.basis.service.Service;
import com.misalia.app.document.model.Position;

/**
 * Service for rendering text output
 */
public interface TextRenderer extends Service {
	String render(EntityId aModel, Position aPosition);

	void draw(String aText, Label aLabel,
			Format aFormat, Position aPosition);

	void layout(EntityId aModel, Position aPosition);

	boolean accepts(Position aPosition, int anAction);
}
