package com.misalia.app.common.data;

/**
 * One parameter of a form as the point-of-view dialog offers it: a dimension and the members to
 * choose from. The server sends each as a {@link com.misalia.app.common.document.ParameterRange}.
 */
public interface Participant extends com.misalia.app.common.catalog.Parameter {
}
