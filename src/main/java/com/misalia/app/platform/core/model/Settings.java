package com.misalia.app.platform.core.model;

import com.misalia.app.common.document.WritePlan;
import com.misalia.basis.label.Label;
import com.misalia.basis.label.Labeled;

/**
 * The participant that a script runs for: the scope of members it may see and the options its
 * documents are written with.
 */
public interface Settings extends Labeled
{
	Label getScope();

	WritePlan.Options getFormatOptions();
}
