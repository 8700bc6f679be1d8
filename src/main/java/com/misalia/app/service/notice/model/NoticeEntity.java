package com.misalia.app.service.notice.model;

/**
 * A stored notice.
 */
public interface NoticeEntity {
	
	Notice toNotice();
}
