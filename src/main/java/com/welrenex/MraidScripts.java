package com.welrenex;

/**
 * The mraid script injected into MRAID creatives: the plainest window.mraid whose commands reach
 * MraidHandler as mraid://command?param=value navigations (open, close, expand, resize, playVideo,
 * useCustomClose), with the state and viewability an interstitial shown full screen reports.
 */
public final class MraidScripts {

	public static final String SCRIPT = "(function(){if(window.mraid){return;}"
			+ "var listeners={};var state='default';"
			+ "function call(cmd,params){var q=[];for(var k in params){q.push(k+'='+encodeURIComponent(params[k]));}"
			+ "window.location='mraid://'+cmd+(q.length?'?'+q.join('&'):'');}"
			+ "function fire(name,args){(listeners[name]||[]).slice().forEach(function(l){l.apply(null,args);});}"
			+ "window.mraid={"
			+ "getVersion:function(){return '2.0';},"
			+ "getState:function(){return state;},"
			+ "isViewable:function(){return true;},"
			+ "getPlacementType:function(){return 'interstitial';},"
			+ "addEventListener:function(e,l){(listeners[e]=listeners[e]||[]).push(l);},"
			+ "removeEventListener:function(e,l){var a=listeners[e]||[];var i=a.indexOf(l);if(i>=0){a.splice(i,1);}},"
			+ "open:function(url){call('open',{url:url});},"
			+ "close:function(){state='hidden';fire('stateChange',[state]);call('close',{});},"
			+ "expand:function(url){state='expanded';fire('stateChange',[state]);call('expand',url?{url:url}:{});},"
			+ "resize:function(){call('resize',{});},"
			+ "setResizeProperties:function(p){call('resize',{width:p.width,height:p.height});},"
			+ "playVideo:function(uri){call('playVideo',{uri:uri});},"
			+ "useCustomClose:function(b){call('useCustomClose',{useCustomClose:!!b});}"
			+ "};"
			+ "setTimeout(function(){fire('ready',[]);fire('viewableChange',[true]);},0);"
			+ "})();";

	private MraidScripts() {
	}
}
