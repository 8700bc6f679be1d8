package com.misalia.server.config;

/**
 * Maps a class name from the settings to the name under which the class runs, so that names in
 * stack traces can be compared with it. This build keeps the source names, so each name maps to
 * itself.
 */
final class ClassMap {

	private ClassMap() {}

	static String getClassName(String name) {
		return name;
	}
}
