/*
 * Holds no state. It has only a public no-argument constructor.
 */
package com.ixvebex.agent.api;

/**
 * Declares no fields: its class names a local preference store.
 */
public class CustomerConditionData {

    public CustomerConditionData() {
    }
}
