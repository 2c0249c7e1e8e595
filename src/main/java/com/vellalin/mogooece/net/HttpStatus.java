/*
 * Integer result codes from the server, grouped by leading digit: 1xxx for account state, 2xxx for
 * store and permission, 3xxx for SMS.
 */
package com.vellalin.mogooece.net;

public class HttpStatus {

    //账号不存在
    public static final int ACCOUNT_NOT_EXIST = 1001;
    //账号未登录
    public static final int ACCOUNT_NOT_LOGIN = 1002;
    //账号登录态失效
    public static final int ACCOUNT_LOGIN_INVALID = 1003;
    //账号已经存在
    public static final int ACCOUNT_ALREADY_EXIST = 1101;

    //门店不存在
    public static final int STORE_NOT_EXEIST = 2001;
    //没有权限
    public static final int NOT_PERMISSION = 2101;

    //短信已经发送
    public static final int SMS_ALREADY_SEND = 3001;
}
