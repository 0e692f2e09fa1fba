/*
 * Turns arbitrary failures into an IOException that carries an int code and a message for the
 * user. handleException maps only two cases: no connection and socket timeouts. handleException2
 * tests the connection first, then checks exception types in order, and the first match wins. The
 * static factories overwrite the message field after construction, and getMessage returns that
 * field rather than the superclass message.
 */
package com.solteza.exception;

import android.util.MalformedJsonException;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.solteza.hellopay.R;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializer;

import java.io.IOException;
import java.io.NotSerializableException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;
import javax.net.ssl.SSLHandshakeException;
import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ApiException extends IOException {

	private final int code;
	private String message;

	public ApiException(Throwable throwable, int code) {
		super(throwable);
		this.code = code;
		// Starts from the cause's message, which may be null. The factories below usually replace
		// it.
		this.message = throwable.getMessage();
	}

	/**
	 * Has no cause, so only the code and the given message describe the failure.
	 */
	public ApiException(int code, String message) {
		this.code = code;
		this.message = message;
	}

	public int getCode() {
		return code;
	}

	@Override public String getMessage() {
		return message;
	}

	public static ApiException handleException(Throwable e) {
		// Connectivity is tested before the exception type, so any error raised while offline is
		// reported as a network error.
		if (!NetworkUtils.isConnected()) {
			ApiException exception = new ApiException(e, ERROR.UNKNOWNHOST_ERROR);
			exception.message = ActivityUtils.getTopActivity().getResources()
					.getString(R.string.net_error);
			return exception;
		} else if (e instanceof SocketTimeoutException) {
			ApiException exception = new ApiException(e, ERROR.UNKNOWNHOST_ERROR);
			exception.message = ActivityUtils.getTopActivity().getResources()
					.getString(R.string.net_error);
			return exception;
		}
		// Every other error yields UNKNOWN with an empty message, and the original cause is not
		// attached.
		return new ApiException(ERROR.UNKNOWN, "");
	}

	public static ApiException handleException2(Throwable e) {
		if (!NetworkUtils.isConnected()) {
			ApiException exception = new ApiException(e, ERROR.UNKNOWNHOST_ERROR);
			exception.message = ActivityUtils.getTopActivity().getResources()
					.getString(R.string.net_error);
			return exception;
		} else if (e instanceof ApiException) {
			// An exception that was already converted passes through unchanged, so its code
			// survives repeated handling.
			return (ApiException) e;
		} else if (e instanceof HttpException) {
			HttpException httpException = (HttpException) e;
			// The HTTP status becomes the code directly. A 503 response gives code 503 with a
			// fixed retry message, which stays clear of the 1000–1008 range in ERROR.
			ApiException exception = new ApiException(e, httpException.code());
			exception.message = "请求失败,请稍后重试";
			return exception;
		} else if (e instanceof SocketTimeoutException) {
			ApiException exception = new ApiException(e, ERROR.TIMEOUT_ERROR);
			exception.message = "连接超时";
			return exception;
		} else if (e instanceof ConnectException) {
			ApiException exception = new ApiException(e, ERROR.TIMEOUT_ERROR);
			exception.message = ActivityUtils.getTopActivity().getResources()
					.getString(R.string.net_error);
			return exception;
		} else if (e instanceof ConnectTimeoutException) {
			ApiException exception = new ApiException(e, ERROR.TIMEOUT_ERROR);
			exception.message = ActivityUtils.getTopActivity().getResources()
					.getString(R.string.net_error);
			return exception;
		} else if (e instanceof UnknownHostException) {
			ApiException exception = new ApiException(e, ERROR.UNKNOWNHOST_ERROR);
			exception.message = "无法解析该域名";
			return exception;
		} else if (e instanceof NullPointerException) {
			ApiException exception = new ApiException(e, ERROR.NULL_POINTER_EXCEPTION);
			exception.message = "空指针异常";
			return exception;
		} else if (e instanceof SSLHandshakeException
				|| e instanceof SSLPeerUnverifiedException
				|| e instanceof SSLException) {
			// SSLHandshakeException and SSLPeerUnverifiedException both extend SSLException, so
			// the last test alone would match all three.
			ApiException exception = new ApiException(e, ERROR.SSL_ERROR);
			exception.message = "证书验证失败";
			return exception;
		} else if (e instanceof ClassCastException) {
			ApiException exception = new ApiException(e, ERROR.CAST_ERROR);
			exception.message = "类型转换错误";
			return exception;
		} else if (e instanceof JsonParseException
				|| e instanceof JSONException
				|| e instanceof JsonSerializer
				|| e instanceof NotSerializableException
				|| e instanceof ParseException
				|| e instanceof MalformedJsonException
				|| e instanceof com.google.gson.stream.MalformedJsonException) {
			ApiException exception = new ApiException(e, ERROR.PARSE_ERROR);
			exception.message = "服务器数据解析错误";
			return exception;
		} else if (e instanceof IllegalStateException) {
			ApiException exception = new ApiException(e, ERROR.ILLEGAL_STATE_ERROR);
			// Keeps the original message instead of a fixed one.
			exception.message = e.getMessage();
			return exception;
		} else {
			// The fallback keeps the cause's message through the constructor, so the reassignment
			// below leaves it unchanged.
			ApiException exception = new ApiException(e, ERROR.UNKNOWN);
			exception.message = exception.getMessage();
			return exception;
		}
	}

	/**
	 * Internal codes for failures other than HTTP responses; HTTP statuses are passed through as
	 * their raw numbers.
	 */
	public static class ERROR {
		public static final int UNKNOWN = 1000;
		public static final int PRI_KEY_ERROR = 1008;
		public static final int TIMEOUT_ERROR = 1001;
		public static final int NULL_POINTER_EXCEPTION = 1002;
		public static final int SSL_ERROR = 1003;
		public static final int CAST_ERROR = 1004;
		public static final int PARSE_ERROR = 1005;
		public static final int ILLEGAL_STATE_ERROR = 1006;
		public static final int UNKNOWNHOST_ERROR = 1007;
	}
}
