package com.misalia.app.platform.core.model;

import com.misalia.basis.label.Labeled;

/**
 * The edition whose rules a script's calculations and imports run under.
 */
public interface RuleSet extends Labeled
{
}
