/*
 * Contract returning a HealthCheckResponse snapshot wrapped with a status code.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.HealthCheckResponse;

public interface HealthCheckService {

    RestServiceResponse<HealthCheckResponse> getHealthCheck();

}
