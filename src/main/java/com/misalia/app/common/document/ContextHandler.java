package com.misalia.app.common.document;

import com.misalia.app.common.parsing.MarkupRouter;

/**
 * The router of a document spec: the document spec nodes ({@link XmlEventSink}s, usually
 * {@link XmlWriterNode}s) hand it the events that they pass on. An attribute reaches the current
 * node as startEmptyElement, its value and endEmptyElement.
 */
class ContextHandler extends MarkupRouter<XmlEventSink> implements XmlChildSink {
}
