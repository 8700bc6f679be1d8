package com.misalia.basis.util.resource;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;

/**
 * Reads resources that ship with the classes. A missing resource throws
 * IllegalArgumentException naming its path.
 */
public final class ResourceLoader {

	private ResourceLoader() {
	}

	public static InputStream open(ClassLoader loader, String path) {
		InputStream in = loader.getResourceAsStream(path);
		if (in == null) {
			throw new IllegalArgumentException("Resource not found: " + path);
		}
		return in;
	}

	/** The whole resource as UTF-8 text. */
	public static String readText(ClassLoader loader, String path) {
		try (InputStream in = open(loader, path)) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			in.transferTo(out);
			return out.toString(StandardCharsets.UTF_8);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}
