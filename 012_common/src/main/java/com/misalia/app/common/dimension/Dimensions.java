package com.misalia.app.common.dimension;

import java.io.Serializable;

/**
 * The dimensions of a frame.
 */
public class Dimensions implements Serializable {
}
