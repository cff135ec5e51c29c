package com.ixvebex.agent.bean;

/**
 * The temporary credentials for playing a video: the same fields as those for uploading one.
 */
public class VideoPlayAuthorityData extends VideoAccessData {
}
