/*
 * getSheetData calls exactly one of these per request; the failure text names the sheet and the
 * exception.
 */
package com.lanberix.telugubiblemessages.api;

import com.lanberix.telugubiblemessages.beans.VideoObj;

import java.util.List;

/**
 * Result of ApiHelper.getSheetData, delivered on the main thread.
 */
public interface RequestResponseInterface {
    void onResponseSuccess(List<VideoObj> items);

    void onResponseFailure(String error);
}
