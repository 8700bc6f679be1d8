package com.misalia.app.api.model.route;

import java.io.Serializable;

/**
 * A short view of a route definition: its application, label and name and, per submitter, the
 * submittee and the auto approval and delegation flags.
 */
public interface RouteSummary extends Serializable {
}
