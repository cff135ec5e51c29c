/*
 * Holds a record of a named region: pixel offset, width and height.
 */
package org.rajawali3d.i.d;

public class TextureInfoHolder {
    /**
     * Non-static, so each instance needs an enclosing TextureInfoHolder.
     */
    public class TextureInfo {
        public String name;
        public int offsetX;
        public int offsetY;
        public int width;
        public int height;
    }
}
