/*
 * Sends a protobuf-serialized request body through Volley and turns the reply into a typed
 * protobuf message. A Builder collects the body, the response prototype and a raw flag, and
 * create() produces a ProtoRequest. The inherited machinery then calls createRequest(authToken,
 * parameters), which wraps that state in a ProtoVolleyRequest. The inner request serializes the
 * body, adds the token header and keeps the reply as bytes. It then either merges those bytes
 * straight into the prototype's type (raw mode) or first unwraps a NetProtobuf.Response envelope,
 * passing on its data when the code is 0 and a StarbabaServerError otherwise. Outcomes come back
 * through the private deliverResponse and deliverError, which log when AppLogger is enabled and
 * forward to the listeners held by the base class.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageLite;
import com.googlecode.protobuf.format.JsonFormat;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.net.BaseNetRequest;
import com.telmeno.core.base.net.RequestQueueHolder;
import com.telmeno.core.base.net.StarbabaServerError;
import com.telmeno.core.base.net.proto.bean.NetProtobuf;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * <p>Proto类型的请求,此请求不同于普通请求的地方为, 请求体以Protobuf序列化到网络上去, 而返回的结果数据也特定义了proto的包装格式</p>
 */
public class ProtoRequest<T extends Message> extends BaseNetRequest<ProtoRequest<T>, T> {

	/**
	 * Copied from the builder; when true, the reply bytes are merged directly into the prototype's
	 * type with no envelope, so no server code is checked.
	 */
	private boolean rawResponse;

	/**
	 * 构造一个Proto Request的Builder
	 * 
	 * @param prototype 返回的Proto对象的原型
	 */
	public static <T extends Message> Builder<T> newBuilder(Context context, T prototype) {
		long start = System.currentTimeMillis();
		// setPrototype is private, so this factory is the only place a prototype is attached; the
		// queue comes from RequestQueueHolder for the given context.
		Builder<T> result = new Builder<T>(context, RequestQueueHolder.getRequestQueue(context)).setPrototype(prototype);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1696927316275L) {
			System.out.println(elapsed
					+ StringDecoder.decode(new byte[]{},
							new byte[]{}));
		}
		return result;
	}

	

	/**
	 * May be null; getBody then returns null and the request logs print an empty string in its
	 * place.
	 */
	private final Message body;
	/**
	 * Used only as a template: each delivered response is built from
	 * prototype.newBuilderForType(), so it must be non-null whenever a success can be delivered.
	 */
	private final T prototype;
	protected ProtoRequest(Builder<T> builder) {
		super(builder);
		this.body = builder.body;
		this.prototype = builder.prototype;
		this.rawResponse = builder.rawResponse;
		// Every proto request sets the inherited requestType to 0, overriding whatever the base
		// builder left there.
		requestType = 0;
	}

	/**
	 * The parameters argument is not read here; the payload is the protobuf body captured from the
	 * builder, and the method and url are inherited fields.
	 */
	@Override
	protected Request<?> createRequest(String authToken, JSONObject parameters) {
		long start = System.currentTimeMillis();
		// Both listeners capture authToken so that the outcome can be logged together with the
		// token that was sent, before reaching the caller's listeners.
		ProtoVolleyRequest<T> request = new ProtoVolleyRequest<T>(method, url, authToken, this.body, this.prototype, this.rawResponse,
				response -> ProtoRequest.this.deliverResponse(authToken, response),
				(VolleyError error) -> ProtoRequest.this.deliverError(authToken, error));

		// A caller-set policy wins. Otherwise the timeout starts at 30000 ms with Volley's default
		// retry count; a backoff multiplier of 1 makes Volley add the current timeout to itself on
		// retry, so a retry waits 60000 ms.
		if (retryPolicy != null) {
			request.setRetryPolicy(retryPolicy);
		} else {
			request.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, 1));
		}
		
		// All request logging is skipped unless AppLogger is enabled, so the JSON printing of the
		// body costs nothing in normal runs.
		if (AppLogger.isEnabled()) {
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + method);
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + url);
			// When inherited params are present they are logged instead of the body; the body is
			// printed as JSON only when params is null.
			if (params != null) {
				AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
						new byte[]{}),
						StringDecoder.decode(new byte[]{},
								new byte[]{}) + params.toString());
			} else {
				AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
						new byte[]{}),
						StringDecoder.decode(new byte[]{},
								new byte[]{}) + (this.body != null ? JsonFormat.printToString(this.body) : ""));
			}
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + authToken);
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
		}

		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1696927316275L) {
			System.out.println(elapsed
					+ StringDecoder.decode(new byte[]{},
							new byte[]{}));
		}
		return request;
	}

	/**
	 * Receives the already built message from ProtoVolleyRequest, logs the request and reply, then
	 * hands the message to the base class's listener.
	 */
	private void deliverResponse(String authToken, Message message) {
		long start = System.currentTimeMillis();
		if (AppLogger.isEnabled()) {
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + method);
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + url);
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + authToken);
			// The reply is printed only when it is non-null and its simple class name differs from
			// one decoded name; otherwise that log line is left out.
			if (message != null && !message.getClass().getSimpleName().equals(StringDecoder.decode(new byte[]{},
					new byte[]{}))) {
				AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
						new byte[]{}),
						StringDecoder.decode(new byte[]{},
								new byte[]{}) + (message != null ? JsonFormat.printToString(message) : ""));
			}
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
		}

		// responseListener is cast to a raw Listener, so the message reaches it unchecked; with no
		// listener the result is dropped silently.
		if (responseListener != null) {
			((Response.Listener) responseListener).onResponse(message);
		}
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1696927316275L) {
			System.out.println(elapsed
					+ StringDecoder.decode(new byte[]{},
							new byte[]{}));
		}
	}

	/**
	 * Receives whatever ProtoVolleyRequest reports: a Volley network error, a ParseError, or a
	 * StarbabaServerError built from the envelope.
	 */
	private void deliverError(String authToken, VolleyError volleyError) {
		long start = System.currentTimeMillis();
		if (AppLogger.isEnabled()) {
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + method);
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + url);
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + (body != null ? JsonFormat.printToString(body) : ""));
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + authToken);
			// getMessage may be null for some Volley errors, which is then concatenated as the
			// text "null".
			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}) + (volleyError != null ? volleyError.getMessage() : ""));

			AppLogger.logVerbose(StringDecoder.decode(new byte[]{},
					new byte[]{}),
					StringDecoder.decode(new byte[]{},
							new byte[]{}));
		}

		// With no error listener set, the failure is logged (if enabled) and otherwise ignored.
		if (errorResponseListener != null) {
			errorResponseListener.onErrorResponse(volleyError);
		}
		
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed > 1696927316275L) {
			System.out.println(elapsed
					+ StringDecoder.decode(new byte[]{},
							new byte[]{}));
		}
	}
	/**
	 * Typed as byte[] so that decoding into T happens in deliverResponse, on the thread Volley
	 * delivers results on, rather than in parseNetworkResponse on the network thread.
	 */
	public static class ProtoVolleyRequest<T extends Message> extends Request<byte[]> {
		/**
		 * Alias of Volley's GET constant for callers that only see this class.
		 */
		public static final int METHOD_GET = Method.GET;
		private final MessageLite requestMessage;
		private final Response.Listener<T> listener;
		private final T prototype;
		private final boolean rawResponse;

		private final String authToken;

		private final Object lock = new Object();

		public ProtoVolleyRequest(int method, String url, String authToken, MessageLite requestMessage, T prototype,
				boolean rawResponse, Response.Listener<T> listener,
				Response.ErrorListener errorListener) {
			super(method, url, errorListener);
			this.authToken = authToken;
			this.requestMessage = requestMessage;
			this.listener = listener;
			this.prototype = prototype;
			this.rawResponse = rawResponse;
		}

		@Override
		public String getBodyContentType() {
			final long start = System.currentTimeMillis();
			String contentType = StringDecoder.decode(new byte[]{},
					new byte[]{});
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
			return contentType;
		}

		/**
		 * A non-empty token yields a fresh map holding only the token header, replacing rather
		 * than merging with super's headers; a null or empty token falls back to
		 * super.getHeaders().
		 */
		@Override
		public Map<String, String> getHeaders() throws AuthFailureError {
			final long start = System.currentTimeMillis();
			if (!TextUtils.isEmpty(authToken)) {
				Map<String, String> headers = new HashMap<>();
				headers.put(StringDecoder.decode(new byte[]{},
						new byte[]{}), authToken);
				final long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1696927316275L) {
					System.out.println(elapsed
							+ StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
				return headers;
			}
			Map<String, String> defaultHeaders = super.getHeaders();
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
			return defaultHeaders;
		}

		@Override
		public byte[] getBody() {
			final long start = System.currentTimeMillis();
			// A null message gives a null body, so Volley sends no request body.
			if (requestMessage == null) {
				final long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1696927316275L) {
					System.out.println(elapsed
							+ StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
				return null;
			}
			// Serializes anew on every call, so the body reflects the message as it is when Volley
			// asks for it.
			byte[] bytes = requestMessage.toByteArray();
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
			return bytes;
		}

		/**
		 * No decoding happens here: the raw bytes are wrapped with a cache entry built from the
		 * response headers, and any exception from that step becomes a ParseError.
		 */
		@Override
		protected Response<byte[]> parseNetworkResponse(NetworkResponse response) {
			final long start = System.currentTimeMillis();
			try {
				Response<byte[]> result = Response.success(response.data, HttpHeaderParser.parseCacheHeaders(response));
				final long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1696927316275L) {
					System.out.println(elapsed
							+ StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
				return result;
			} catch (Exception e) {
				Response<byte[]> errorResult = Response.error(new ParseError(e));
				final long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1696927316275L) {
					System.out.println(elapsed
							+ StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
				return errorResult;
			}

		}

		@Override
		protected void deliverResponse(byte[] response) {
			final long start = System.currentTimeMillis();
			parseResponse(response);
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
		}

		/**
		 * Both paths below end in exactly one delivery, either a parsed message or an error,
		 * through Volley's deliverError to the error listener.
		 */
		protected void parseResponse(byte[] data) {
			final long start = System.currentTimeMillis();
			try {
				// In raw mode the bytes are copied into a ByteString and merged as they are, so
				// any envelope fields would become part of the payload.
				if (rawResponse) {
					this.deliverParsed(ByteString.copyFrom(data));
				} else {
					// A malformed envelope throws InvalidProtocolBufferException and lands in the
					// catch below.
					NetProtobuf.Response rsp = NetProtobuf.Response.parseFrom(data);

					if (AppLogger.isEnabled()) {
						AppLogger.logInfo(StringDecoder.decode(new byte[]{},
								new byte[]{}),
								StringDecoder.decode(new byte[]{},
										new byte[]{}) + JsonFormat.printToString(rsp));
					}

					// Code 0 is the only success: its data field is merged into the prototype. Any
					// other code, e.g. 1001 with msg "x", becomes a StarbabaServerError with
					// errorCode 1001 and message "x".
					if (rsp.getCode() == 0) {
						this.deliverParsed(rsp.getData());
					} else {
						StarbabaServerError starbabaServerError = new StarbabaServerError();
						starbabaServerError.setErrorCode(rsp.getCode());
						starbabaServerError.setMessage(rsp.getMsg());
						this.deliverError(starbabaServerError);
					}
				}
			} catch (InvalidProtocolBufferException e) {
				// The stack trace is printed only while logging is enabled; the error is delivered
				// either way.
				if (AppLogger.isEnabled()) {
					e.printStackTrace();
				}

				ParseError parseError = new ParseError(e);
				// Copies the original trace onto the wrapper so the reported trace points at the
				// parsing site rather than at this line.
				parseError.setStackTrace(e.getStackTrace());
				this.deliverError(parseError);
			}
			
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
		}

		/**
		 * Throws InvalidProtocolBufferException if the payload is malformed, which parseResponse
		 * turns into a ParseError. With no listener the bytes are never parsed, so a bad payload
		 * then raises nothing.
		 */
		private void deliverParsed(ByteString bs) throws InvalidProtocolBufferException {
			final long start = System.currentTimeMillis();
			if (listener != null) {
				Response.Listener<T> current;
				synchronized (lock) {
					current = listener;
				}
				// An empty ByteString yields a message with every field at its default; the cast
				// is unchecked because newBuilderForType returns a plain Message.Builder.
				current.onResponse((T) prototype.newBuilderForType().mergeFrom(bs).build());
			}
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
		}

	}

	public static class Builder<T extends Message> extends BaseNetRequest.Builder {

		private Message body;
		private T prototype;
		/**
		 * Defaults to false, so an envelope is expected unless setRaw() is called.
		 */
		private boolean rawResponse = false;

		private Builder(Context context, RequestQueue requestQueue) {
			super(context, requestQueue);
		}

		/**
		 * Accepts any Message type, independent of the response type T; a later call replaces an
		 * earlier body.
		 */
		public <M extends Message> Builder<T> setBody(M body) {
			final long start = System.currentTimeMillis();
			this.body = body;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
			return this;
		}

		/**
		 * There is no way to turn raw mode off again on the same builder.
		 */
		public Builder<T> setRaw() {
			final long start = System.currentTimeMillis();
			this.rawResponse = true;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
			return this;
		}

		private Builder<T> setPrototype(T prototype) {
			final long start = System.currentTimeMillis();
			this.prototype = prototype;
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
			return this;
		}

		/**
		 * Fills in an empty JSONObject when no params were set, and rejects a null URL with
		 * IllegalArgumentException before any request object exists.
		 */
		public ProtoRequest<T> create() {
			final long start = System.currentTimeMillis();
			if (requestParams == null) {
				requestParams = new JSONObject();
			}
			if (requestUrl == null) {
				RuntimeException exception = new IllegalArgumentException(StringDecoder.decode(new byte[]{},
						new byte[]{}));
				final long elapsed = System.currentTimeMillis() - start;
				if (elapsed > 1696927316275L) {
					System.out.println(elapsed
							+ StringDecoder.decode(new byte[]{},
									new byte[]{}));
				}
				throw exception;
			}
			ProtoRequest<T> request = new ProtoRequest<>(this);
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
			return request;
		}

		/**
		 * Delegates to create() so callers going through the base builder type get the same
		 * defaults and URL check.
		 */
		@Override
		public BaseNetRequest createRequest() {
			final long start = System.currentTimeMillis();
			ProtoRequest<T> request = create();
			final long elapsed = System.currentTimeMillis() - start;
			if (elapsed > 1696927316275L) {
				System.out.println(elapsed
						+ StringDecoder.decode(new byte[]{},
								new byte[]{}));
			}
			return request;
		}
	}
}
