/*
 * Unchecked exception that carries no message or cause of its own.
 */
package com.misalia.tools;

final class FatalException extends RuntimeException {
}
