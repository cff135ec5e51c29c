/*
 * An empty class with no fields or methods; an instance carries nothing beyond its type.
 */
package com.ixvebex.agent.bean.eventbusdata;

public class VRFileUploadEvent {
}
