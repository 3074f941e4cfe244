/*
 * Connects a caller's PickerMediaParameter to PickerActivity and turns the activity's result back
 * into a PickerMediaResult. createIntent remembers the request code from the parameter, and
 * parseResult copies it into the result. So parseResult reports the code from the most recent
 * createIntent on this contract instance. A cancelled result or a missing intent gives success
 * false with an empty list.
 */
package com.melrivel.pickmedialib;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

/**
 * Opens PickerActivity; back gives an unsuccessful result with the same request code.
 */
public class PickerMediaContract extends ActivityResultContract<PickerMediaParameter, PickerMediaResult> {
    static final String EXTRA_PARAMETER = "parameter";
    static final String EXTRA_LIST = "list";
    private int requestCode;

    @NonNull
    @Override
    public Intent createIntent(@NonNull Context context, PickerMediaParameter input) {
        requestCode = input.requestCode;
        return new Intent(context, PickerActivity.class).putExtra(EXTRA_PARAMETER, input);
    }

    @Override
    public PickerMediaResult parseResult(int resultCode, @Nullable Intent intent) {
        if (resultCode != Activity.RESULT_OK || intent == null) {
            return new PickerMediaResult(false, new ArrayList<>(), requestCode);
        }
        ArrayList<MediaModel> list = intent.getParcelableArrayListExtra(EXTRA_LIST);
        return new PickerMediaResult(true, list, requestCode);
    }
}
