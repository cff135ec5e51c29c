/*
 * Draws one coordinate axis as child objects added to this c_2 node: a main segment, a tick across
 * the axis at each unit, and two arrowhead strokes at the tip. Each unit is 100 scene units long,
 * and ticks and arrows reach 25 units to each side. Nothing is built until the first render call,
 * which builds the children once and then delegates to super.render.
 */
package com.melsatra.insta360.sdk.render.renderer.coord;

import java.util.Stack;

import org.rajawali3d.c_2;
import org.rajawali3d.j.a.b;

public class CoordAxis extends c_2 {

    private boolean initialized = false;

    private String rendererId;
    private int axisLength;
    private b.a_2 axis;
    private int lineWidth;

    /**
     * Coordinate axis for one specific axis
     * @param axis specified axis
     * @param axisLength axis length
     */
    public CoordAxis(String rendererId, b.a_2 axis, int axisLength, int lineWidth) {
        super();
        this.rendererId = rendererId;
        this.axisLength = axisLength;
        this.axis = axis;
        this.lineWidth = lineWidth;
    }

    private void buildAxes() {
        // The axis runs from 0 to axisLength * 100; with axisLength 11 it ends at 1100.
        final double x = axisLength * 100;

        Stack<b> axisPoints = new Stack<b>();
        axisPoints.add(axisPoint(0));
        axisPoints.add(axisPoint(x));
        // Every two-point list is wrapped this way, with the shared lineWidth, the axis color,
        // double-sided set, and a material built from rendererId, then added as a child.
        org.rajawali3d.l.a_2 axisLine = new org.rajawali3d.l.a_2(axisPoints, lineWidth, axisColor());
        axisLine.setDoubleSided(true);
        axisLine.setMaterial(new org.rajawali3d.i.a_2(rendererId));
        addChild(axisLine);

        // Units 1 to axisLength - 1 get a tick, and the last unit gets the arrowhead instead. With
        // axisLength 11 there are ticks at 100 through 1000 and the arrow at 1100. An axisLength
        // of 0 or less skips the loop and leaves only the main segment.
        for (int i = 1; i <= axisLength; ++i) {
            if (i == axisLength) {
                Stack<b> arrowPoints1 = new Stack<b>();
                arrowPoints1.add(axisPoint(i * 100));
                // Each arrow stroke runs from the tip back 0.7 of a unit and 25 out to one side;
                // with i 11 it goes from 1100 back to 1030.
                arrowPoints1.add(arrowPoint((i - 0.7) * 100, false));
                org.rajawali3d.l.a_2 arrowLine1 = new org.rajawali3d.l.a_2(arrowPoints1, lineWidth, axisColor());
                arrowLine1.setDoubleSided(true);
                arrowLine1.setMaterial(new org.rajawali3d.i.a_2(rendererId));
                addChild(arrowLine1);

                Stack<b> arrowPoints2 = new Stack<b>();
                arrowPoints2.add(axisPoint(i * 100));
                arrowPoints2.add(arrowPoint((i - 0.7) * 100, true));
                org.rajawali3d.l.a_2 arrowLine2 = new org.rajawali3d.l.a_2(arrowPoints2, lineWidth, axisColor());
                arrowLine2.setDoubleSided(true);
                arrowLine2.setMaterial(new org.rajawali3d.i.a_2(rendererId));
                addChild(arrowLine2);

            } else {
                Stack<b> points = new Stack<b>();
                // A tick joins the +25 and -25 side points at the same position along the axis.
                points.add(arrowPoint(i * 100, false));
                points.add(arrowPoint(i * 100, true));
                org.rajawali3d.l.a_2 line = new org.rajawali3d.l.a_2(points, lineWidth, axisColor());
                line.setDoubleSided(true);
                line.setMaterial(new org.rajawali3d.i.a_2(rendererId));
                addChild(line);
            }

        }
    }

    private b axisPoint(double value) {
        // Any axis value other than X or Y is placed on z.
        if (axis == b.a_2.X) {
            return new b(value, 0, 0);
        } else if (axis == b.a_2.Y) {
            return new b(0, value, 0);
        } else {
            return new b(0, 0, value);
        }
    }

    private b arrowPoint(double value, boolean reverse) {
        // Side offsets go along y for the X axis and along x for the Y and Z axes; reverse picks
        // the negative side.
        if (axis == b.a_2.X) {
            if (reverse) {
                return new b(value, -25, 0);
            } else {
                return new b(value, 25, 0);
            }
        } else if (axis == b.a_2.Y) {
            if (reverse) {
                return new b(-25, value, 0);
            } else {
                return new b(25, value, 0);
            }
        } else {
            if (reverse) {
                return new b(-25, 0, value);
            } else {
                return new b(25, 0, value);
            }
        }
    }

    /**
     * One fixed color per axis, with the Z color also used for any other value.
     */
    private int axisColor() {
        if (axis == b.a_2.X) {
            return 0xffff0000;
        } else if (axis == b.a_2.Y) {
            return 0xff00ff00;
        } else {
            return 0xff0000ff;
        }
    }

    @Override
    public void render(org.rajawali3d.d.a_2 camera, org.rajawali3d.j.a_2 projMatrix, org.rajawali3d.j.a_2 vMatrix,
                       org.rajawali3d.j.a_2 parentMatrix, org.rajawali3d.i.a_2 material) {
        if (!initialized) {
            // The flag is set before building, so a build that throws is not retried on later
            // frames.
            initialized = true;
            buildAxes();
        }
        super.render(camera, projMatrix, vMatrix, parentMatrix, material);
    }

}
