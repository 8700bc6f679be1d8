/*
 * Three lifecycle states of the server, in declaration order.
 */
package com.misalia.server.lifecycle;

enum ServerState { CREATED, RUNNING, ENDED }
