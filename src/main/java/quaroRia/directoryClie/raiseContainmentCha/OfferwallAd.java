/*
 * Static offerwall entry points. Init and ShowOfferwallAd post tasks to the UI thread, and Load
 * posts its task after LOAD_DELAY milliseconds. IsOfferwallReady scans the sorted offerwall list
 * for a ready adapter. Credit handling keeps a running total in preferences beside an encoded
 * check string; a new total is accepted only when the stored check matches the previous total, and
 * the gain is then reported. Destroy, Pause and Resume have empty bodies.
 */
package quaroRia.directoryClie.raiseContainmentCha;

import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.prefs.PrefsStore;

import quaroRia.priConc.onlineRobustness.asCommunication;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.contAtomicSu;

import com.simplecreator.advertisement.BaseOfferwall;


import java.util.ArrayList;

import quaroRia.directoryClie.util.log.AdLog;
import quaroRia.directoryClie.raiseContainmentCha.adapter.AdBase;
import quaroRia.hardwareOperandOverflow.concreteRecursiveCons.ConfigStore;

public class OfferwallAd extends SplashLogTagHolder {
	static String TAG = "quaroRia.directoryClie.raiseContainmentCha.associativeSymb";
	private static boolean isHasShow = false;
    /**
     * Delay in milliseconds before the load task posted by Load runs; 5000 means five seconds.
     */
    private static int LOAD_DELAY = 5000;

    

	public static void Destroy() {

	}

	public static void Init() {
		AdLog.logDebug(TAG, "init OfferwallAd");
		AdManager.runOnUiThread(new InitAdsTask());

	}

	public static void Load() {
		AdLog.logDebug(TAG, "Load OfferwallAd");
		AdManager.postDelayed(new LoadOfferwallTask(), LOAD_DELAY);

	}

	public static void Pause() {

	}

	public static void Resume() {

	}	
	
	static void loadTapjoyOfferwall() {
		AdLog.logInfo(TAG, "loadTapjoyOfferwall wait");
	}
	private static void loadIronsourceOfferwall() {		
	}
	public static void ShowOfferwallAd() {
		
		AdLog.logInfo(TAG, "显示积分广告");
		AdManager.runOnUiThread(new ShowOfferwallTask());
	}

	/**
	 * Walks the list in order, skipping names with no registered adapter and adapters that are not
	 * BaseOfferwall, and returns true at the first ready one. It returns false for a null list or
	 * when none is ready.
	 */
	public static boolean IsOfferwallReady() {
		AdLog.logDebug(TAG, "IsOfferwallReady 1");
		ArrayList<WeightedAd> sortOfferwallAdList = AdManager.getOfferwallAdList();
		AdLog.logDebug(TAG, "IsOfferwallReady 1  sortOfferwallAdList=="+sortOfferwallAdList);
		if(sortOfferwallAdList == null) {
			return false;
		    
		}
		for (WeightedAd adInfo: sortOfferwallAdList) {
			   
            AdLog.logDebug(TAG, "IsOfferwallReady 2 adInfo=="+adInfo);
			AdBase baseAd = AdManager.platformListeners.get( adInfo.getAdName());
			 AdLog.logDebug(TAG, "IsOfferwallReady 3  baseAd=="+baseAd);
			if(baseAd == null) {
			    continue;
			}
			AdLog.logDebug(TAG, "IsOfferwallReady 4  getAdName=="+baseAd.getAdName());
			AdLog.logDebug(TAG, "IsOfferwallReady 5  getAdName=="+baseAd.getAdName());
			if(baseAd instanceof   BaseOfferwall) {
				AdLog.logDebug(TAG, "IsOfferwallReady baseAd=="+baseAd.getAdName() + "  IsOfferwallReady==" + ((BaseOfferwall)baseAd).IsOfferwallReady());
				if(((BaseOfferwall)baseAd).IsOfferwallReady()) {
					return true;
				}
				AdLog.logDebug(TAG, "IsOfferwallReady 6  getAdName=="+baseAd.getAdName());
				
			}
			
			
		}
		AdLog.logDebug(TAG, "IsOfferwallReady LAST==false");
		return false;
	}
	
	/**
	 * tempToatlOfferwall is the previously saved total, and 0 routes to the first-time path.
	 * Otherwise the stored check string must equal ConfigStore.encode of the old total wrapped in
	 * the fixed prefix and suffix. Only then is a new total that is at least the old one saved
	 * with a fresh check, and the difference reported. For example, old 100 and new 130 store 130
	 * and report 30, while new 90 or a mismatch store nothing. iResult is used only on the
	 * first-time path.
	 */
	public static void handleAndSaveToatlCredits(int iResult, int totalToatlOfferwall,int tempToatlOfferwall, String TOTAL_Offerwall, String TOTAL_Offerwall2,String user)
	{
		try
        {
            if(tempToatlOfferwall == 0) 					
           {             
            	handleAndSaveFirstCredits(iResult, totalToatlOfferwall, TOTAL_Offerwall, TOTAL_Offerwall2,  user);
           } else {           	
           	AdLog.logInfo(TAG, " onOfferwallAdCredited  temp " + tempToatlOfferwall);
           	String checkCode = PrefsStore.getPreferences().getString(TOTAL_Offerwall, "");
            if(checkCode.equals( ConfigStore.encode("jiami@#$" + tempToatlOfferwall + "#$%"))) {
            	 AdLog.logInfo(TAG, " onOfferwallAdCredited  校验成功 ");
            	 // Equal totals still rewrite both preferences and report a gain of 0.
            	 if(totalToatlOfferwall >= tempToatlOfferwall) {
            		 AdLog.logInfo(TAG, " onOfferwallAdCredited  totalCredits>=tempToatlOfferwall "); 
	        		  PrefsStore.getPreferences().edit().putInt(TOTAL_Offerwall2, totalToatlOfferwall).apply();
	        		  String code2 = ConfigStore.encode("jiami@#$" + totalToatlOfferwall + "#$%"); 
	        		  PrefsStore.getPreferences().edit().putString(TOTAL_Offerwall, code2).apply();
	        		  AdLog.logInfo(TAG, " onOfferwallAdCredited  tempCredits " + (totalToatlOfferwall - tempToatlOfferwall));
	                  asCommunication.optionPro( "I_Tapjoy_VideoAd_onGetGold", (totalToatlOfferwall - tempToatlOfferwall) + "" );
	                  contAtomicSu.reportEvent( "onOfferwallAdReward", user, (totalToatlOfferwall - tempToatlOfferwall) );
               	
            	 }
            }else {
            	AdLog.logInfo(TAG, " onOfferwallAdCredited  校验码不匹配 ");
            }
           }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            AdLog.logError(TAG, e.getMessage());
        }
	
	}
	
	/**
	 * Stores the encoded check and the total without any comparison, and reports iResult as the
	 * reward only when it is positive.
	 */
	public static void handleAndSaveFirstCredits(int iResult, int totalToatlOfferwall, String TOTAL_Offerwall, String TOTAL_Offerwall2, String user)
	{
		String code2 = ConfigStore.encode("jiami@#$" + totalToatlOfferwall + "#$%"); 
		PrefsStore.getPreferences().edit().putString(TOTAL_Offerwall, code2).apply();
		PrefsStore.getPreferences().edit().putInt(TOTAL_Offerwall2, totalToatlOfferwall).apply();
          if( iResult > 0 )
          {
              contAtomicSu.reportEvent( "onOfferwallAdReward", user, iResult );
          }
	}
}
