/*
 * Wraps one HttpURLConnection, which is created lazily on first use and goes through an HTTP proxy
 * when host is set. Reading a header or the status first calls finishBody, so any pending request
 * body is closed before the response is read. receiveToFile opens a buffered file stream, and
 * receive copies the response body into it in bufferSize chunks, reporting each chunk to the
 * progress listener. CallableTask and CloseableCallable turn IOExceptions into the unchecked
 * RequestException and close the resource afterwards, so callers never handle checked exceptions.
 */
package app.net;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.Flushable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.concurrent.Callable;
import java.util.zip.GZIPInputStream;

public class HttpRequest {

	/**
	 * Shared by every instance; DEFAULT opens connections with URL.openConnection, with or without
	 * a proxy.
	 */
	private static ConnectionFactory CONNECTION_FACTORY = ConnectionFactory.DEFAULT;

	public interface ConnectionFactory {
		HttpURLConnection create(URL url) throws IOException;

		HttpURLConnection create(URL url, Proxy proxy) throws IOException;

		final ConnectionFactory DEFAULT = new ConnectionFactory() {
			public HttpURLConnection create(final URL url) throws IOException {
				return (HttpURLConnection) url.openConnection();
			}

			public HttpURLConnection create(final URL url,
										     final Proxy proxy) throws IOException {
				return (HttpURLConnection) url.openConnection(proxy);
			}
		};
	}

	/**
	 * Unchecked wrapper, and getCause can cast to IOException because the only constructor accepts
	 * an IOException.
	 */
	public static class RequestException extends RuntimeException {
		public RequestException(final IOException cause) {
			super(cause);
		}
		
		public IOException getCause() {
			return (IOException) super.getCause();
		}

	}


	/**
	 * Null until the first getConnection call; after that, the same connection is reused for the
	 * life of the request.
	 */
	private HttpURLConnection connection = null;

	private final URL url;

	private boolean multipart;

	private final String method;


	/**
	 * When host is non-null, createConnection routes the request through an HTTP proxy at
	 * host:port.
	 */
	private String host;

	private int port;

	/**
	 * When true, close failures in cleanup and finishBody are swallowed rather than rethrown.
	 */
	private boolean ignoreCloseErrors = true;

	/**
	 * The response is wrapped in a GZIPInputStream only when this is true and Content-Encoding is
	 * exactly "gzip".
	 */
	private boolean decompress = false;
	private int bufferSize = 8192;
	/**
	 * contentLength is the total passed to every onProgress call, and bytesTransferred is a
	 * running sum over all copies on this request that is never reset.
	 */
	private long contentLength = -1;
	private long bytesTransferred = 0;


	private ProgressListener progressListener = ProgressListener.NO_OP;

  /**
   * The URL is parsed at once, so a malformed one fails here as a RequestException; the method is
   * applied only when the connection is created.
   */
  public HttpRequest(final CharSequence url, final String method) {
    try {
			this.url = new URL(url.toString());
		} catch (MalformedURLException e) {
			throw new RequestException(e);
		}
    this.method = method;
  }
	/**
	 * call always runs cleanup after compute, and an error from compute takes precedence over one
	 * from cleanup.
	 */
	protected abstract static class CallableTask<V> implements Callable<V> {

		protected abstract V compute() throws IOException;

		protected abstract void cleanup() throws IOException;

		public V call() {
			boolean thrown = false;
			try {
				return compute();
			} catch (RequestException e) {
				thrown = true;
				throw e;
			} catch (IOException e) {
				thrown = true;
				throw new RequestException(e);
			} finally {
				try {
					// If compute already threw, a cleanup IOException is dropped so the first
					// error reaches the caller; if only cleanup fails, its error is wrapped and
					// thrown.
					cleanup();
				} catch (IOException e) {
					if (!thrown)
						throw new RequestException(e);
				}
			}
		}

	}
	protected abstract static class CloseableCallable<V> extends CallableTask<V>  {

		private final Closeable resource;
		private final boolean ignoreCloseError;


		protected CloseableCallable(Closeable resource, boolean ignoreCloseError) {
			this.resource = resource;
			this.ignoreCloseError = ignoreCloseError;
		}

		@Override
		protected void cleanup() throws IOException {
			// Buffered bytes are flushed before close, so a BufferedOutputStream wrapping a file
			// is written out first; the resource is closed even when the flush fails.
			try {
				if (resource instanceof Flushable)
					((Flushable) resource).flush();
			} finally {
				if (ignoreCloseError)
					try {
						resource.close();
					} catch (IOException e) {
						// Ignored
					}
				else
					resource.close();
			}
		}

	}

	public static HttpRequest get(CharSequence url) {
		return new HttpRequest(url, "GET");
	}

	/**
	 * setRequestMethod throws a ProtocolException, which is an IOException, for a method name the
	 * connection rejects, and that also becomes a RequestException.
	 */
	private HttpURLConnection createConnection() {
		try {
			final HttpURLConnection connection;
			if (host != null) {
				connection = CONNECTION_FACTORY.create(url, createProxy());
			} else {
				connection = CONNECTION_FACTORY.create(url);
			}

			connection.setRequestMethod(method);

			return connection;
		} catch (IOException e) {
			throw new RequestException(e);
		}
	}

	private Proxy createProxy() {
		return new Proxy(Proxy.Type.HTTP, new InetSocketAddress(host, port));
	}

	/**
	 * getHeaderFieldInt returns defaultValue when the header is missing or not a valid integer.
	 */
	public int getIntHeader(final String name, int defaultValue) {
		finishRequest();
		return getConnection().getHeaderFieldInt(name, defaultValue);
	}

	public HttpRequest setProgressListener(ProgressListener progressListener) {
		// Null is replaced with NO_OP, so copyStream can call onProgress without checking.
		if (progressListener == null)
			progressListener = ProgressListener.NO_OP;
		this.progressListener = progressListener;

		return this;
	}

	public interface ProgressListener {

		void onProgress(long transferred, long total);

		final ProgressListener NO_OP = new ProgressListener() {
			public void onProgress(long transferred, long total) {
				// Don't do anything
			}
		};

	}

	/**
	 * The file is opened before any network work, and afterwards CloseableCallable flushes and
	 * closes it even if receive fails.
	 */
	public HttpRequest receiveToFile(final File file) {
		OutputStream stream;
		try {
			stream = new BufferedOutputStream(new FileOutputStream(file),
					bufferSize);
		} catch (FileNotFoundException e) {
			throw new RequestException(e);
		}

		return new CloseableCallable<HttpRequest>(stream, ignoreCloseErrors) {
			protected HttpRequest compute() {
				return receive(stream);
			}
		}.call();
	}

	/**
	 * Only the input is closed afterwards; output stays open for the caller. With bufferSize 8192,
	 * a 20000-byte body arrives in reads of at most 8192 bytes, and the running totals, for
	 * example 8192, 16384 and 20000, go to the listener.
	 */
	protected HttpRequest copyStream(final InputStream input,
									   final OutputStream output) throws IOException {
		return new CloseableCallable<HttpRequest>(input, ignoreCloseErrors) {
			public HttpRequest compute() throws IOException {
				final byte[] buffer = new byte[bufferSize];
				int read;
				while ((read = input.read(buffer)) != -1) {
					output.write(buffer, 0, read);
					bytesTransferred += read;
					progressListener.onProgress(bytesTransferred, contentLength);
				}
				return HttpRequest.this;
			}
		}.call();
	}

	public HttpRequest receive(OutputStream output) {
		try {
			return copyStream(getBufferedStream(), output);
		} catch (IOException e) {
			throw new RequestException(e);
		}
	}

	public BufferedInputStream getBufferedStream() {
		return new BufferedInputStream(getResponseStream(), bufferSize);
	}

	public String getHeader(final String name) {
		finishRequest();
		return getConnection().getHeaderField(name);
	}

	/**
	 * Returns -1 when the header is absent or not numeric.
	 */
	public int getIntHeaderOrNegative(final String name) {
		return getIntHeader(name, -1);
	}


	public static class RequestOutputStream extends BufferedOutputStream {

		protected RequestOutputStream() {
			super(null);
		}

		public RequestOutputStream writeString(String s) {
			// Multipart bodies are never written, so this has no implementation
			throw null;
		}
	}


	/**
	 * Acts only while bodyWriter is non-null and then sets it to null, so repeated calls do
	 * nothing. The listener is reset, and a multipart body gets its closing boundary before the
	 * close.
	 */
	protected HttpRequest finishBody() throws IOException {
		if (bodyWriter != null) {
			// Progress reporting of the body stops once the body is done.
			setProgressListener(null);

			if (multipart)
				bodyWriter.writeString("\r\n--00content0boundary00--\r\n");

			if (ignoreCloseErrors)
				try {
					bodyWriter.close();
				} catch (IOException ignored) {
					// Ignored
				}
			else
				bodyWriter.close();
			bodyWriter = null;
		}
		return this;
	}

	protected HttpRequest finishRequest() {
		try {
			finishBody();
		} catch (IOException e) {
			throw new RequestException(e);
		}
		return  this;
	}

	/**
	 * getResponseCode sends the request if it has not been sent yet, which is why the body is
	 * finished first.
	 */
	public int getStatusCode() {
		try {
			finishBody();
			return getConnection().getResponseCode();
		} catch (IOException e) {
			throw new RequestException(e);
		}
	}

	public String getContentEncoding() {
		return getHeader("Content-Encoding");
	}

	public int getContentLength() {
		return getIntHeaderOrNegative("Content-Length");
	}

	public HttpURLConnection getConnection() {
		if (connection == null)
			connection = createConnection();
		return connection;
	}

	/**
	 * Reports the method stored on the connection, creating the connection if needed.
	 */
	public String getMethod() {
		return getConnection().getRequestMethod();
	}

	private RequestOutputStream bodyWriter;

	/**
	 * A status below 400 reads the normal stream. Otherwise the error stream is used, falling back
	 * to the input stream; if that throws and Content-Length is not positive (an absent header
	 * gives -1), an empty stream is returned. For example, a 404 with no body and no length header
	 * yields zero bytes.
	 */
	public InputStream getResponseStream() {
		InputStream stream;
		if (getStatusCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
			try {
				stream = getConnection().getInputStream();
			} catch (IOException e) {
				throw new RequestException(e);
			}
		} else {
			stream = getConnection().getErrorStream();
			if (stream == null)
				try {
					stream = getConnection().getInputStream();
				} catch (IOException e) {
					if (getContentLength() > 0)
						throw new RequestException(e);
					else
						stream = new ByteArrayInputStream(new byte[0]);
				}
		}

		if (!decompress || !"gzip".equals(getContentEncoding()))
			return stream;
		else
			try {
				return new GZIPInputStream(stream);
			} catch (IOException e) {
				throw new RequestException(e);
			}
	}

	public URL getUrl() {
		return getConnection().getURL();
	}

	/**
	 * Creates the connection as a side effect if none exists yet.
	 */
	public String toString() {
	  return getMethod() + ' ' + getUrl();
	}

}
