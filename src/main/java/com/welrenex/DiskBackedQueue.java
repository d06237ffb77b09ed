package com.welrenex;

import java.util.AbstractQueue;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * FIFO queue kept on disk: each item is stored under its own id, and the index holds the ids in
 * order. A store failure is thrown as WrappedRuntimeException.
 */
public class DiskBackedQueue<Value> extends AbstractQueue<Value> {

	public final ValuePipe<List<Long>> index;
	public final MutableStore<Long, Value> store;

	public DiskBackedQueue(final ValuePipe<List<Long>> index, final MutableStore<Long, Value> store) {
		this.index = index;
		this.store = store;
	}

	@Override
	public boolean offer(final Value item) {
		try {
			final List<Long> ids = index.get();
			final long id = ids.isEmpty() ? 0 : ids.get(ids.size() - 1) + 1;
			store.put(id, item);
			ids.add(id);
			index.push(ids);
			return true;
		} catch (LoadException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	@Override
	public Value poll() {
		try {
			final List<Long> ids = index.get();
			if (ids.isEmpty()) {
				return null;
			}
			final Long id = ids.remove(0);
			final Value item = store.get(id);
			store.remove(id);
			index.push(ids);
			return item;
		} catch (LoadException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	@Override
	public Value peek() {
		try {
			final List<Long> ids = index.get();
			return ids.isEmpty() ? null : store.get(ids.get(0));
		} catch (LoadException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	@Override
	public int size() {
		try {
			return index.get().size();
		} catch (LoadException e) {
			throw new WrappedRuntimeException(e);
		}
	}

	@Override
	public Iterator<Value> iterator() {
		try {
			final List<Value> items = new ArrayList<Value>();
			for (Long id : index.get()) {
				items.add(store.get(id));
			}
			return items.iterator();
		} catch (LoadException e) {
			throw new WrappedRuntimeException(e);
		}
	}
}
