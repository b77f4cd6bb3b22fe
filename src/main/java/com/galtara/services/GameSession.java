/*
 * Declares a Session subtype that adds no members of its own.
 */
package com.galtara.services;

public class GameSession extends Session {
}
