package com.misalia.basis.server;

/**
 * The server that runs a job or the steps of a command.
 */
public class Server {
}
