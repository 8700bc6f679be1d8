package com.misalia.app.approval.workflow;

import java.io.Serializable;

/**
 * A column key of a status table; keys are kept in their natural order.
 */
public interface Member extends Comparable<Member>, Serializable {
}
