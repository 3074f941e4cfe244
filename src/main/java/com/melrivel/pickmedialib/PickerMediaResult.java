/*
 * Immutable holder of a picker outcome, built by PickerMediaContract.parseResult. It holds whether
 * the user confirmed, the chosen MediaModel list, and the request code from the
 * PickerMediaParameter that opened the picker.
 */
package com.melrivel.pickmedialib;

import java.util.ArrayList;

/**
 * 选择结果：是否选择成功、选中的文件和打开选择器时的请求码
 */
public class PickerMediaResult {
    private final boolean success;
    private final ArrayList<MediaModel> resultData;
    private final int requestCode;

    public PickerMediaResult(boolean success, ArrayList<MediaModel> resultData, int requestCode) {
        this.success = success;
        this.resultData = resultData;
        this.requestCode = requestCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public ArrayList<MediaModel> getResultData() {
        return resultData;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
