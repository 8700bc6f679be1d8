package com.misalia.basis.server;

/**
 * Why a command or task runs: PRIMARY for what a client asked for, SECONDARY for work that another
 * command or task started on its behalf.
 */
public enum Cause {
    PRIMARY, SECONDARY
}
