/*
 * Requests run on a shared pool of daemon threads, and every callback is posted through one
 * main-looper Handler, so callers always get it on the UI thread. post and get both go through
 * request, which writes a body only when one is given. download streams to a file, with optional
 * range resume. open gives each connection the same 15-second timeouts, and each worker
 * disconnects in finally.
 */
package com.melladex.hsyg.util;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 网络请求(HttpURLConnection)：在后台线程请求，回调经主线程 Handler 送回。
 * post 以表单提交 AjaxParams，get 把参数拼在地址后，download 写文件。
 * HTTP 错误码(>=300)和异常都回调 onFailure(Throwable, int, String)。
 */
public class FinalHttp {

	private static final int TIMEOUT = 15 * 1000;
	/**
	 * Bound to the main Looper, so posted Runnables run on the UI thread in the order they were
	 * posted.
	 */
	private static final Handler mainHandler = new Handler(Looper.getMainLooper());
	/**
	 * The cached pool reuses idle threads and starts new ones as needed. Daemon threads do not
	 * keep the JVM alive.
	 */
	private static final ExecutorService executor = Executors.newCachedThreadPool(new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			Thread t = new Thread(r, "FinalHttp");
			t.setDaemon(true);
			return t;
		}
	});

	public void post(final String url, final AjaxParams params, final AjaxCallBack<String> callBack) {
		// Null params still send a POST with an empty body, because "" is non-null and takes the
		// body branch in request.
		request("POST", url, params == null ? "" : params.getParamString(), callBack);
	}

	public void get(String url, AjaxParams params, AjaxCallBack<String> callBack) {
		String query = params == null ? "" : params.getParamString();
		if (query.length() > 0) {
			url = url + (url.contains("?") ? "&" : "?") + query;
		}
		request("GET", url, null, callBack);
	}

	private void request(final String method, final String url, final String body,
			final AjaxCallBack<String> callBack) {
		// Posted before the work is queued, so onStart reaches the main queue ahead of this
		// request's other callbacks.
		onStart(callBack);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					conn = open(url);
					conn.setRequestMethod(method);
					// A null body means GET: no output stream and no Content-Type.
					if (body != null) {
						byte[] data = body.getBytes("UTF-8");
						conn.setDoOutput(true);
						conn.setRequestProperty("Content-Type",
								"application/x-www-form-urlencoded; charset=UTF-8");
						// Sends Content-Length up front instead of buffering or chunking the body.
						conn.setFixedLengthStreamingMode(data.length);
						OutputStream out = conn.getOutputStream();
						out.write(data);
						out.close();
					}
					int code = conn.getResponseCode();
					// Status codes from 300 up report the code as errorNo, and the response body
					// is not read.
					if (code >= 300) {
						fail(callBack, new IOException("HTTP " + code), code, conn.getResponseMessage());
						return;
					}
					final String result = readString(conn.getInputStream());
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(result);
						}
					});
				} catch (IOException e) {
					// I/O errors report errorNo 0, which keeps them apart from HTTP status
					// failures.
					fail(callBack, e, 0, e.getMessage());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	/** 下载到 target；isResume 时从已有文件末尾续传 */
	public void download(final String url, final String target, final boolean isResume,
			final AjaxCallBack<File> callBack) {
		onStart(callBack);
		executor.execute(new Runnable() {
			@Override
			public void run() {
				HttpURLConnection conn = null;
				try {
					final File file = new File(target);
					// The existing file length becomes the first byte requested, e.g. a 1000-byte
					// file asks for "bytes=1000-".
					long start = isResume && file.exists() ? file.length() : 0;
					conn = open(url);
					if (start > 0) {
						conn.setRequestProperty("Range", "bytes=" + start + "-");
					}
					int code = conn.getResponseCode();
					if (code >= 300) {
						fail(callBack, new IOException("HTTP " + code), code, conn.getResponseMessage());
						return;
					}
					// Only a 206 reply honours the range. Any other 2xx reply carries the whole
					// file, so the file is rewritten from the start.
					if (code != HttpURLConnection.HTTP_PARTIAL) {
						start = 0;
					}
					if (file.getParentFile() != null) {
						file.getParentFile().mkdirs();
					}
					// getContentLength is -1 when unknown, and is clamped to 0. A 206 of 500 bytes
					// after 1000 local bytes gives a total of 1500.
					final long total = start + Math.max(conn.getContentLength(), 0);
					InputStream in = conn.getInputStream();
					// The file is appended to only for a partial reply, so the bytes already on
					// disk are kept.
					OutputStream out = new FileOutputStream(file, start > 0);
					byte[] buf = new byte[8192];
					long current = start;
					long lastTime = 0;
					int n;
					while ((n = in.read(buf)) != -1) {
						out.write(buf, 0, n);
						current += n;
						long now = System.currentTimeMillis();
						// Progress posts at most every 500 ms. lastTime starts at 0, so the first
						// chunk reports at once.
						if (now - lastTime > 500) {
							lastTime = now;
							loading(callBack, total, current, url);
						}
					}
					out.close();
					in.close();
					// A final progress post delivers the last count even if the throttle skipped
					// it, and it comes before onSuccess.
					loading(callBack, total, current, url);
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							callBack.onSuccess(file);
						}
					});
				} catch (IOException e) {
					fail(callBack, e, 0, e.getMessage());
				} finally {
					if (conn != null) {
						conn.disconnect();
					}
				}
			}
		});
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static String readString(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		in.close();
		// Decodes as UTF-8 whatever charset the response headers name.
		return bos.toString("UTF-8");
	}

	private static void onStart(final AjaxCallBack<?> callBack) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onStart();
			}
		});
	}

	private static void loading(final AjaxCallBack<?> callBack, final long count,
			final long current, final String url) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onLoading(count, current, url);
			}
		});
	}

	private static void fail(final AjaxCallBack<?> callBack, final Throwable t,
			final int errorNo, final String strMsg) {
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				callBack.onFailure(t, errorNo, strMsg);
			}
		});
	}
}
