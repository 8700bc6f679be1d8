package com.misalia.app.common.fieldspec;

import com.misalia.app.common.parsing.MarkupRouter;

/**
 * The router of a field spec document: the field spec nodes hand it the events that they pass on.
 */
class ElementRecorder extends MarkupRouter<ElementHandler> implements ChildHandler {
}
