/*
 * Empty package-private final class with only a no-argument constructor.
 */
package com.misalia.app.domain.core.submission;

final class Defaults {

  Defaults() {}
}
