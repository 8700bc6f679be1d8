package com.misalia.app.service.notice.model;

/**
 * Finds the applications by their keys.
 */
public interface ApplicationRegistry {
	
	Application getApplication(ApplicationKey key);
}
