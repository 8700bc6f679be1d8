package com.misalia.app.common.model;

import java.util.Map;

/**
 * Named values that a view shows as a table of properties, in their order.
 */
public interface PropertyModel {

    /** The properties, each name with its value. */
    Map<?, ?> getProperties();
}
