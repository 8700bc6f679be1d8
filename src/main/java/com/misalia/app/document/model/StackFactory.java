/*
 * Its single method opens a Stack for a given EditorSession.
 */
package com.misalia.app.document.model;

public interface StackFactory
{
  Stack                               openStack(EditorSession session);
}
