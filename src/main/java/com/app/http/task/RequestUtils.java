/*
 * Turns name-value params into request data: buildUrl appends them to a URL as a UTF-8 query,
 * setPostParams sends them as a form body, and setMultipartParams writes them, with extra text
 * parts and files, into a multipart body.
 */
package com.app.http.task;

import java.net.URI;
import java.nio.charset.Charset;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import com.app.http.param.FileParam;
import com.app.http.param.StringParam;

/**
 * Puts HttpRequestBuilder's params into a request: the query, a UTF-8 form body, or multipart
 * parts.
 */
class RequestUtils {
	private static final String CHARSET = "UTF-8";

	static String buildUrl(String url, List<NameValuePair> params) {
		if (params == null || params.isEmpty()) {
			return url;
		}
		return url + (url.contains("?") ? "&" : "?") + URLEncodedUtils.format(params, CHARSET);
	}

	static void setPostParams(HttpPost post, String url, List<NameValuePair> params) throws Exception {
		post.setURI(URI.create(url));
		post.setEntity(new UrlEncodedFormEntity(params, CHARSET));
	}

	static void setMultipartParams(HttpPost post, String url, List<NameValuePair> params, List<FileParam> files,
			List<StringParam> stringParts) {
		post.setURI(URI.create(url));
		ContentType text = ContentType.create("text/plain", Charset.forName(CHARSET));
		MultipartEntityBuilder builder = MultipartEntityBuilder.create();
		// params must not be null, while stringParts and files may be; parts go in the order
		// params, string parts, files.
		for (NameValuePair param : params) {
			builder.addTextBody(param.getName(), param.getValue(), text);
		}
		if (stringParts != null) {
			for (StringParam part : stringParts) {
				builder.addTextBody(part.getName(), part.getValue(), text);
			}
		}
		if (files != null) {
			for (FileParam file : files) {
				// Each file goes as application/octet-stream, and its param name also serves as
				// the file name.
				builder.addBinaryBody(file.getName(), file.getData(), ContentType.DEFAULT_BINARY, file.getName());
			}
		}
		post.setEntity(builder.build());
	}
}
