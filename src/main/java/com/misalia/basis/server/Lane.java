package com.misalia.basis.server;

/**
 * The lane a command or step runs on: NORMAL beside other work, EXCLUSIVE alone on its
 * application, BACKGROUND after the client's request has been answered.
 */
public enum Lane {
    NORMAL, EXCLUSIVE, BACKGROUND
}
