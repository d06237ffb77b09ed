package com.welrenex;

import com.welrenex.android.configuration.AdSpec;

import java.util.Map;

/**
 * The schema cache every AdProvider shares: a schema is fetched from its URL (CacheRootLoader,
 * parsed by SchemaParser) once, and then served from memory.
 */
public class CacheManager {

	public static SchemaCache create(AdConfig config) {
		return new SchemaCache(new CacheRootLoader(), new MapCache<String, Map<AdSpec, Sized>>());
	}

	public static class SchemaCache {

		public final CacheRootLoader loader;
		public final MutableStore<String, Map<AdSpec, Sized>> schemas;

		public SchemaCache(CacheRootLoader loader, MutableStore<String, Map<AdSpec, Sized>> schemas) {
			this.loader = loader;
			this.schemas = schemas;
		}

		/**
		 * A failed fetch is not kept, so the next load asks the server again.
		 */
		public synchronized Map<AdSpec, Sized> load(String url) throws LoadException {
			Map<AdSpec, Sized> schema = schemas.get(url);
			if (schema == null) {
				schema = loader.loadAdSpecs(url);
				schemas.put(url, schema);
			}
			return schema;
		}
	}
}
