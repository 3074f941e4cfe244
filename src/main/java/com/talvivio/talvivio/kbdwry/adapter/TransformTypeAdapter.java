/*
 * Single-choice list over the fixed FORMATS list, with the first format checked at start.
 */
package com.talvivio.talvivio.kbdwry.adapter;

import com.talvivio.talvivio.kbdwry.entity.TransformTypeModel;

/**
 * 可转换的格式，单选
 */
public class TransformTypeAdapter extends CheckAdapter<TransformTypeModel> {
    public TransformTypeAdapter() {
        super(TransformTypeModel.FORMATS);
    }
}
