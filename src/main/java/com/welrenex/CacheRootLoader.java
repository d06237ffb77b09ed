/*
 * Downloads a document from a URL with a "Connection: close" header and parses it with
 * SchemaParser into a map of AdSpec to Sized. The store's get routes here and treats its key as
 * the URL string.
 */
package com.welrenex;

import com.welrenex.android.configuration.AdSpec;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class CacheRootLoader extends KeyCheckingStore {

	public static final Logger LOG = LoggerFactory.getLogger(CacheRootLoader.class);

	public Map<AdSpec, Sized> loadAdSpecs(String url) throws LoadException {
		LOG.info("alex cache root loader get " + url);
		
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("Connection", "close");
		// try-with-resources closes the stream whether parsing returns or throws. I/O and parse
		// failures are both logged with the URL and rethrown as LoadException.
		try (InputStream is = WebUtil.openStream(new URL(url), headers)) {
			Map<AdSpec, Sized> ret = new SchemaParser().parse(is);
			LOG.info("alex cache parsed " + ret);
			return ret;
		} catch (IOException e) {
			LOG.warnError("alex cache ERROR " + url, e);
			throw new LoadException("failed ",e);
		} catch (AdException4 e) {
			LOG.warnError("alex cache ERROR " + url, e);
			throw new LoadException("failed ",e);
		}
		
	}
	
	@Override
	public Object get(Object key) throws LoadException {
		return loadAdSpecs((String)key);
	}

}
