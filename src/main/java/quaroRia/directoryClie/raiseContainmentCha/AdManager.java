/*
 * Static ad coordinator for the host activity. On activity creation it loads config, builds a map
 * of platform adapters keyed by placement name for each network whose app id or key is non-empty,
 * and restores stored weights into the weighted list. It then forwards lifecycle events to every
 * adapter and saves weights as JSON in preferences. All state is static in AdManagerBase
 * (platformListeners, currentActivity, adListFive, activityResumed). The lifecycle forwarders
 * iterate whatever platformListeners holds when they run, so the adapter set is whatever the
 * latest createAdManagers produced.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import runtime.app.util.HostActivity;

import java.util.ArrayList;
import java.util.HashMap;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;
import quaroRia.directoryClie.raiseContainmentCha.adapter.EUnionAdAdapter;
import quaroRia.directoryClie.raiseContainmentCha.adapter.WelrenexAdapter;
import quaroRia.directoryClie.raiseContainmentCha.adapter.KuaishouAdAdapter;
import quaroRia.directoryClie.raiseContainmentCha.adapter.MintegralAdAdapter;
import quaroRia.directoryClie.raiseContainmentCha.adapter.OneWayAdProvider;
import quaroRia.directoryClie.raiseContainmentCha.adapter.TapjoyAdapter;
import quaroRia.directoryClie.raiseContainmentCha.adapter.PangolinAdProvider;
import quaroRia.directoryClie.raiseContainmentCha.adapter.SigmobRewardAdapter;
import quaroRia.directoryClie.raiseContainmentCha.adapter.TopOnAdapter;
import quaroRia.directoryClie.raiseContainmentCha.lifecycle.ActivityLifecycleTracker;
import sdk.platform.bridge.cpp.CppBridge;

public class AdManager extends AdManagerBase {
    private static String configValue;
    static String logTag = "quaroRia.directoryClie.raiseContainmentCha.connSliProcedural";
    static boolean initialized;
    /**
     * Set to true only by initMiddlewares; onActivityCreate reads it to decide whether to resume
     * the flow, refresh and display controllers or to return after registering lifecycle
     * callbacks.
     */
    public static boolean needReCreate = false;
    /**
     * Loads ad config and applies defaults (setupDefaults has an empty body), then passes the
     * current activity to setContext, which keeps it only if it is a HostActivity.
     */
    public static void initOptions()
    {
    	AdLog.logError("测试", "initOption()");
        loadAdConfig();
        setupDefaults();

        if ( currentActivity != null )
        {
            setContext( currentActivity );
        }
    }
    
    /**
     * Rebuilds the adapter map from scratch: each network with a non-empty app id gets a fixed set
     * of placement names, each with its own adapter instance. OneWay and TopOn register shared
     * singletons, and Tapjoy is gated on appKey instead of appId. If any step throws, the error is
     * logged, the entries put so far stay in the map, and AdFlowController.onAdManagersCreated is
     * not called.
     */
    static void createAdManagers() {
    	
    	platformListeners.clear();
        try {
        	
        	if(!TextUtils.isEmpty(mintegralKeys.appId)) {
        		platformListeners.put("Mintegral_First", new MintegralAdAdapter().setAdKey("Mintegral_First"));   
        		platformListeners.put("Mintegral_Second", new MintegralAdAdapter().setAdKey("Mintegral_Second"));   
        		platformListeners.put("Mintegral_Third", new MintegralAdAdapter().setAdKey("Mintegral_Third"));   
        		platformListeners.put("Mintegral_Fourth", new MintegralAdAdapter().setAdKey("Mintegral_Fourth")); 
        	}
        	
        	if(!TextUtils.isEmpty(pangolinKeys.appId)) {
	         	platformListeners.put("Pangolin", new PangolinAdProvider().setPlacementKey("Pangolin"));
	         	platformListeners.put("Pangolin_Second", new PangolinAdProvider().setPlacementKey("Pangolin_Second"));
	         	platformListeners.put("Pangolin_Third", new PangolinAdProvider().setPlacementKey("Pangolin_Third") );
	         	platformListeners.put("Pangolin_Fourth", new PangolinAdProvider().setPlacementKey("Pangolin_Fourth"));
	         	platformListeners.put("Pangolin_Fifth", new PangolinAdProvider().setPlacementKey("Pangolin_Fifth"));
        	}
         	
         	if(!TextUtils.isEmpty(eunionKeys.appId)) {
         		platformListeners.put("EUnion", new EUnionAdAdapter().setAdKey("EUnion"));
         		platformListeners.put("EUnion_Second", new EUnionAdAdapter().setAdKey("EUnion_Second"));
         		platformListeners.put("EUnion_Third", new EUnionAdAdapter().setAdKey("EUnion_Third"));
         	}
         	if(!TextUtils.isEmpty(sigmobKeys.appId)) {
         		platformListeners.put("Sigmob_First", new SigmobRewardAdapter().setAdKey("Sigmob_First")); 
         		platformListeners.put("Sigmob_Second", new SigmobRewardAdapter().setAdKey("Sigmob_Second"));
         		platformListeners.put("Sigmob_Third", new SigmobRewardAdapter().setAdKey("Sigmob_Third"));         	
         		platformListeners.put("Sigmob_Fourth", new SigmobRewardAdapter().setAdKey("Sigmob_Fourth"));
         	}
         	if(!TextUtils.isEmpty(onewayKeys.appId)) {
         		// OneWay is keyed by the name the singleton reports, so its map key follows
         		// getAdName rather than a fixed string.
         		platformListeners.put(OneWayAdProvider.getInstance().getAdName(), OneWayAdProvider.getInstance());
         	}
         	if(!TextUtils.isEmpty(kuaishouKeysPlaceholder.appId)) {
         		platformListeners.put("KuaiShou", new KuaishouAdAdapter().setPlacementKey("KuaiShou"));
         		platformListeners.put("KuaiShou_Second", new KuaishouAdAdapter().setPlacementKey("KuaiShou_Second"));
         		platformListeners.put("KuaiShou_Third", new KuaishouAdAdapter().setPlacementKey("KuaiShou_Third"));
         	}
         	
         	if(!TextUtils.isEmpty(toponKeys.appId)) {          	
	         platformListeners.put("TopOn", TopOnAdapter.getInstance());
         	}
         	if(!TextUtils.isEmpty(tapjoyKeys.appKey)) {
         		platformListeners.put("Tapjoy", new TapjoyAdapter());
         	}
         AdFlowController.onAdManagersCreated();
        } catch (Exception e) {
        	e.printStackTrace();
        	AdLog.logError("测试", e.getMessage());
        }
        
    }

    /**
     * Saves play counts and initialises the three controllers, then sets needReCreate so the next
     * onActivityCreate also resumes them.
     */
    public static void initMiddlewares()
    {
    	saveAdPlayTimes();
    	AdFlowController.initMiddleware();
    	AdRefreshController.initMiddleware();
    	AdDisplayController.initMiddleware();
    	needReCreate = true;
    	
    }
    
    /**
     * Order matters here: options and the adapter map must exist before loadAdList, because
     * loadAdList builds one weighted entry per adapter in the map. The adapters must also be in
     * the map before their onCreate calls.
     */
    public static void onActivityCreate() {       
    	// A null currentActivity also fails this check, so it is replaced by
    	// contAtomicSu.getActivity().
    	if(!(currentActivity instanceof HostActivity)) {
    		currentActivity = contAtomicSu.getActivity();
    	}
        AdLog.logError( logTag, "sActivity1:" +currentActivity  );
    	 
    	initOptions();
        
        createAdManagers();
        
        CppBridge.setCppSetOptionListener( new AppCustomOptionsCallback() );                
        // The list is cleared first because loadAdList appends; without the clear each recreate
        // would duplicate every entry. When adListFive is null, no weights are loaded.
        if(adListFive != null) {
        	adListFive.clear();
        	loadAdList();
        }
     
        if(platformListeners != null) {
        	AdLog.logError(logTag, "managerAds is not null");
        	for (AdBase adBase: platformListeners.values()) {
        		adBase.onCreate();
        	}
        }else {
        	AdLog.logError(logTag, "managerAds is null");
        }
        WelrenexAdapter.getInstance().onCreate();
        AdLog.logError(logTag, "managerAds is isNeedReCreate==" + needReCreate);
        AdLog.logError("测试", "protocol oncreate 00000000000000000000000");
        	
        // Registered once: a recreated activity first takes the earlier registration off.
        currentActivity.getApplication().unregisterActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        currentActivity.getApplication().registerActivityLifecycleCallbacks(ActivityLifecycleTracker.getInstance());
        
        // With needReCreate false, adapters are created, but the controllers are not resumed until
        // initMiddlewares has run.
        if(!needReCreate) {
        	return;
        }
        AdFlowController.resumeAds();
        AdRefreshController.onActivityCreate();
        AdLog.logError("测试", "protocol oncreate 1111111111111111111");
        AdDisplayController.onActivityCreate();
        
       
    }    

 
    public static void onStart() {
    	AdLog.logError(logTag, "onStarts++Activity:" +currentActivity  );    	
		for (AdBase adBase: platformListeners.values()) {
    		adBase.onStart();
    	}
		
    }
    
    public static void onPause() {
    	AdLog.logError(logTag, "onPauses++Activity:" +currentActivity  );
    	// WelrenexAdapter is not in the map, so it is forwarded here and in onResume by hand;
    	// onStart and onStop do not reach it.
    	WelrenexAdapter.getInstance().onPause();
    	for (AdBase adBase: platformListeners.values()) {
    		adBase.onPause();
    	}
    }
    
    /**
     * Play counts are saved before activityResumed is cleared and before the adapters are stopped.
     */
    public static void onStop() {
    	saveAdPlayTimes();
    	AdLog.logError(logTag, "onStop++sActivity:" +currentActivity  ); 
    	activityResumed = false;
		for (AdBase adBase: platformListeners.values()) {
    		adBase.onStop();
    	}
    }

    public static void onResume()
    {
    	AdLog.logError(logTag, "onResume++sActivity:" +currentActivity  ); 
    	activityResumed = true;
    	WelrenexAdapter.getInstance().onResume();
    	for (AdBase adBase: platformListeners.values()) {
    		adBase.onResume();
    	}
    }
    
    /**
     * Any context that is not a HostActivity is ignored, and activityHelper keeps its previous
     * value.
     */
    public static void setContext( Context activity )
    {
        if (activity instanceof HostActivity) {
            activityHelper = (HostActivity) activity;
        }
    }
   
    
    /**
     * The weight change is posted through runOnUiThread, so it is not guaranteed to have applied
     * by the time this method returns.
     */
    public static void setAdViewWeight(String adType, int iWeight)
    {
        AdLog.logInfo(logTag, "SetAdViewWeight sAdType=" + adType+" iWeight="+iWeight);
        runOnUiThread(new SetWeightTask(adType, iWeight));

    }
    public static void clearAdViewWeights()
    {
        AdLog.logInfo(logTag, "ClearAllAdViewWeight");
        
        runOnUiThread(new ReleaseAdsTask() );
    }
    /**
     * Unlike the weight setters, this runs on the caller's thread and touches every adapter in the
     * map directly.
     */
    public static void disableAllAds() {
    	for (AdBase adBase: platformListeners.values()) {
    		adBase.setEnabled(false);
    	}
    }
    /**
     * EnableWeightTask later sets initDone to bEnable and, only when enabling, sets fallbackScore
     * to iDefalutWeight.
     */
    public static void enableAdViewWeight(boolean bEnable, int iDefalutWeight)
    {
        AdLog.logInfo(logTag, "EnableAdViewWeight bEnable=" + bEnable + " iDefalutWeight=" + iDefalutWeight);
        runOnUiThread(new EnableWeightTask(bEnable, iDefalutWeight));
    }
    
    @SuppressWarnings("rawtypes")
	public static void saveAdList(ArrayList<WeightedAd> adList) {
    	try {
    		AdLog.logError(logTag, "saveAdList list==" + adList);
    		HashMap<String, Integer> s = new HashMap<String, Integer>();
    		for(WeightedAd adInfo: adList) {
    			AdLog.logError(logTag, "saveAdList adInfo==" + adInfo.getAdName() + "  adInfo.getWeight()==" + adInfo.getWeight());
    			s.put(adInfo.getAdName(), adInfo.getWeight());  
    		}
    		AdLog.logError(logTag, "saveOrderIDList s==" + s);
    		if ( adList != null )
            {
    			String str = JSONObject.toJSONString(s);
    			AdLog.logError(logTag, "saveOrderIDList s==" + str);
                PrefsStore.getPreferences().edit().putString(serviceAdListKey, str).apply();
            }
    		
		} catch (Exception e) {
			e.printStackTrace();
			AdLog.logError(logTag, "saveAdList: e==" + e.toString());
		}
    }
   
    /**
     * Appends one WeightedAd per non-null adapter in platformListeners, taking the stored weight
     * for its name or 0 when the name is absent or no map was parsed. For example, stored
     * {"Pangolin":3} with Pangolin and TopOn adapters gives [Pangolin 3, TopOn 0]. The list order
     * follows the map's iteration order, and an exception midway leaves the list partly filled.
     */
    public static void loadAdList() {
    	 try {
    		String value = PrefsStore.getPreferences().getString(serviceAdListKey, null);  
    		AdLog.logError(logTag, "getAdList: value==" + value);
    		
    		 HashMap<String, Integer> hashMap = JSON.parseObject(value, HashMap.class);
    		 AdLog.logError(logTag, "getAdList: hashMap==" + hashMap);
    		 AdLog.logError(logTag, "getAdList: managerAds==" + platformListeners);
    		 for (AdBase adBase: platformListeners.values()) {
    			 if(adBase != null) {
    				String adName = adBase.getAdName();
    				AdLog.logError(logTag, "getAdList: adName==" + adName);
    				int weight = 0;
    				if(hashMap != null && hashMap.containsKey(adName)) {
    				    weight = hashMap.get(adName);
    				    AdLog.logError(logTag, "getAdList: weight==" + weight);
    				}
    				adListFive.add(new WeightedAd(adName,weight));
    				
    			 }
    		 }
    		 AdLog.logError(logTag, "getAdList: serviceAdList==" + adListFive);
    		
    	}catch(Exception e) {
    		AdLog.logError(logTag, "getAdList: e==" + e.toString());
    	}
    }
	/**
	 * Returns the same placeholder text for every code.
	 */
	public static String getErrorMessage(int code)
	{
		return "[ERROR_CODE_UNKNOW]";
	}
	private static void setupDefaults() {
		
	}
}
