/*
 * Mutable, serializable record for one ringtone: its name, a url, an int raw value, and flags for
 * whether it is playing and whether it is online.
 */
package com.jalbevia.attituderingtone.Model;

import java.io.Serializable;

public class RingtoneModel implements Serializable {

    /**
     * Both flags are plain mutable fields, so any holder of the object can flip them through
     * setPlay and setOnline.
     */
    boolean isPlay,isOnline;
    String name,url;
    int raw;

    public RingtoneModel(String name,String url,int raw,boolean isPlay,boolean isOnline) {
        this.name = name;
        this.url = url;
        this.raw = raw;
        this.isPlay = isPlay;
        this.isOnline = isOnline;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRaw() {
        return raw;
    }

    public void setRaw(int raw) {
        this.raw = raw;
    }

    public boolean isPlay() {
        return isPlay;
    }

    public void setPlay(boolean play) {
        isPlay = play;
    }

    public boolean isOnline() {
        return isOnline;
    }

    public void setOnline(boolean online) {
        isOnline = online;
    }
}
