/*
 * Mutable holder for one clip's settings: a video URL, scale ratio, x and y point and start time,
 * all kept as strings, plus an integer duration. The setters and getters only store and return
 * fields, with no parsing, validation or defaults beyond Java's own.
 */
package com.video.collagemaker.object;

public class CollageData {
    private String videoUrl;
    private String scaleRatio;
    private String xPoint;
    private String yPoint;
    /**
     * The only numeric field: it reads 0 until setDurationTime is called, while the string fields
     * read null until set.
     */
    private int durationTime;
    private String startTime;


    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setScaleRatio(String scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    public void setXPoint(String xPoint) {
        this.xPoint = xPoint;
    }

    public void setYPoint(String yPoint) {
        this.yPoint = yPoint;
    }

    public void setDurationTime(int durationTime) {
        this.durationTime = durationTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getScaleRatio() {
        return scaleRatio;
    }

    public String getXPoint() {
        return xPoint;
    }

    public String getYPoint() {
        return yPoint;
    }

    public int getDurationTime() {
        return durationTime;
    }

    public String getStartTime() {
        return startTime;
    }


}
