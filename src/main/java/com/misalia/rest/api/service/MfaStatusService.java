/*
 * Contract returning the MFA enabled state for a user account, with status.
 */
package com.misalia.rest.api.service;

import com.misalia.rest.api.entity.MfaStatusResponse;

public interface MfaStatusService {

    RestServiceResponse<MfaStatusResponse> getMfaStatus();

}
