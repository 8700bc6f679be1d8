package com.misalia.app.uimodel.formgadgets;

import java.io.Serializable;

/**
 * One step of a form's comparison history: a comparison of the form's source with another
 * edition, which the history's operations move to (next, previous, select).
 */
public class ComparisonDefinition implements Serializable {
}
