/*
 * Exception that carries a numeric result code and the response object it came from. It also
 * defines the code constants that the network callbacks compare against. The static isSucess check
 * counts exactly the four codes 1000 to 1003 as success.
 */
package com.tordarel.haifruit.manage;

import com.tordarel.haifruit.bean.BaseResponse;

public class ApiException extends Exception {
    private static final long serialVersionUID = 1L;

    /**
     * Code used by BaseUICallBack both for a connection failure and for a body that fails to
     * parse.
     */
    public static final long ERROR_99999 = 99999;

    //成功状态
    public static final long RESCODE_SUCCESS = 1000;
    public static final long RESCODE_SUCCESS_MSG = 1001;
    public static final long RESCODE_SUCCESS_DATA = 1002;
    public static final long RESCODE_SUCCESS_MSG_DATA = 1003;

    //http错误
    public static final long RESCODE_EXCEPTION = 2000;
    //权限错误
    public static final long RESCODE_NOLOGIN = 2001;
    public static final long RESCODE_LOGIN_OVERDUE = 2002;
    public static final long RESCODE_NOFOUND = 2003;
    public static final long RESCODE_NOAUTH = 2004;
    public static final long RESCODE_NOEXIST = 2005;


    /**
     * Stored as a long, but setErrorCode takes an int, which is widened on assignment.
     */
    private long errorCode;
    //业务错误字段
    private BaseResponse baseResponse;

    public BaseResponse getBaseResponse() {
        return baseResponse;
    }

    public void setBaseResponse(BaseResponse baseResponse) {
        this.baseResponse = baseResponse;
    }

    public ApiException(long errorCode, BaseResponse baseResponse) {
        this.errorCode = errorCode;
        this.baseResponse = baseResponse;
    }



    public long getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    /**
     * Plain equality against the four success constants. For example, 1002 returns true, while
     * 2001 or an HTTP 404 returns false.
     */
    public static boolean isSucess(long error) {
        if(error == RESCODE_SUCCESS ||
                error == RESCODE_SUCCESS_MSG ||
                error == RESCODE_SUCCESS_DATA ||
                error == RESCODE_SUCCESS_MSG_DATA){
            return true;
        } else {
            return false;
        }
    }
}
