/*
 * Holds one code URL string, read through its getter; nothing in this class sets it, so it stays
 * null until something writes the field directly.
 */
package com.ixvebex.agent.bean;

public class CodeUrlData {

    private String codeUrl;

    public String getCodeUrl() {
        return codeUrl;
    }
}
