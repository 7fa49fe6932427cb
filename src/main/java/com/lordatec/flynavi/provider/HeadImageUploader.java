/*
 * Uploads a file as a head image through NetRequestProvider, using the alternate-token path, and
 * hands back the region response only when the server reports success.
 */
package com.lordatec.flynavi.provider;

import android.content.Context;

import com.lordatec.flynavi.common.http.api.HeadImageRequest;
import com.lordatec.flynavi.common.http.api.ImageType;
import com.lordatec.flynavi.common.net.response.RegionResponse;
import com.lordatec.flynavi.exception.ServiceException;

import java.io.File;

public final class HeadImageUploader {

    private Context context = null;

    public HeadImageUploader(Context context) {
        this.context = context;
    }

    public RegionResponse uploadHeadImage(File imagefile) throws ServiceException {
        ImageType imgType = ImageType.HeadImage;
        HeadImageRequest request = new HeadImageRequest();
        request.markAsUpload();
        request.setFile(imagefile);
        request.setImageType(imgType);
        NetRequestProvider connector = new NetRequestProvider(context);
        RegionResponse response = (RegionResponse) connector.requestWithAltToken(request);
        // Any result code other than 1 yields null rather than an exception, so callers must check
        // for null. Transport or service failures still surface as ServiceException.
        if (response.getResultCode() != 1)
            return null;
        return response;
    }
}
