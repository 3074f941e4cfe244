/*
 * Carries one media file's path, name, readable size, duration text and type code, and passes it
 * between activities as a Parcelable. The Parcel constructor reads the five fields in the order
 * writeToParcel writes them, and CREATOR rebuilds instances from that stream. Equality and hashing
 * use only the path, so two entries for the same file count as one in lists and sets.
 */
package com.melrivel.pickmedialib;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 一个媒体文件：type 0 图片，1 音频，2 视频；size 为可读文本，duration 为毫秒数的文本
 */
public class MediaModel implements Parcelable {
    private String path;
    private String name;
    private String size;
    private String duration;
    private int type;

    public MediaModel(String path, String name, String size, String duration, int type) {
        this.path = path;
        this.name = name;
        this.size = size;
        this.duration = duration;
        this.type = type;
    }

    protected MediaModel(Parcel in) {
        // Reads must match writeToParcel's order: four strings, then the int. Swapping two writes
        // would quietly move values between fields.
        this(in.readString(), in.readString(), in.readString(), in.readString(), in.readInt());
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            return new MediaModel(in);
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(path);
        dest.writeString(name);
        dest.writeString(size);
        dest.writeString(duration);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }

    public int getType() {
        return type;
    }

    /** Same file, so a list keeps one entry per path. */
    @Override
    public boolean equals(Object o) {
        return o instanceof MediaModel && path.equals(((MediaModel) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }
}
