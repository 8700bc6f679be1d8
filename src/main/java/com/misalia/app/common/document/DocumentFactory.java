package com.misalia.app.common.document;

/**
 * Converts the text of a convertible cell before it is printed. The client program that installs
 * the static injection binds it; ProviderHolder hands it to the table printers.
 */
public interface DocumentFactory {

	String convert(String text);

}
