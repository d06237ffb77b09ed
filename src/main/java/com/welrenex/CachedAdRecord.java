/*
 * Serializable record of one cached ad: the slot config it came from, a timestamp, an order value,
 * type and kind codes, a token and a name, with the unique id passed on to BaseRequest.
 */
package com.welrenex;

import java.io.Serializable;

public class CachedAdRecord extends BaseRequest implements Serializable{
	/**
	 * A fixed serialVersionUID keeps stored records readable while the field layout stays
	 * compatible. Serializing a record also requires source to be serializable.
	 */
	public static final long serialVersionUID = 3586287403391411082L;
	public final String token;
	public final int kind;
	public final String name;
	public final int type;
	public final AdSlotConfig source;
	public final long timestamp;
	public final int order;
	
	public int getOrder() {
		return order;
	}
	
	public CachedAdRecord(AdSlotConfig source, long timestamp, int order, int type, int kind, String token, String name, String uniqueId) {
		super(uniqueId);
		this.token=token;
		this.kind=kind;
		this.name=name;
		this.type=type;
		this.source=source;
		this.timestamp=timestamp;
		this.order=order;
	}
	
	public String getName() {
		return name;
	}
	
	public int getKind() {
		return kind;
	}
	
	public int getType() {
		return type;
	}
	
	public String getToken() {
		return token;
	}
	
	public long getTimestamp() {
		return timestamp;
	}

	public AdSlotConfig getSource() {
		return source;
	}
}
