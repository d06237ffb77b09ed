/*
 * Parses a VAST response string into a DOM and answers queries over it: companions, media files,
 * verification entries, impression and click URLs, event tracking URLs, and progress trackers
 * keyed by fraction or by milliseconds. parse2 must run first, since the list and URL queries read
 * the document it stores, and each new call replaces that document. Tag lookups search the whole
 * tree, so elements from every Ad in the response come back together. The inner classes each wrap
 * one node and read its attributes and children when asked.
 */
package com.welrenex;

import android.text.TextUtils;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class VastXmlParser {

    public static final Logger log = LoggerFactory.getLogger(VastXmlParser.class);

    /**
     * The whole string must be one or two digits, or 100, then %: "5%", "75%" and "100%" match,
     * while "150%" and "50 %" don't.
     */
    public static Pattern percentPattern = Pattern.compile("((\\d{1,2})|(100))%");
    /**
     * Accepts two-digit hours, minutes and seconds with an optional three-digit fraction, as in
     * "00:01:30.500"; no range is checked, so "00:75:00" passes.
     */
    public static Pattern timePattern = Pattern.compile("\\d{2}:\\d{2}:\\d{2}(.\\d{3})?");

    /**
     * Null until parse2 succeeds; a failed parse leaves the previous document in place.
     */
    public Document document;

    /**
     * The declaration must be removed because it is only allowed at the very start, which the
     * wrapper root would break; the root also lets input with several top-level elements parse.
     * Parse errors surface as SAXException.
     */
    public void parse2(String str) throws ParserConfigurationException, IOException, SAXException {

        // the doc is wrapped in a single root node and the <?xml .. ?> declaration is stripped

        String xml = "<MPMoVideoXMLDocRoot>" + str.replaceFirst("<\\?.*\\?>", "") + "</MPMoVideoXMLDocRoot>";
        DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
        // Coalescing turns CDATA into ordinary text merged with the text around it, so a URL
        // wrapped in CDATA reads back as one text node, which the companions' getFirstChild reads
        // rely on.
        documentBuilderFactory.setCoalescing(true);
        try {
            // Turning off external general and parameter entities keeps the parser from loading
            // entity content from outside the string; if the first setting is rejected, the second
            // is skipped too.
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            documentBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            // the platform parser does not support these features
        }
        DocumentBuilder documentBuilder2 = documentBuilderFactory.newDocumentBuilder();
        document = documentBuilder2.parse(new InputSource(new StringReader(xml)));

    }

    public List<AdMediaInfo> getCompanions() {
        // Every Companion element in document order, from any Ad in the response.
        NodeList els = document.getElementsByTagName("Companion");
        List<AdMediaInfo> companions = new ArrayList<AdMediaInfo>(els.getLength());
        for (int i = 0; i < els.getLength(); i++) {
            Node node = els.item(i);
            // A Companion with a StaticResource child becomes a StaticCompanion; any other,
            // including one with no resource at all, becomes an HtmlCompanion.
            companions.add(hasStaticResource(node) ? new StaticCompanion(node) : new HtmlCompanion(node));
        }

        return companions;
    }

    public static boolean hasStaticResource(Node node) {
        return XmlUtils.findChild(node, "StaticResource") != null;
    }


    /**
     * Combines fixed quartile trackers at 0.25, 0.5 and 0.75 with progress trackers whose offset
     * is a percentage, then sorts them all by WeightedValue's ordering. Time-style offsets are
     * skipped here and picked up by getAbsoluteProgressTrackers.
     */
    public List<WeightedValue> getProgressTrackers() {
        List<WeightedValue> result = new ArrayList<WeightedValue>();
        addQuartileTrackers(result, getTrackingUrlsForEvent("firstQuartile"), 0.25f);
        addQuartileTrackers(result, getTrackingUrlsForEvent("midpoint"), 0.50f);
        addQuartileTrackers(result, getTrackingUrlsForEvent("thirdQuartile"), 0.75f);

        List<Node> progresses = XmlUtils.findElements(document, "Tracking", "event", "progress");
        for (Node progressNode : progresses) {
            String offset = XmlUtils.getAttribute(progressNode, "offset").trim();
            if (isPercentOffset(offset)) {
                String trackingValue = XmlUtils.getNodeText(progressNode).trim();
                try {
                    String offset2 = offset.replace("%", "");
                    // Offset "10%" becomes 10 / 100 = 0.1, and "100%" becomes 1.0.
                    float percentValue = Float.parseFloat(offset2) / 100;
                    result.add(new WeightedValue(trackingValue, percentValue));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }
        }
        Collections.sort(result);
        return result;
    }

    public List<String> getImpressions() {
        // Impression texts come first, then any MP_TRACKING_URL texts, with duplicates kept.
        List<String> result = XmlUtils.findTextValues(document, "Impression");
        result.addAll(XmlUtils.findTextValues(document, "MP_TRACKING_URL"));
        return result;
    }

    public List<MediaFile> getMediaFiles() {
        // One MediaFile per element; item(i) within the length is never null, so the constructor's
        // null check does not fire here.
        NodeList mediaNodes = document.getElementsByTagName("MediaFile");
        List<MediaFile> mediaFiles = new ArrayList<MediaFile>(mediaNodes.getLength());
        for (int i = 0; i < mediaNodes.getLength(); i++) {
            mediaFiles.add(new MediaFile(mediaNodes.item(i)));
        }
        return mediaFiles;
    }

    public String getVastAdTagUri() {

        List<String> uriWrapper = XmlUtils.findTextValues(document, "VASTAdTagURI");
        log.info("redirecturltag|  uriWrapper.size = " + uriWrapper.size());
        for (String s : uriWrapper) {
            log.info("redirecturltag|  uriWrapper string = " + s);
        }
        // Only the first VASTAdTagURI is used, and the result is null when there is none; all of
        // them are logged.
        String uri = uriWrapper.size() > 0 ? uriWrapper.get(0) : null;
        return uri;
    }

    public List<String> getCloseTrackers() {
        return getTrackingUrlsForEvent("close");
    }

    /**
     * Shared lookup behind the start, close, complete, verificationNotExecuted and quartile
     * queries: Tracking elements are matched on their event attribute through
     * XmlUtils.findAttributeValues.
     */
    public final List<String> getTrackingUrlsForEvent(String event) {

        List<String> val = XmlUtils.findAttributeValues(document, "Tracking", "event", event);


        return val;

    }

    public List<String> getClickTrackings() {
        return XmlUtils.findTextValues(document, "ClickTracking");
    }

    public String getClickThrough() {
        List<String> result = XmlUtils.findTextValues(document, "ClickThrough");
        // The first ClickThrough text, or null when the document has none.
        return result.size() > 0 ? result.get(0) : null;
    }

    /**
     * Every URL gets the same fraction, and duplicates are not removed.
     */
    public final void addQuartileTrackers(List<WeightedValue> list, List<String> trackers, float value) {
        for (String tracker : trackers) {
            list.add(new WeightedValue(tracker, value));
        }
    }

    public List<String> getCompleteTrackers() {
        return getTrackingUrlsForEvent("complete");
    }

    public final boolean isPercentOffset(String str) {
        // Null or empty strings are rejected before matching; the match covers the whole string,
        // so callers trim first.
        return !TextUtils.isEmpty(str) && percentPattern.matcher(str).matches();
    }

    public final boolean isTimeOffset(String str) {
        return !TextUtils.isEmpty(str) && timePattern.matcher(str).matches();
    }


    /**
     * Start trackers get 2000, in the same millisecond unit that parseOffsetMillis returns, then
     * progress trackers with a time offset are added, and the list is sorted by TimedDuration's
     * ordering. Percentage offsets are left to getProgressTrackers.
     */
    public List<TimedDuration> getAbsoluteProgressTrackers() {

        log.info("getAbsoluteProgressTrackers 0");
        List<TimedDuration> result = new ArrayList<TimedDuration>();

        List<String> toTrack = getTrackingUrlsForEvent("start");
        log.info("getAbsoluteProgressTrackers 00");
        for (String track : toTrack) {
            result.add(new TimedDuration(track, 2000));
        }
        log.info("getAbsoluteProgressTrackers 000");
        List<Node> progresses = XmlUtils.findElements(document, "Tracking", "event", "progress");

        for (Node progressNode : progresses) {
            log.info("getAbsoluteProgressTrackers 1");
            String offset = XmlUtils.getAttribute(progressNode, "offset").trim();
            log.info("getAbsoluteProgressTrackers 2");
            if (isTimeOffset(offset)) {
                String trackingValue = XmlUtils.getNodeText(progressNode).trim();
                log.info("getAbsoluteProgressTrackers 3");
                try {
                    // An offset that does not split into exactly three parts comes back null and
                    // is left out; a malformed number is logged and skipped.
                    Integer millis = parseOffsetMillis(offset);
                    log.info("getAbsoluteProgressTrackers 4");
                    if (millis != null) {
                        log.info("getAbsoluteProgressTrackers 5");
                        result.add(new TimedDuration(trackingValue, millis));
                    }
                } catch (NumberFormatException e) {
                    log.info("getAbsoluteProgressTrackers 6");
                    e.printStackTrace();
                }
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * Hours and minutes must be integers, while seconds may carry a fraction: "00:01:30.500" gives
     * 0 + 60,000 + 30,500 = 90,500 ms. Anything other than three colon-separated parts returns
     * null, and a bad number throws NumberFormatException.
     */
    public final Integer parseOffsetMillis(String str) {
        String[] parts = str.split(":");
        if (parts.length != 3) {
            return null;
        }
        int hours = Integer.parseInt(parts[0]);
        int minutes = Integer.parseInt(parts[1]);
        float seconds = Float.parseFloat(parts[2]);
        return 60 * 60 * 1000 * hours + 60 * 1000 * minutes + (int) (1000 * seconds);
    }

    /**
     * Wraps one MediaFile node; its getters read the type, width and height attributes and the
     * element text on each call.
     */
    class MediaFile {
        public final Node node;

        public MediaFile(Node node) throws IllegalArgumentException {
            if (node == null) {
                throw new IllegalArgumentException("Media node cannot be null");
            }
            this.node = node;
        }

        public String getType2() {
            return XmlUtils.getAttribute(node, "type");
        }

        public Integer getHeight2() {
            return XmlUtils.getIntAttribute(node, "height");
        }

        public Integer getWidth2() {
            return XmlUtils.getIntAttribute(node, "width");
        }

        public String getUrl() {
            return XmlUtils.getNodeText(node);
        }
    }

    /**
     * Wraps one Verification node: vendor is an attribute, while the parameters and script come
     * from child element text.
     */
    public class Verification {
        public final Node node;

        public Verification(Node node) throws IllegalArgumentException {
            if (node == null) {
                throw new IllegalArgumentException("AdVerification node cannot be null");
            }
            this.node = node;
        }

        public String getVerificationParameters() {
            return XmlUtils.getNodeText(XmlUtils.findChild(node, "VerificationParameters"));
        }

        public String getJavaScriptResource() {
            return XmlUtils.getNodeText(XmlUtils.findChild(node, "JavaScriptResource"));
        }

        public String getVendor() {
            return XmlUtils.getAttribute(node, "vendor");
        }
    }

    /**
     * Companion whose creative is a StaticResource; getName returns the CompanionClickThrough
     * text, and isVisible is always true.
     */
    class StaticCompanion implements AdMediaInfo {

        public final Node node;

        public StaticCompanion(Node node) throws IllegalArgumentException {
            if (node == null) {
                throw new IllegalArgumentException("Companion node cannot be null");
            }
            this.node = node;
        }

        @Override
        public String getName() {
            Node clickthroughNode = XmlUtils.findChild(node, "CompanionClickThrough");
            String companionClickthrough = XmlUtils.getNodeText(clickthroughNode);
            return companionClickthrough;
        }

        @Override
        public boolean isVisible() {
            return true;
        }

        @Override
        public Integer getWidth() {
            return XmlUtils.getIntAttribute(node, "width");
        }

        @Override
        public Integer getHeight() {
            return XmlUtils.getIntAttribute(node, "height");
        }

        @Override
        public String getType() {
            // creativeType is read from the StaticResource child, not from the Companion itself.
            return XmlUtils.getAttribute(XmlUtils.findChild(node, "StaticResource"), "creativeType");
        }

        /**
         * Collects creativeView trackers under TrackingEvents; with no TrackingEvents the list is
         * empty, and a Tracking element with no child content is skipped.
         */
        @Override
        public List<String> getKeywords() {
            List<String> result = new ArrayList<String>();
            Node trackingEvents = XmlUtils.findChild(node, "TrackingEvents");
            if (trackingEvents == null) {
                return result;
            }

            List<Node> trackingNodes = XmlUtils.findChildren(trackingEvents, "Tracking", "event", Arrays.asList("creativeView"));
            for (Node trackingNode : trackingNodes) {
                if (trackingNode.getFirstChild() != null) {
                    // Only the first child's value is taken, and it holds the whole URL because
                    // coalescing merged the text and CDATA into one node.
                    result.add(trackingNode.getFirstChild().getNodeValue().trim());
                }
            }
            return result;
        }

        public String getStaticResourceUrl() {
            return XmlUtils.getNodeText(XmlUtils.findChild(node, "StaticResource"));
        }

    }

    /**
     * Counterpart of StaticCompanion for every other Companion: it uses the same click-through and
     * tracker logic, but its type and URL come from HTMLResource, and isVisible is always false.
     */
    class HtmlCompanion implements AdMediaInfo {

        public final Node node;

        public HtmlCompanion(Node node) throws IllegalArgumentException {
            if (node == null) {
                throw new IllegalArgumentException("Companion node cannot be null");
            }
            this.node = node;
        }

        @Override
        public String getName() {

            Node clickthroughNode = XmlUtils.findChild(node,
                    "CompanionClickThrough");

            String companionClickthrough = XmlUtils.getNodeText(clickthroughNode);

            return companionClickthrough;
        }

        @Override
        public boolean isVisible() {
            return false;
        }

        @Override
        public Integer getWidth() {
            return XmlUtils.getIntAttribute(node, "width");
        }

        @Override
        public Integer getHeight() {
            return XmlUtils.getIntAttribute(node, "height");
        }

        @Override
        public String getType() {
            // A Companion without an HTMLResource also lands here, so findChild may find nothing
            // to read from.
            return XmlUtils.getAttribute(XmlUtils.findChild(node, "HTMLResource"), "creativeType");
        }

        @Override
        public List<String> getKeywords() {
            List<String> result = new ArrayList<String>();
            Node trackingEvents = XmlUtils.findChild(node, "TrackingEvents");
            if (trackingEvents == null) {
                return result;
            }

            List<Node> trackingNodes = XmlUtils.findChildren(trackingEvents, "Tracking", "event", Arrays.asList("creativeView"));
            for (Node trackingNode : trackingNodes) {
                if (trackingNode.getFirstChild() != null) {
                    result.add(trackingNode.getFirstChild().getNodeValue().trim());
                }
            }
            return result;
        }

        public String getHtmlResourceUrl() {
            return XmlUtils.getNodeText(XmlUtils.findChild(node, "HTMLResource"));
        }

    }

    public List<Verification> getVerifications() {
        // One Verification per element, in document order.
        NodeList nodes = document.getElementsByTagName("Verification");
        List<Verification> verifications = new ArrayList<Verification>(nodes.getLength());
        for (int i = 0; i < nodes.getLength(); i++) {
            verifications.add(new Verification(nodes.item(i)));
        }
        return verifications;
    }

    public List<String> getVerificationNotExecuted() {
        return getTrackingUrlsForEvent("verificationNotExecuted");
    }


}
