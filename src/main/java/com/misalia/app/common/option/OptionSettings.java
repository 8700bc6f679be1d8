package com.misalia.app.common.option;

/**
 * The option values in force for a display; an option may adjust them (LoopDisplayOption hands
 * them on unchanged).
 */
public interface OptionSettings {
}
