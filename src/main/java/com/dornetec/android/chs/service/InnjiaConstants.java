/*
 * Shared constants: review status codes, request and paging limits, the server base URLs, and
 * message read flags.
 */
package com.dornetec.android.chs.service;

/**
 * 常量类
 */
public class InnjiaConstants {
    public static final int NONENTITY = -1;
    /**
     * Ends with a space so that "Bearer " + token forms an Authorization header value directly.
     */
    public static final String BEARER = "Bearer ";
    public static final int PASSED = 1; //审核通过
    public static final int WAIT_AUDIT = 0; //待审核
    public static final int UNAPPROVE = 2; //审核未通过
    public static final long CLICKDURATION = 700; //700ms

    public static final int CONNECTTIMEOUT = 30; //请求超时时间(秒)
    /**
     * 1,000,000 bytes, which is the decimal megabyte, not 1,048,576.
     */
    public static final int BITMAP_MAX_SIZE =1000000;  // 最大图片大小为1M
    public static final int PER_PAGE_ITEM_COUNT =10;  //每页显示多少元素

    /**
     * The trailing slash matters, for example when paths are appended to this base.
     */
    public static final String INN_JIA_SERVER = "http://203.0.113.10:9011/";//要加/
    public static final String INN_JIA_API_SERVER ="http://203.0.113.10:9011/api";



    public interface MESSAGE_READ_FLAG {
        int READ = 1;
        int UNREAD = 0;
    }
}
