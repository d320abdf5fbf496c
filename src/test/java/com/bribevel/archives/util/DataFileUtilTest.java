/*
 * Tests how DataFileUtil sorts a data file's lines into archive tags and person tags. The write
 * helper is also used by WSClientTest to build its data files.
 */
package com.bribevel.archives.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class DataFileUtilTest {

	/**
	 * Writes each argument as one UTF-8 line under target/test-data, creating the folder if
	 * needed, and returns the path. An existing file of the same name is overwritten.
	 */
	public static String write(String name, String... lines) throws Exception {
		File file = new File("target/test-data", name);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), Arrays.asList(lines), StandardCharsets.UTF_8);
		return file.getPath();
	}

	@Test
	public void sortsTagsByKindAndLeavesOutOtherLines() throws Exception {
		// Of these seven lines, only three tags survive: the blank line, the non-JSON line, the
		// 999999 code and the line without a tag all fall out. Within each kind, tags keep their
		// file order.
		DataFileUtil util = new DataFileUtil(write("mixed.txt",
				"{\"tag\":\"232352000000000000000001\"}", "", "not json", "{\"tag\":\"999999000000\"}",
				"{\"other\":1}", "{\"tag\":\"232355000000000000000001\"}", "{\"tag\":\"232352000000000000000002\"}"));
		assertEquals(Arrays.asList("232352000000000000000001", "232352000000000000000002"), util.getArchiveTags());
		assertEquals(Arrays.asList("232355000000000000000001"), util.getPersonTags());
	}

	@Test
	public void bothKindsPresentWithoutTagsOfAKind() throws Exception {
		// A file with only archive tags must still give an empty person list, not a null one.
		DataFileUtil util = new DataFileUtil(write("archives.txt", "{\"tag\":\"232352000000000000000003\"}"));
		assertEquals(1, util.getArchiveTags().size());
		assertTrue(util.getPersonTags().isEmpty());
	}
}
