package com.misalia.app.service.notice.model;

import java.io.Serializable;

/**
 * Identifies a stored notice.
 */
public interface NoticeId extends Serializable {
}
