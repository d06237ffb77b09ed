/*
 * Converter that delegates to JsonDocument: convert casts its argument to String and parses it,
 * and reverse casts it to JsonDocument and serializes it.
 */
package com.welrenex;

public class JsonDocumentConverter implements Converter {

	@Override
	public Object reverse(Object o) throws LoadException {

		return toJson((JsonDocument) o);

	}

	@Override
	public Object convert(Object o) throws LoadException {

		return parse((String) o);

	}

	public JsonDocument parse(final String json) throws LoadException {

		return JsonDocument.fromJson(json);

	}

	public String toJson(final JsonDocument arg) throws LoadException {

		return arg.toJsonString();

	}
	
}
