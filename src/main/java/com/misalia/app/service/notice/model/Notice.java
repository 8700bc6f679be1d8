package com.misalia.app.service.notice.model;

import java.io.Serializable;

/**
 * A notice of an application, as the client sees it; a new notice has no id yet.
 */
public interface Notice extends Serializable {
	
	NoticeId getId();
}
