/*
 * Contract whose get call yields a string body wrapped with a status code.
 */
package com.misalia.rest.api.supplier;

import com.misalia.rest.api.service.RestServiceResponse;

public interface StringResponseSupplier {
    RestServiceResponse<String> get();

}
