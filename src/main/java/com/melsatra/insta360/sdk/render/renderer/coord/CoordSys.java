/*
 * Groups three CoordAxis children, for X, Y and Z, under one c_2 node. They are created on the
 * first render call and then drawn through super.render. Each axis gets the renderer's id for its
 * materials and the shared axisLength.
 */
package com.melsatra.insta360.sdk.render.renderer.coord;

import org.rajawali3d.c_2;
import org.rajawali3d.j.a.b;
import org.rajawali3d.renderer.RajawaliRenderer;

public class CoordSys extends c_2 {

    private CoordAxis xAxis;
    private CoordAxis yAxis;
    private CoordAxis zAxis;
    private int axisLength;
    private boolean initialized = false;
    private RajawaliRenderer renderer;

    public CoordSys(RajawaliRenderer renderer) {
        super();
        this.renderer = renderer;
        // The default length of 11 gives axes 1100 units long.
        this.axisLength = 11;
    }

    public CoordSys(RajawaliRenderer renderer, int axisLength) {
        super();
        this.renderer = renderer;
        this.axisLength = axisLength;
    }

    private void createAxes() {
        // Line width is derived as axisLength - 1, which is 10 for the default length of 11; an
        // axisLength of 1 gives width 0.
        xAxis = new CoordAxis(renderer.getId(), b.a_2.X, axisLength, axisLength - 1);
        yAxis = new CoordAxis(renderer.getId(), b.a_2.Y, axisLength, axisLength - 1);
        zAxis = new CoordAxis(renderer.getId(), b.a_2.Z, axisLength, axisLength - 1);

        addChild(xAxis);
        addChild(yAxis);
        addChild(zAxis);
    }

    @Override
    public void render(org.rajawali3d.d.a_2 camera, org.rajawali3d.j.a_2 projMatrix, org.rajawali3d.j.a_2 vMatrix,
                       org.rajawali3d.j.a_2 parentMatrix, org.rajawali3d.i.a_2 material) {
        if (!initialized) {
            initialized = true;
            createAxes();
        }
        super.render(camera, projMatrix, vMatrix, parentMatrix, material);
    }

}
