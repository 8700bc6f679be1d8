package com.misalia.app.common.fieldspec;

/**
 * The event source of a transformation spec parser.
 */
interface ParserContext extends HandlerRoot {
}
