/*
 * Uploads queued log requests in batches grouped by client key. processBatch turns each request
 * into an event through a JobFactory chosen by the request's exact class, and groups events and
 * requests under getText(). For each group it sends one LogEventRequest built from that key's
 * placement state, calls configRefresh with the key, and stores a new device id if the response
 * carries a different one. It returns the requests whose groups were sent.
 */
package com.welrenex;

import com.welrenex.engine.CoreValues;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.concurrent.Executor;

public class LogEventRunner extends JobQueue<BaseRequest> {
	
	public static final Logger log = LoggerFactory.getLogger(LogEventRunner.class);
	public final AdRequestService responseClient;
	/**
	 * Looked up by exact runtime class. An unregistered class or a subclass gives null, and
	 * createJob then throws a NullPointerException, which the final catch wraps in AdException3.
	 */
	public final Map<Class<? extends BaseRequest>, JobFactory<?>> converters = new HashMap<Class<? extends BaseRequest>, JobFactory<?>>();
	public final AdCache<String, AdConfigLoader.ClientState> placementCache;
	public final Mapper<Void, String> configRefresh;

	public LogEventRunner(Executor executor, Queue<BaseRequest> jobs, 
			AdRequestService responseClient,
			AdCache<String, AdConfigLoader.ClientState> placementCache,
			Mapper<Void,String> configRefresh) {
		super(jobs, 1, 750,25, executor,true);
		converters.put(AdDescriptor.class, new AdDescriptorJobFactory());
		converters.put(TimedEvent.class, new TimedEventJobFactory());
		converters.put(CachedAdRecord.class, new JobRequestBuilder());
		converters.put(CodedErrorWithIds.class,  new SuitableJobFactory());
		converters.put(AdRequestError.class,  new TimeoutJob());
		converters.put(SerializableAdRequest.class, new ClickJobFactory());
		this.configRefresh = configRefresh;
		this.placementCache = placementCache;
		this.responseClient = responseClient;
	}

	@Override
	public List<BaseRequest> processBatch(
			List<BaseRequest> requests) throws AdException3 {
		List<BaseRequest> done = new ArrayList<BaseRequest>();

		// In demo mode every request is returned as done, and nothing is sent.
		if(CoreValues.isDemoMode()) {
			return requests;
		}
				
		try {
			
			log.debug("Starting logevent batched jobs "+requests.size());
			
			Map<String, List<LogEventRequest.Event>> events = new HashMap<String, List<LogEventRequest.Event>>();
			Map<String, List<BaseRequest>> requestsMap = new HashMap<String, List<BaseRequest>>();
			
			// Requests with texts "a", "b", "a" form two groups: "a" with two events and "b" with
			// one, which gives two uploads.
			for(BaseRequest request : requests){
				List<BaseRequest> clientRequests = requestsMap.get(request.getText());
				List<LogEventRequest.Event> clientEvents = events.get(request.getText());
				
				if(clientRequests == null){
					clientRequests = new ArrayList<BaseRequest>();
					clientEvents = new ArrayList<LogEventRequest.Event>();
					
					events.put(request.getText(), clientEvents);
					requestsMap.put(request.getText(), clientRequests);
				}
				
				clientRequests.add(request);
				clientEvents.add(((JobFactory) converters.get(request.getClass())).createJob(request));
				
			}
			
			for(Map.Entry<String, List<LogEventRequest.Event>> entry : events.entrySet()){
				List<LogEventRequest.Event> clientEvents = entry.getValue();
				// The placement state supplies the config version and device id for this group's
				// upload.
				AdConfigLoader.ClientState clientState = placementCache.get(entry.getKey());
				
				log.debug("log event made events "+clientEvents.size());
				
				LogEventRequest batchUpload = new LogEventRequest(
						clientState.getConfigVersion(),
						clientEvents, 
						entry.getKey(), 
						CoreValues.getPI(), 
						CoreValues.getCV(), 
						clientState.getDeviceId(), 
						"2");
				
				String previousDeviceId = batchUpload.getExtra();
				
				// Each group is sent on its own. A ConfigurationStateException ends the loop and
				// returns only the groups already sent; AdException5 or any other Throwable is
				// rethrown as AdException3, so nothing is returned.
				LogEventResponse batchUploadResponse = responseClient.sendRequest(batchUpload);
				log.info("config refresh just ran log event");
				configRefresh.apply(entry.getKey());
				
				// A NumberFormatException here is only logged, and the group still counts as done.
				try {
					String newDeviceId = batchUploadResponse.getDigest();
					
					if(!newDeviceId.equals(previousDeviceId)){
						clientState.setDeviceId(newDeviceId);
					}
				} catch (NumberFormatException e) {
					log.warnError("ERROR:", e);
				}
				
				log.debug("Log event response: " + batchUploadResponse);
				done.addAll(requestsMap.get(entry.getKey()));
				
				
			}
			
		} catch (ConfigurationStateException cse) {

			log.warnError("<LogImpressionRunner><1>, Invalid response: ", cse);

		}catch(AdException5 ase){
			
			log.warnError("<LogImpressionRunner><2>, ERROR:", ase);

			throw new AdException3("<LogImpressionRunner><3>, ERROR");
		} catch (Throwable f) {
			throw new AdException3("<LogImpressionRunner><3>, ", f);
		}

		return done;
	}

	@Override
	public void onStart() {

	}

	@Override
	public void onStop() throws AdException3 {

	}

	@Override
	public void onBatchDone(List<BaseRequest> refreshedJobs) {
		// Only logs the size of the list as an error; nothing is retried here.
		log.error("Failed to send jobs " + refreshedJobs.size());
	}

}
