package com.misalia.app.engine.run.entry;

import com.misalia.app.common.document.Document;
import com.misalia.basis.label.Labeled;

/**
 * An entry of a workspace's content: a labelled document that can be performed.
 */
public interface PerformEntry extends Labeled
{
	//	HOOKS

	Document getDocument();
}
