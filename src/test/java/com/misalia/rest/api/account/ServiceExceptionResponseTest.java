/*
 * Tests how LoginResource and DeadlockResource, each built around a service given as a lambda,
 * turn the service's outcome into a JAX-RS Response. A ServiceException becomes its status code.
 * At the login resource the body is a map of statusCode and message, while the stress resource
 * sends the bare message. A normal answer gives status 200 with the answer's data as the entity.
 */
package com.misalia.rest.api.account;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.misalia.rest.api.entity.LoginRequest;
import com.misalia.rest.api.entity.LoginResponse;
import com.misalia.rest.api.service.RestServiceResponse;
import com.misalia.rest.api.service.ServiceException;
import com.misalia.rest.api.stress.DeadlockResource;

import java.util.Map;

import javax.ws.rs.core.Response;

import org.junit.jupiter.api.Test;

/**
 * How the resources turn a service's answer or its ServiceException into the HTTP response.
 */
class ServiceExceptionResponseTest {

    @Test
    void serviceExceptionBecomesItsStatusAndMapBody() {
        LoginResource resource = new LoginResource(request -> {
            // The message includes the request's account, which shows the request reaches the
            // service.
            throw new ServiceException(401, "bad password for " + request.userAccount());
        });
        Response response = resource.login(new LoginRequest("alice", "wrong"));
        assertEquals(401, response.getStatus());
        assertEquals(Map.of("statusCode", 401, "message", "bad password for alice"), response.getEntity());

        // a null message is sent as an empty one
        LoginResource silent = new LoginResource(request -> {
            throw new ServiceException(500, null);
        });
        // Map.of rejects null values, so the expected body could not hold a null message in any
        // case.
        assertEquals(Map.of("statusCode", 500, "message", ""), silent.login(new LoginRequest("a", "b")).getEntity());
    }

    @Test
    void answerIsSentWithStatusOkAndItsData() {
        LoginResource resource = new LoginResource(
                request -> RestServiceResponse.ok(new LoginResponse(request.userAccount())));
        Response response = resource.login(new LoginRequest("alice", "secret"));
        assertEquals(200, response.getStatus());
        // The entity equals the LoginResponse itself, not the RestServiceResponse that wrapped it.
        assertEquals(new LoginResponse("alice"), response.getEntity());
    }

    @Test
    void stressResourceSendsThePlainMessage() {
        Response response = new DeadlockResource(() -> {
            throw new ServiceException(503, "busy");
        }).deadlock();
        assertEquals(503, response.getStatus());
        // Here the entity is the message string with no map around it.
        assertEquals("busy", response.getEntity());
    }
}
