// Stand-in for the OM SDK (Open Measurement, "iqzone" build) Partner: the name and version an
// integration reports to measurement sessions. Only the members the SDK calls.
package com.iab.omid.library.iqzone.adsession;

public final class Partner {

	public final String name;
	public final String version;

	private Partner(String name, String version) {
		this.name = name;
		this.version = version;
	}

	public static Partner createPartner(String name, String version) {
		return new Partner(name, version);
	}
}
