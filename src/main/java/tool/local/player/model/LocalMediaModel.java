/*
 * Value holder for one local media item; size and duration are stored as strings, and without
 * setters every field keeps its constructor value.
 */
package tool.local.player.model;

/**
 * 本地媒体记录：flag 1 为音频
 */
public class LocalMediaModel {
    private int flag;
    private String path;
    private String name;
    private String size;
    private String duration;

    public LocalMediaModel(int flag, String path, String name, String size, String duration) {
        this.flag = flag;
        this.path = path;
        this.name = name;
        this.size = size;
        this.duration = duration;
    }

    public int getFlag() {
        return flag;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public String getSize() {
        return size;
    }

    public String getDuration() {
        return duration;
    }
}
