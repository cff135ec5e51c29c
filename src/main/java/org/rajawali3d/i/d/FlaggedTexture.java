/*
 * Subclass of h whose three copy paths (B, b and clone) all return a new instance made by the copy
 * constructor, with two boolean flags exposed through read-only getters.
 */
package org.rajawali3d.i.d;

public class FlaggedTexture extends h {

    private boolean flagY;
    private boolean flagZ;
    @Override
    public h B() {
        return copy();
    }

    @Override
    public a_2 b() {
        return copy();
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return copy();
    }
    public FlaggedTexture(FlaggedTexture clone) {
        super(clone);
    }

    public FlaggedTexture copy() {
        return new FlaggedTexture(this);
    }

    public boolean getFlagY() {
        return flagY;
    }

    public boolean getFlagZ() {
        return flagZ;
    }
}
