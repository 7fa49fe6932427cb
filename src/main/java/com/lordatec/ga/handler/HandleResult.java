/*
 * Carries the status string of one serial request and the server status codes that both handler
 * families compare against.
 */
package com.lordatec.ga.handler;

/**
 * @Description: 串行执行结果
 */
public class HandleResult {

    /**
     * Starts as FAILED, so a request that throws before a status is read reports "-1".
     */
    private String resultCode = ResultCode.FAILED;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public static interface ResultCode {
        public static final String SUCCESS = "10000";
        public static final String URL_ERROR = "10001";
        public static final String SERVER_ERROR = "10002"; // 服务器错误
        public static final String APPKEY_ERROR = "10003";
        public static final String PARAM_ERROR = "10004";
        public static final String PROTO_ERROR = "10005";


        /**
         * Either handler base class invalidates the local token and retries once on this code.
         */
        public static final String TOKEN_EXPIRE = "10006";  // TOKEN过期


        public static final String NOT_SUP_GET_ERROR = "10007";


        public static final String FAILED = "-1";

    }
}
