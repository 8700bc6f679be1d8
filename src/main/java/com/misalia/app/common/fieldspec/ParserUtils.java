/*
 * Non-instantiable class whose private constructor is its only member.
 */
package com.misalia.app.common.fieldspec;

public final class ParserUtils {

    private ParserUtils() {
    }

}
