package com.lordatec.ga.http.request;

import com.lordatec.ga.http.exception.RequestException;
import com.lordatec.ga.http.response.IResponse;

import java.util.Map;

/**
 * 简单的封装一个http请求参数接口
 */
public interface IRequest {
    /**
     * 获取请求的对象
     * @return
     */
    public Object request() throws RequestException;

    /**
     * 获取请求头参数
     * @return
     */
    public Map<String, String> getRequestHeader() ;
    /**
     * 获取请求url
     * @return
     */
    public String getRequestUrl();
    /**
     * 获取response实例
     * @return
     */
    public IResponse getResponse();
    /**
     * 是否接受zip响应
     * @return 接受为true，否则false
     */
    public boolean isAcceptZip();
    /**
     * 返回http请求字符集
     * @return
     */
    public String getCharSet();
    
    
    

}
