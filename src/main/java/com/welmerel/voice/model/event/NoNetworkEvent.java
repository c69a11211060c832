package com.welmerel.voice.model.event;

/**
 * Posted when a request cannot reach the network.
 */
public class NoNetworkEvent {
}
