package com.welrenex;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Values stored with Java serialization.
 */
public class ObjectSerializer<Value> implements Converter<Value, byte[]> {

	@SuppressWarnings("unchecked")
	@Override
	public Value convert(final byte[] stored) throws LoadException {
		try {
			return (Value) new ObjectInputStream(new ByteArrayInputStream(stored)).readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new LoadException("<ObjectSerializer><1>, cannot read object", e);
		}
	}

	@Override
	public byte[] reverse(final Value value) throws LoadException {
		final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		try {
			final ObjectOutputStream out = new ObjectOutputStream(bytes);
			out.writeObject(value);
			out.close();
		} catch (IOException e) {
			throw new LoadException("<ObjectSerializer><2>, cannot write object", e);
		}
		return bytes.toByteArray();
	}
}
