package com.misalia.base.core.report;

import java.io.Serializable;

/**
 * A parameter of a report (the member chosen for one of its dimensions), as the parameter buttons
 * of a form show and choose it.
 */
public interface ReportParam extends Serializable {
}
