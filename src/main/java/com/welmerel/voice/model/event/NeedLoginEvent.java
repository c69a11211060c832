package com.welmerel.voice.model.event;

/**
 * Posted when the server answers 401: the session is gone and the user must log in again.
 */
public class NeedLoginEvent {
}
