package com.lordatec.flynavi.common.http.api;

import com.lordatec.flynavi.common.net.response.BaseResponse2;
import com.lordatec.flynavi.common.net.response.RegionResponse;
import com.lordatec.flynavi.exception.ServiceException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.json.JSONObject;

/**
 * 上传头像（multipart：type、file），应答 rm{picId, bigUrl, smallUrl}
 */
public final class HeadImageRequest extends PostRequest {
	private File file;
	private ImageType imageType;
	private boolean upload;

	/** 上传文件：请求体和应答都不做混淆 */
	public final void markAsUpload() {
		this.upload = true;
	}

	public final void setFile(File file) {
		this.file = file;
	}

	public final void setImageType(ImageType imageType) {
		this.imageType = imageType;
	}

	@Override
	public final boolean isDecompress() {
		return !upload;
	}

	@Override
	public final String getPath() {
		return ApiPaths.UPLOAD_IMAGE;
	}

	@Override
	public final HttpEntity buildEntity() {
		try {
			MultipartEntity entity = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
			entity.addPart("type", new StringBody(String.valueOf(imageType.ordinal() + 1)));
			entity.addPart("file", new FileBody(file, "image/jpeg"));
			// ProgressEntity 从 getContent() 读出请求体，multipart 不支持，所以先写成字节
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			entity.writeTo(out);
			ByteArrayEntity bytes = new ByteArrayEntity(out.toByteArray());
			bytes.setContentType(entity.getContentType());
			return bytes;
		} catch (Exception e) {
			throw new ServiceException(e);
		}
	}

	@Override
	public final BaseResponse2 parse(InputStream content, String charset) throws ServiceException {
		RegionResponse response = new RegionResponse();
		response.setCharset(charset);
		JSONObject rm = (JSONObject) JsonRequest.readRm(content, response);
		if (rm != null) {
			response.setProvince(rm.optString("picId", null));
			response.setCity(rm.optString("bigUrl", null));
			response.setDistrict(rm.optString("smallUrl", null));
		}
		return response;
	}
}
