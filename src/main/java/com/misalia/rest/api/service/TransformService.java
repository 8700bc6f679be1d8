/*
 * Contract mapping a string-keyed data map to a transformed map, with status.
 */
package com.misalia.rest.api.service;

import java.util.Map;

public interface TransformService {
    RestServiceResponse<Map<String, Object>> transform(Map<String, Object> data);
}
