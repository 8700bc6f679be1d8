package com.misalia.web;

import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;

/**
 * Reads request data into plain values.
 */
public final class RequestUtils {

    private RequestUtils() {
    }

    /**
     * The request parameters by name, each with its first value.
     */
    public static Map<String, Object> getRequestParameters(HttpServletRequest request) {
        Map<String, Object> parameters = new HashMap<>();
        for (Map.Entry<String, String[]> entry : request.getParameterMap().entrySet()) {
            String[] values = entry.getValue();
            parameters.put(entry.getKey(), values != null && values.length > 0 ? values[0] : null);
        }
        return parameters;
    }
}
