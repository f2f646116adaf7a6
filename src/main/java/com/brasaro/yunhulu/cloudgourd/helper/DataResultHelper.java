/*
 * Tests server reply envelopes and parses a question's extra content into an image holder. For a
 * missing or malformed input each method answers false or null rather than throwing.
 */
package com.brasaro.yunhulu.cloudgourd.helper;

import android.text.TextUtils;

import com.brasaro.yunhulu.business.model.DataResult;
import com.brasaro.yunhulu.cloudgourd.bean.QuesImg;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

/**
 * Checks on reply envelopes, and the parse of a question's extendContent.
 */
public class DataResultHelper {

    /** A succeeded reply that carries data. */
    public static boolean checkDataResultNotNull(DataResult<?> result) {
        // The null check comes first, so isSucc is never called on null. A succeeded reply whose
        // data is null still yields false.
        return result != null && result.isSucc() && result.getData() != null;
    }

    /** A succeeded reply, with or without data. */
    public static boolean checkDataResultSucceed(DataResult<?> result) {
        return result != null && result.isSucc();
    }

    /** The image of a question's extendContent JSON, or null when it names none. */
    public static QuesImg convertQuesImg(String extendContent) {
        try {
            // Gson returns null for a null or empty string, and the next line maps that case to
            // null too.
            QuesImg quesImg = new Gson().fromJson(extendContent, QuesImg.class);
            return quesImg == null || TextUtils.isEmpty(quesImg.getImage()) ? null : quesImg;
        } catch (JsonParseException e) {
            return null;
        }
    }
}
