/*
 * Contract returning user data as a string-keyed map with a status code.
 */
package com.misalia.rest.api.service;

import java.util.Map;

public interface UserDataService {

    RestServiceResponse<Map<String, Object>> getUserData();
}
