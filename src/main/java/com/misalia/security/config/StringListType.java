/*
 * TypeLiteral subclass that captures List<String> so Guice can bind that generic type despite
 * erasure.
 */
package com.misalia.security.config;

import com.google.inject.TypeLiteral;

import java.util.List;

@SuppressWarnings("serial")
class StringListType extends TypeLiteral<List<String>> {
  final SecurityModule outerInstance;

  StringListType(SecurityModule outerInstance) {
    this.outerInstance = outerInstance;
  }
}
