/*
 * Forwards background-music calls from the IBGMController interface to an INSBGMControler that
 * this class creates and releases itself. Each forwarding method checks the controller for null,
 * so calls made before createController or after releaseController are silently ignored.
 */
package com.melsatra.insta360.sdk.render.player.bgm;

import com.melsatra.arvpreviewer.INSBGMControler;

public class InsBgmController implements IBGMController {

    private INSBGMControler controller;

    public INSBGMControler getController() {
        return controller;
    }


    /**
     * Must run before the playback methods have any effect. A second call overwrites the field
     * without releasing the earlier controller, so pair each call with releaseController.
     */
    public void createController() {
        controller = new INSBGMControler();
        controller.init();
    }

    public void releaseController() {
        if (controller != null) {
            controller.release();
            controller = null;
        }
    }

    @Override
    public void setDataSource(String path, double weight, long startTimeUS) {
        if (controller != null) {
            controller.setItem(path, weight, startTimeUS);
        }
    }


    @Override
    public void setWeight(double weight) {
        if (controller != null) {
            controller.setWeight(weight);
        }
    }

    @Override
    public void start(long timeUS) {
        if (controller != null) {
            controller.startPlay(timeUS);
        }
    }


    @Override
    public void seekTo(long timeUS) {
        if (controller != null) {
            controller.seekTo(timeUS);
        }
    }

    @Override
    public void pause() {
        if (controller != null) {
            controller.pausePlay();
        }
    }


}
