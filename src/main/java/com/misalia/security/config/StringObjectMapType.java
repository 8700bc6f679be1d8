/*
 * TypeLiteral subclass that captures Map<String, Object> so SecurityModule can bind the SAML
 * settings under that generic type.
 */
package com.misalia.security.config;

import com.google.inject.TypeLiteral;

import java.util.Map;

@SuppressWarnings("serial")
class StringObjectMapType extends TypeLiteral<Map<String, Object>> {
  final SecurityModule outerInstance;

  StringObjectMapType(SecurityModule outerInstance) {
    this.outerInstance = outerInstance;
  }
}
