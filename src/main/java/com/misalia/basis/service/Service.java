package com.misalia.basis.service;

/**
 * A service that the server or client offers.
 */
public interface Service {
}
