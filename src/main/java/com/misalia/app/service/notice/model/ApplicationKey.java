package com.misalia.app.service.notice.model;

import java.io.Serializable;

/**
 * The key of an application; equal keys name the same application.
 */
public interface ApplicationKey extends Serializable {
}
