/*
 * Contract mapping a string-keyed data map to an enriched map, with status.
 */
package com.misalia.rest.api.service;

import java.util.Map;

public interface EnrichmentService {
    RestServiceResponse<Map<String, Object>> enrich(Map<String, Object> data);
}
