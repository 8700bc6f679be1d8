package com.misalia.app.common.master;

/**
 * Walks an object tree: told of each object on the way in and out, and of each attribute.
 */
interface LogListener {

	void onEnter(ObjectNode node);

	void onChildAdded(int index, Attribute attribute);

	void onLeave(ObjectNode node);
}
