package com.pelratia.ttc.http.download.httpdownload;

/**
 * <p>描述：下载状态</p>
 * 　1.开始下载（START）<p>
 * 　2.下载中（DOWN）<p>
 * 　3.暂停（PAUSE）<p>
 * 　4.正在停止（STOP）<p>
 * 　5.下载失败（ERROR）<p>
 * 　6.下载成功（FINISH）
 * <p>
 */

public enum DownState {
    /**
     * Declaration order follows the numbered list above; keep the two in step when adding states.
     */
    START,
    DOWN,
    PAUSE,
    STOP,
    ERROR,
    FINISH
}
