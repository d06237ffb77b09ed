package com.welrenex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConvertersTest {

    @Test
    public void cachedAdRecordSurvivesSequenceRoundTrip() throws Exception {
        AdSlotConfig slot = new AdSlotConfig(4, 77, "K=V", 2, 300, Arrays.asList(3, 1), 5, 90, 80, true, 1, 2);
        // as AdClient.loadPage builds it: order = sequence, type = ad network, kind, token = ad id, name = slot id
        CachedAdRecord record = new CachedAdRecord(slot, 1234L, 7, 3, 250, "ad-9", "4", "placement-1");
        Converter<Object, Object> converter = new AdSequenceConverter();

        CachedAdRecord back = (CachedAdRecord) converter.convert(converter.reverse(record));

        assertEquals(7, back.getOrder());
        assertEquals(3, back.getType());
        assertEquals(250, back.getKind());
        assertEquals("ad-9", back.getToken());
        assertEquals("4", back.getName());
        assertEquals(1234L, back.getTimestamp());
        assertEquals("placement-1", back.getPlacementId());
        assertEquals(77, back.getSource().getCode());
        assertEquals(Arrays.asList(3, 1), back.getSource().getValues());
    }

    @Test
    public void malformedJsonIsALoadException() {
        try {
            new AdSequenceConverter().convert("{\"sequence\": ");
            fail();
        } catch (LoadException expected) {
        }
    }

    @Test
    public void configJobWithItsAnswerSurvivesRoundTrip() throws Exception {
        String answer = "{\"adUnitId\":\"p1\",\"type\":\"3\",\"deviceId\":\"d\",\"refreshEnabled\":true,"
                + "\"refreshInterval\":24,\"delayMs\":10,\"timeoutMs\":1,\"interstitial\":false,\"url\":\"u\","
                + "\"title\":\"a;b\",\"enabled\":true,\"entries\":[{\"sourceTypeID\":1,\"partnerAdSourceId\":101,"
                + "\"partnerAdSourceAccountId\":\"K=V\",\"priority\":2,\"refreshInterval\":60,\"adTypePriority\":\"1,2\","
                + "\"triggerID\":1,\"kitkatRMEnable\":true}]}";
        JsonDocument job = new JsonDocument(new PostitialConfigResponse(new JsonObject(answer)), "p1");
        Converter<Object, Object> converter = new JsonDocumentConverter();

        JsonDocument back = (JsonDocument) converter.convert(converter.reverse(job));

        assertEquals("p1", back.getKey());
        assertEquals("3", back.getResponse().getType());
        assertEquals(24, back.getResponse().getRefreshInterval());
        assertEquals("a;b", back.getResponse().getTitle());
        AdSlotConfig source = back.getResponse().getEntries().iterator().next();
        assertEquals(101, source.getCode());
        assertEquals(Arrays.asList(1, 2), source.getValues());
        assertNull(((JsonDocument) converter.convert(converter.reverse(new JsonDocument("p2")))).getResponse());
    }
}
