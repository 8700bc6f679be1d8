/*
 * Contract whose fetch call yields a string body wrapped with a status code.
 */
package com.misalia.rest.api.supplier;

import com.misalia.rest.api.service.RestServiceResponse;

public interface StringResponseSource {
    RestServiceResponse<String> fetch();
}
