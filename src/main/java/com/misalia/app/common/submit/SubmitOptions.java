package com.misalia.app.common.submit;

/**
 * How a contributor's package is submitted: the options that a submission request carries to the
 * server along with the package.
 */
public interface SubmitOptions {
}
