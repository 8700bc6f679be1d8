/*
 * Holds one package-private constant, the code string 010.
 */
package com.misalia.app.swing.appearance;

final class Codes {

    final static String CODE = "010";
}
