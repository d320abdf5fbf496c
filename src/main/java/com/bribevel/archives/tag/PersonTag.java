package com.bribevel.archives.tag;

/**
 * A tag carried by a person; its code begins with 232355 ("##U" in hex).
 */
public class PersonTag {
	public static final String PREFIX = "232355";
}
