/*
 * Contract mapping a string-keyed data map to a resulting map, with status.
 */
package com.misalia.rest.api.service;

import java.util.Map;

public interface ExchangeService {

    RestServiceResponse<Map<String, Object>> exchange(Map<String, Object> data);
}
