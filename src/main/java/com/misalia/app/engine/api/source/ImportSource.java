package com.misalia.app.engine.api.source;

import com.misalia.app.common.document.Document;
import com.misalia.basis.label.Labeled;

/**
 * A form that data can be imported into, with the document that it is built on.
 */
public interface ImportSource extends Labeled
{
	Document getDocument();
}
