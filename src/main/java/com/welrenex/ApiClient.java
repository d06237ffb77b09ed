package com.welrenex;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * The SDK's client for its servers: the config query goes to the ad server, event batches to the
 * log server, each as a JSON POST answered with JSON. An unreachable server or a query it refuses
 * (a 4xx status) is a ConfigFetchException, another error status an AdException5, an answer that
 * does not read a ConfigurationStateException.
 */
public class ApiClient implements AdRequestService {

	public static final Logger log = LoggerFactory.getLogger(ApiClient.class);

	public final AdCache<Command, HttpURLConnection> adServer;
	public final AdCache<Command, HttpURLConnection> logServer;
	public final Mapper<Void, PostitialConfigResponse> configListener;
	public final ValueHolder<String> apiKey;

	public ApiClient(AdCache<Command, HttpURLConnection> adServer, AdCache<Command, HttpURLConnection> logServer,
			Mapper<Void, PostitialConfigResponse> configListener, ValueHolder<String> apiKey) {
		this.adServer = adServer;
		this.logServer = logServer;
		this.configListener = configListener;
		this.apiKey = apiKey;
	}

	@Override
	public PostitialConfigResponse sendQuery(ExtraItem query) throws AdException5, ConfigFetchException {
		JsonObject answer = post(adServer, Command.GET_CLIENT_CONFIG, query.toJson());
		try {
			return new PostitialConfigResponse(answer);
		} catch (WrappedRuntimeException | LoadException e) {
			throw new ConfigurationStateException("config for " + query.key + ": " + e.getMessage());
		}
	}

	@Override
	public LogEventResponse sendRequest(LogEventRequest request) throws AdException5, ConfigFetchException {
		JsonArray events = new JsonArray();
		for (LogEventRequest.Event event : request.getEvents()) {
			JsonArray pairs = new JsonArray();
			for (LogEventRequest.KeyValue pair : event.getPairs()) {
				pairs.put(new JsonObject().put("key", pair.getKey()).put("value", pair.getValue()));
			}
			events.put(new JsonObject().put("index", event.getS()).put("category", event.getCategory())
					.put("level", event.getLevel()).put("eventName", event.getEventName()).put("count", event.getCount())
					.put("pairs", pairs.json));
		}
		JsonObject body = new JsonObject().put("key", request.getKey()).put("priority", request.getPriority())
				.put("tag", request.getTag()).put("extra", request.getExtra()).put("sessionId", request.getSessionId())
				.put("requestId", request.getRequestId()).put("events", events.json);
		JsonObject answer = post(logServer, Command.LOG_EVENT, body);
		try {
			return new LogEventResponse(answer);
		} catch (WrappedRuntimeException e) {
			throw new ConfigurationStateException("log answer: " + e.getMessage());
		}
	}

	public JsonObject post(AdCache<Command, HttpURLConnection> server, Command command, JsonObject body)
			throws AdException5, ConfigFetchException {
		HttpURLConnection connection = null;
		try {
			connection = server.get(command);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", "application/json");
			if (apiKey.get() != null) {
				connection.setRequestProperty("X-Api-Key", apiKey.get());
			}
			StreamUtils.writeString(connection.getOutputStream(), body.toString());
			int status = connection.getResponseCode();
			if (status >= 400 && status < 500) {
				throw new ConfigFetchException(command + " refused: " + status, null);
			}
			if (status != HttpURLConnection.HTTP_OK) {
				throw new AdException5(command + " answered " + status);
			}
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			try (InputStream in = connection.getInputStream()) {
				StreamUtils.copy(in, text);
			}
			return new JsonObject(text.toString("UTF-8"));
		} catch (LoadException | IOException e) {
			throw new ConfigFetchException(command + " failed: " + e.getMessage(), e);
		} catch (WrappedRuntimeException e) {
			throw new ConfigurationStateException(command + " answer is not JSON");
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
	}
}
