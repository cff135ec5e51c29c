/*
 * Empty class with no state; it has only a public no-argument constructor.
 */
package com.ixvebex.agent.api;

public class AgentMarkerOne {
    public AgentMarkerOne() {
    }
}
