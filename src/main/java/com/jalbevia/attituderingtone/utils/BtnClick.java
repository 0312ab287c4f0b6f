/*
 * Callback contract that reports a click by its position index.
 */
package com.jalbevia.attituderingtone.utils;

public interface BtnClick {
    void btnClick(int pos);
}
