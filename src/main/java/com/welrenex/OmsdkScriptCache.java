/*
 * Fetches the Open Measurement JavaScript from the ad server and keeps it in a file-backed string
 * cache. A HEAD request's Last-Modified value is compared with the one stored at the last
 * download, and the body is fetched only when they differ. Any exception yields null.
 */
package com.welrenex;

import com.iab.omid.library.iqzone.Omid;

import java.io.File;
import java.net.URL;
import java.util.HashMap;

public class OmsdkScriptCache {
    public static final Logger logger = LoggerFactory.getLogger(OmsdkScriptCache.class);
    public final MutableStore<String, String> scriptCache;

    public OmsdkScriptCache(final AdConfig config) {
        // The stream cache sits under the configured cache location with a limit of 5,000,000; two
        // converting layers let callers use String keys and values.
        MutableStore bytesCache = CacheFactory.createStreamCache(
                new File(config.getCacheFile("imd-cache"), "javascript_cache_new"), 5 * 1000 * 1000);
        ValueConvertingCache toConvert = new ValueConvertingCache<>(bytesCache, new CodecAdapter<>(new KeyCodec()));
        this.scriptCache = new ValueConvertingCache<>(toConvert, new CodecAdapter<>(new StringBytesConverter()));
    }

    public String fetchOmsdkScript(){
        String omsdkScript= null;

        try{
            String version;
            // Only the part before the first hyphen is kept, so version 1.3.4-abc requests
            // omsdk-android-v1.3.4.js.
            if (Omid.getVersion().contains("-")) {
                String thing = Omid.getVersion().split("-")[0];
                version = thing;
            } else {
                version = Omid.getVersion();
            }
            // The script is served from the ad server's address (debug.welrenex.server).
            URL scriptUrl = new URL(AdServerEnvironment.getServerAddress() + "/imd/js/omsdk-android-v" + version + ".js");
            WebUtil.BytesResponse headResponse = WebUtil.sendRequest(scriptUrl, new HashMap<String, String>(), "HEAD", "", 20000);
            String lastModified = headResponse.getHeader("Last-Modified").toString();
            String check = scriptCache.get("sdk-head-value");

            if(!lastModified.equals(check)){
                WebUtil.BytesResponse data = WebUtil.sendRequest(scriptUrl, new HashMap<String, String>(), "GET", "", 20000);
                byte bytes[]  = data.getBody();
                omsdkScript = new String(bytes, "UTF-8");
                // The script is stored before its marker, so a failure between the two puts forces
                // a fresh download next time.
                scriptCache.put("sdk-value", omsdkScript);
                scriptCache.put("sdk-head-value", lastModified);
            }else{
                omsdkScript = scriptCache.get("sdk-value");
            }
        }catch(Exception e){
            logger.warnError("ERROR", e);
            return null;
        }
        return omsdkScript;
    }
}
