package com.misalia.app.api.domain.model;

/**
 * An activity of the domain that the modules' change rules may be registered for. No part of the
 * program notifies rules of this type.
 */
public interface Activity {
}
