/*
 * A mutable carrier: the sender sets both fields before posting, and a field that is never set
 * reads as 0. The size is a long, so files over 2 GB fit.
 */
package lib.base.app.module.bean;

/**
 * Posted on the EventBus for each short-video file found, with its size in bytes.
 */
public class ShortVideoSizeEvent {
    private long videoSize;
    private int videoType;

    public long getVideoSize() {
        return videoSize;
    }

    public void setVideoSize(long videoSize) {
        this.videoSize = videoSize;
    }

    public int getVideoType() {
        return videoType;
    }

    public void setVideoType(int videoType) {
        this.videoType = videoType;
    }
}
