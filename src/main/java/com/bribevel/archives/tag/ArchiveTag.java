package com.bribevel.archives.tag;

/**
 * A tag fixed on an archive; its code begins with 232352 ("##R" in hex).
 */
public class ArchiveTag {
	public static final String PREFIX = "232352";
}
