package com.misalia.app.service.notice.model;

import com.misalia.basis.label.Labeled;

/**
 * An application, which holds its own notices.
 */
public interface Application extends Labeled {
}
