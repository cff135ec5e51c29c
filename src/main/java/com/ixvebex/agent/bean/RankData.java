/*
 * Holds one ranking row: name, photo, rank position and score; only getters are provided.
 */
package com.ixvebex.agent.bean;

import java.io.Serializable;

public class RankData implements Serializable {

    private String name;
    private String photo;
    private int ranking;
    private int score;

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public int getRanking() {
        return ranking;
    }

    public int getScore() {
        return score;
    }
}
