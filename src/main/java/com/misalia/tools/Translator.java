/*
 * Replaces one percent-delimited span in a string with the value of that variable from the
 * injected environment. It returns the input unchanged when no span is found or the variable is
 * unset.
 */
package com.misalia.tools;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Translator {

  private final Pattern pattern;
  private final IEnvironment environment;

  Translator(final IEnvironment environment) {
    // The greedy .+ spans from the first % to the last: "%A%-%B%" yields the name "A%-%B", not A.
    this.pattern = Pattern.compile("\\%.+\\%");
    this.environment = environment;
  }

  String translate(final String s) {
    final Matcher matcher = pattern.matcher(s);
    if (matcher.find() == false) {
      return s;
    }
    // Dropping the first and last characters of the match strips both percent signs, so "%HOME%"
    // gives HOME.
    final String expand =
      s.substring(matcher.start(), matcher.end()).substring(1);
    final String variableName = expand.substring(0, expand.length() - 1);
    final String variableValue = environment.getValue(variableName);
    if (variableValue == null) {
      return s;
    }
    return s.substring(0, matcher.start()) +
      variableValue +
      s.substring(matcher.end());
  }

}
