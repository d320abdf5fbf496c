/*
 * Tests CheckResultUtil's round trip through the backup folder and the exact messages it gives for
 * replies it cannot read.
 */
package com.bribevel.archives.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.bribevel.archives.resource.ModuleConfiguration;

import java.io.File;

import org.junit.Test;

public class CheckResultUtilTest {

	@Test
	public void savedResultIsReadBackFromTheBackupFolder() throws Exception {
		// The folder is created first so the test does not depend on it already being there.
		new File(ModuleConfiguration.getBackupFolder()).mkdirs();
		new CheckResultUtil("{\"result\":0,\"type\":2,\"pkid\":7}").saveResult2File("saved.txt");

		File file = CheckResultUtil.getResultFile("saved.txt");
		// The result file sits in the backup folder with a .result suffix; with the default
		// setting, saved.txt maps to backup/saved.txt.result.
		assertEquals(new File(ModuleConfiguration.getBackupFolder(), "saved.txt.result"), file);
		CheckResultUtil read = new CheckResultUtil(file);
		assertEquals(0, read.getStatus());
		assertEquals(2, read.getType());
		assertEquals(7, read.getPkId());
	}

	@Test
	public void emptyResultIsNotInitial() {
		try {
			// An empty reply must fail on its first read, with exactly this message.
			new CheckResultUtil("").getType();
			fail();
		} catch (Exception e) {
			assertEquals("the result is not initial", e.getMessage());
		}
	}

	@Test
	public void nonJsonResultIsAClearError() {
		try {
			// A plain-text reply must fail with a message that quotes the text after a fixed
			// prefix.
			new CheckResultUtil("Service unavailable").getStatus();
			fail();
		} catch (Exception e) {
			assertEquals("the result is not JSON: Service unavailable", e.getMessage());
		}
	}
}
