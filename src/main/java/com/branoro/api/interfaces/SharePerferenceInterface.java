package com.branoro.api.interfaces;

/**
 * A key-value store of strings and serialized objects.
 */
public interface SharePerferenceInterface {

	/** The string under key; "" when missing. */
	String get(String key);

	void update(String key, String value);

	void delete(String key);

	/** The object under key; null when missing or unreadable. */
	Object getObject(String key);

	void updateObject(String key, Object object);
}
