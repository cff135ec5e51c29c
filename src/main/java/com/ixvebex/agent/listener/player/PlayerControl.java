package com.ixvebex.agent.listener.player;

/**
 * 控制view与media的接口
 */

public interface PlayerControl {
    //开始播放
    void onPlay();

    //设置视频播放的速度
    void setSpeed(float speed);

    //指定播放某一位置
    void seekTo(long pos);

    //暂停播放
    void onPause();

    //回退多少毫秒
    void seekBy(long l);
}
