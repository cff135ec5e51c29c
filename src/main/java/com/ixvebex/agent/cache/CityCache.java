/*
 * Holds only a public no-argument constructor; an instance keeps no state.
 */
package com.ixvebex.agent.cache;

/**
 * Declares no fields: its class names a local preference store.
 */
public class CityCache {

    public CityCache() {
    }
}
