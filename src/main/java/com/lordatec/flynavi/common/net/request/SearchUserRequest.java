/*
 * Searches users by a keyword string at the searchUser endpoint with code 53. keyword has no
 * initializer, so it defaults to null.
 */
package com.lordatec.flynavi.common.net.request;

/**
 * 搜索用户数据实体
 */
public final class SearchUserRequest extends ApiRequest {
    
    /** 关键字*/
    private String keyword;

    public final String getKeyword() {
        return keyword;
    }

    @Override
    public final int getCode() {
        return 53;
    }

    @Override
    public final String getPath() {
        return searchUserUrl;
    }
}
