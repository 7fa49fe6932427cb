/*
 * Uploads the phone's contact list, given as a raw List through setContacts, to
 * uploadPhoneContacts under code 54.
 */
package com.lordatec.flynavi.common.net.request;

import java.util.List;

/**
 * 上传手机联系人数据
 */
public final class UploadPhoneContactsRequest extends ApiRequest {

    /**手机联系人列表*/
    private List contacts;

    public final void setContacts(List contacts) {
        this.contacts = contacts;
    }

    public final List getContacts() {
        return contacts;
    }

    @Override
    public final int getCode() {
        return 54;
    }

    @Override
    public final String getPath() {
        return uploadPhoneContactsUrl;
    }

    /**
     * Returns a constant, so the answer is correct even though the base constructor calls it
     * before contacts is initialized. The true result adds a gzip header.
     */
    @Override
    public final boolean isGzipEnabled() {
        return true;
    }
}
