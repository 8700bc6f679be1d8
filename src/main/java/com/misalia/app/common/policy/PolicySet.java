package com.misalia.app.common.policy;

/**
 * The policies that a form's entries are submitted under.
 */
public interface PolicySet extends java.io.Serializable {
}
