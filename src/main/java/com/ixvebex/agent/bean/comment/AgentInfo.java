/*
 * Holds an agent's name and photo as strings, embedded in a FloorComment; both read null when
 * absent.
 */
package com.ixvebex.agent.bean.comment;

import java.io.Serializable;

public class AgentInfo implements Serializable {

    private String name;
    private String photo;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }
}
