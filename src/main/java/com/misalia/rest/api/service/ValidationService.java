/*
 * Contract that validates a string-keyed data map and returns a result map.
 */
package com.misalia.rest.api.service;

import java.util.Map;

public interface ValidationService {
    RestServiceResponse<Map<String, Object>> validate(Map<String, Object> data);
}
