/*
 * Blocking HTTP helpers built on HttpURLConnection. fetchBytes and fetchString read the whole body
 * into memory and always disconnect. sendRequest does the same for any method with an optional
 * UTF-8 body, and returns the code and headers in a BytesResponse. openStream and
 * fetchStreamResponse instead leave the connection open and hand the live body stream to the
 * caller. Every variant turns a 401 into AdException4, and logs then rewraps malformed-URL and
 * protocol errors as IOException.
 */
package com.welrenex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebUtil
{

    public static final Logger logger = LoggerFactory.getLogger(WebUtil.class);

    public static Logger getLogger() {
        return logger;
    }

    /**
     * Uses a 30000 ms read timeout.
     */
    public static byte[] fetchBytes(final URL url, final Map<String, String> headers) throws IOException, AdException4
    {
        return fetchBytes(url, headers,30000);
    }

/**
 * On success the connection is handed to the returned ConnectionCloseStream and is not disconnected
 * here, so the caller owns the returned stream.
 */
public static InputStream openStream(final URL url, final Map<String, String> headers) throws IOException,AdException4
{
	// Declared outside the try so the IOException handler can disconnect a connection opened
	// before the failure.
	HttpURLConnection streamConnection = null;

	try
	{
		streamConnection = (HttpURLConnection) url.openConnection();
		streamConnection.setRequestMethod("GET");
		// Only the read timeout is set here and in the other helpers; connecting uses the
		// connection's default timeout.
		streamConnection.setReadTimeout(30000);
		streamConnection.setDoOutput(false);
		streamConnection.setDoInput(true);

		for(final Map.Entry<String, String> header : headers.entrySet())
		{
			streamConnection.addRequestProperty(header.getKey(), header.getValue());
		}

		streamConnection.connect();
		
		// A 401 is reported as AdException4 after disconnecting. Other error codes reach
		// getInputStream, which throws an IOException for status 400 and above, and that is
		// handled by the catch below.
		if (streamConnection.getResponseCode() == 401){
			streamConnection.disconnect();
			throw new AdException4();
		}

		final InputStream reallyBackedByData = streamConnection.getInputStream();

		return new ConnectionCloseStream(reallyBackedByData, streamConnection);
	}
	catch (final MalformedURLException e)
	{
		logger.warnError("<WebUtil><16>ERROR:", e);
		// The original exception is only logged; the thrown IOException carries a fixed message
		// and no cause.
		throw new IOException("<WebUtil><17>ERROR:");
	}
	catch (final ProtocolException e)
	{
		logger.warnError("<WebUtil><18>ERROR:", e);
		throw new IOException("<WebUtil><19>Error:");
	}
	catch (final IOException e)
	{
		// Any other I/O failure, including an error status met by getInputStream, disconnects and
		// rethrows the same exception.
		if (streamConnection != null)
		{
			streamConnection.disconnect();
		}
		throw e;
	}
}

/**
 * On success nothing is closed or disconnected here. The caller owns the stream in the returned
 * StreamResponse.
 */
public static StreamResponse fetchStreamResponse(final URL url, final Map<String, String> headers) throws IOException,AdException4
{
	HttpURLConnection streamConnection = null;
	
	try
	{
		// Unlike openStream, this sets no doInput or doOutput flags and relies on the connection's
		// defaults; it also returns the response headers and code.
		streamConnection = (HttpURLConnection) url.openConnection();
		streamConnection.setRequestMethod("GET");
		streamConnection.setReadTimeout(30000);
	
		for(final Map.Entry<String, String> header : headers.entrySet())
		{
			streamConnection.addRequestProperty(header.getKey(), header.getValue());
		}
	
		streamConnection.connect();
		
		if (streamConnection.getResponseCode() == 401){
			streamConnection.disconnect();
			throw new AdException4();
		}
	
		final InputStream reallyBackedByData = streamConnection.getInputStream();
	
		// The second getResponseCode call returns the value already read, and the headers are
		// copied into the response's own map.
		return new StreamResponse(reallyBackedByData, streamConnection.getHeaderFields(), streamConnection.getResponseCode());
	}
	catch (final MalformedURLException e)
	{
		logger.warnError("<WebUtil><16>ERROR:", e);
		throw new IOException("<WebUtil><17>ERROR:");
	}
	catch (final ProtocolException e)
	{
		logger.warnError("<WebUtil><18>ERROR:", e);
		throw new IOException("<WebUtil><19>Error:");
	}
	catch (final IOException e)
	{
		if (streamConnection != null)
		{
			streamConnection.disconnect();
		}
		throw e;
	}
}

    /**
     * Decodes with the platform's default charset, not one taken from the response headers.
     */
    public static String fetchString(final URL url, final Map<String, String> headers) throws IOException, AdException4 {
        return new String(fetchBytes(url, headers));
    }

    /**
     * The whole body is buffered in memory, and the finally block disconnects on every exit,
     * success included, since nothing is left to read.
     */
    public static byte[] fetchBytes(final URL url, final Map<String, String> headers, int timeout) throws IOException, AdException4
    {
        HttpURLConnection connection = null;

        try
        {
            connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.setReadTimeout(timeout);
            connection.setDoOutput(false);
            connection.setDoInput(true);

            for(final Map.Entry<String, String> header : headers.entrySet())
            {
                connection.addRequestProperty(header.getKey(), header.getValue());
            }

            connection.connect();

            final ByteArrayOutputStream baos = new ByteArrayOutputStream();

            // Because this throw is inside the try, the finally still disconnects, so no explicit
            // disconnect is needed as in the stream variants.
            if (connection.getResponseCode() == 401){
                throw new AdException4();
            }

            final InputStream response = connection.getInputStream();

            if(response == null)
            {
                throw new IOException("<WebUtil><1>Failed to get response");
            }

            try
            {
                // The input stream is closed even if copying fails.
                StreamUtils.copy(response, baos);
            }
            finally
            {
                response.close();
            }

            return  baos.toByteArray();
        }
        catch (final MalformedURLException e)
        {
            logger.warnError("<WebUtil><2>ERROR:", e);
            throw new IOException("<WebUtil><3>ERROR:");
        }
        catch (final ProtocolException e)
        {

            logger.warnError("<WebUtil><4>ERROR:", e);
            throw new IOException("<WebUtil><5>Error:");
        }
        finally
        {
            if(connection != null)
            {
                connection.disconnect();
            }
        }

    }

/**
 * Same as the two-argument form but with the caller's read timeout.
 */
public static String fetchString(final URL url, final Map<String, String> headers, int timeout) throws IOException, AdException4
{
	return new String(fetchBytes(url, headers, timeout));
}

/**
 * Holds a fully read response: body bytes, status code and the object's own copy of the headers.
 */
public static class BytesResponse
{
	public final byte[] body;
	public final Map<String, List<String>> headers = new HashMap<String, List<String>>();
	public final int responseCode;

	public  BytesResponse(final byte[] body, final Map<String, List<String>> headers, int responseCode)
	{
		this.body = body;
		// putAll copies the entries, so later changes to the passed map do not show here.
		this.headers.putAll(headers);
		this.responseCode = responseCode;
	}

	/**
	 * Header names match in any case, as HTTP has them.
	 */
	public List<String> getHeader(final String headerName)
	{
		// Linear scan in which the first case-insensitive match wins, for example "content-type"
		// finds "Content-Type". Null is returned when nothing matches, and the null key that
		// HttpURLConnection uses for the status line never matches.
		for (final Map.Entry<String, List<String>> header : headers.entrySet()) {
			if (headerName.equalsIgnoreCase(header.getKey())) {
				return header.getValue();
			}
		}
		return null;
	}

	public byte[] getBody()
	{
		return body;
	}

	public int getResponseCode()
	{
		return responseCode;
	}

	public Map<String, List<String>> getHeaders()
	{
		// Returns a new map on each call so callers cannot change this object's headers, though
		// the lists inside are shared.
		return new HashMap<String, List<String>>(headers);
	}
}

/**
 * Like BytesResponse but holding the live body stream, which the caller reads and closes; headers
 * and code are read through the public fields.
 */
public static class StreamResponse
{
	public final InputStream stream;
	public final Map<String, List<String>> headers = new HashMap<String, List<String>>();
	public final int responseCode;

	public  StreamResponse(final InputStream stream, final Map<String, List<String>> headers, int responseCode)
	{
		this.stream = stream;
		this.headers.putAll(headers);
		this.responseCode = responseCode;
	}

	public InputStream getStream()
	{
		return stream;
	}
}

public static BytesResponse sendRequest(final URL url, final Map<String, String> headers, final String method,
                                        final String postData, int timeout) throws IOException, AdException4
{
	HttpURLConnection connection = null;

	try
	{
		connection = (HttpURLConnection) url.openConnection();
		connection.setReadTimeout(timeout);
		// setRequestMethod rejects methods HttpURLConnection does not support, such as PATCH, with
		// a ProtocolException, which is rethrown below as IOException.
		connection.setRequestMethod(method);


        for(final Map.Entry<String, String> header : headers.entrySet())
        {
            connection.addRequestProperty(header.getKey(), header.getValue());
        }

		connection.setDoInput(true);

		// Null or empty postData sends no body and leaves output mode off.
		if(postData != null && postData.length()>0) {
			connection.setDoOutput(true);
		}

		if(postData != null && postData.length()>0) {
			// getOutputStream already opens the connection, so the connect() after it has no
			// further effect.
			final OutputStream os = connection.getOutputStream();

			connection.connect();
			try
			{
				// The body is encoded as UTF-8 regardless of any Content-Type header supplied.
				StreamUtils.copy(new ByteArrayInputStream(postData.getBytes("UTF-8")), os);
			}
			finally
			{
				os.close();
			}
		}
		else
		{
			connection.connect();
		}



		// Reading the code sends the request if needed and waits for the status line.
		final int responseCode = connection.getResponseCode();

		logger.debug("response code "+responseCode);

		if (responseCode == 401){
			throw new AdException4();
		}
        // A 204 has no body, so an empty array is returned without opening the input stream.
        if(responseCode ==204) {
            return new BytesResponse(new byte[0], connection.getHeaderFields(),204);
        }

		final ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		final InputStream response = connection.getInputStream();
		
		if(response == null)
		{
			throw new IOException("<WebUtil><1>Failed to get response");
		}
		
		try
		{
			StreamUtils.copy(response, baos);
		}
		finally
		{
			response.close();
		}
		
		// getResponseCode returns the code read earlier. The finally disconnects afterward, which
		// is safe to do here because the body is already in memory.
		return new BytesResponse(baos.toByteArray(), connection.getHeaderFields(), connection.getResponseCode());
	}
	catch (final MalformedURLException e)
	{
		logger.warnError("<WebUtil><2>ERROR:", e);
		throw new IOException("<WebUtil><3>ERROR:");
	}
	catch (final ProtocolException e)
	{

		logger.warnError("<WebUtil><4>ERROR:", e);
		throw new IOException("<WebUtil><5>Error:");
	}
	finally
	{
		// Runs on every exit, including the 401 and 204 paths.
		if(connection != null)
		{
			connection.disconnect();
		}
	}
}
}
