/*
 * Builder-style settings for the picker, passed in the intent as a Serializable. Each setter
 * returns this, so calls chain. The fields are package-private, so PickerActivity and
 * PickerMediaContract read them directly.
 */
package com.melrivel.pickmedialib;

import java.io.Serializable;

/**
 * 选择器参数：媒体类型（0 图片，1 音频，2 视频）、可选数量和请求码
 */
public class PickerMediaParameter implements Serializable {
    int type = 0;
    int minCount = 1;
    int maxCount = 1;
    int requestCode = 0;

    public PickerMediaParameter picture() {
        type = 0;
        return this;
    }

    public PickerMediaParameter audio() {
        type = 1;
        return this;
    }

    public PickerMediaParameter video() {
        type = 2;
        return this;
    }

    /** Several items may be ticked: up to 9 unless maxCount says otherwise. */
    public PickerMediaParameter multiple() {
        // Only raises a limit below 2. After maxCount(5).multiple() the limit stays 5, while the
        // default 1 becomes 9.
        if (maxCount < 2) {
            maxCount = 9;
        }
        return this;
    }

    public PickerMediaParameter minCount(int count) {
        minCount = count;
        return this;
    }

    public PickerMediaParameter maxCount(int count) {
        maxCount = count;
        return this;
    }

    public PickerMediaParameter requestCode(int code) {
        requestCode = code;
        return this;
    }
}
