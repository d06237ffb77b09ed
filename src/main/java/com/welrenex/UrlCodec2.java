/*
 * Converter whose convert percent-encodes a string through URI and whose reverse decodes it with
 * UTF-8 form decoding. Both cast their argument to String and wrap failures in LoadException.
 */
package com.welrenex;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URLDecoder;

public class UrlCodec2 implements Converter
{
	public static final Logger log = LoggerFactory.getLogger(UrlCodec2.class);
	public final String encoding = "UTF-8";

	@Override
	public Object reverse(Object symbolicImplementor) throws LoadException
	{
		return decodeUrl((String)symbolicImplementor);
	}
	
	public String decodeUrl(String symbolicImplementor) throws LoadException
	{
		try
		{
			// Form decoding turns both "%20" and "+" into a space.
			return URLDecoder.decode(symbolicImplementor, encoding);
		} catch (UnsupportedEncodingException e)
		{
			log.warnError("ERROR ENCODING", e);
			throw new LoadException("Cannot encode", e);
		}
	}

	@Override
	public Object convert(Object symbolicImplementor) throws LoadException
	{
		return encodeUrl((String)symbolicImplementor);
	}

	public String encodeUrl(String symbolicImplementor) throws LoadException
	{
		try 
		{
			// With scheme and fragment null, the whole string is the scheme-specific part: illegal
			// characters are quoted and non-ASCII is percent-encoded as UTF-8, so "a b" becomes
			// "a%20b".
			return new URI(null, symbolicImplementor, null).toASCIIString();
		} catch (Exception e) {
			log.warnError("ERROR ENCODING", e);
			throw new LoadException("Cannot encode", e);
		}
	}


}
