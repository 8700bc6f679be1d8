package com.misalia.app.common.dimension.expression;

/**
 * The SAX content handler at the top of a chain of expression handlers: it relays the parser's
 * events to the top handler of the document being read, or to the handler that has taken over
 * from it, and keeps the markup that no handler expects.
 */
public class RootExpressionHandler extends ExpressionDocumentHandler
{
	/**
	 * The handler that receives the events from now on.
	 */
	public void setTopHandler(ExpressionSaxHandler handler)
	{
		setHandler(handler);
	}

	/**
	 * Forgets the handler and the kept markup, so the next document starts afresh.
	 */
	public void reset()
	{
		setHandler(null);
		written.setLength(0);
	}
}
