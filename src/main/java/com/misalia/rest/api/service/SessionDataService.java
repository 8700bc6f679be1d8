/*
 * Contract returning session data as a string-keyed map with a status code.
 */
package com.misalia.rest.api.service;

import java.util.Map;

public interface SessionDataService {

    RestServiceResponse<Map<String, Object>> getSessionData();
}
