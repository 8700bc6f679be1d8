package com.misalia.app.common.document;

/**
 * The interface for visitors of document elements.
 */
public interface ElementVisitor {
	/**
	 * There is one overload per element type. Java picks the overload at compile time from the
	 * argument's static type.
	 */
	void visit(final ColumnRow element);

	void visit(final LoopDetail element);

	void visit(final LoopNode element);

	void complete();
}
