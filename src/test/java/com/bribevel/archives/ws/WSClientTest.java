/*
 * Runs WSClient's connection test, upload and forceUpload against a local Axis server. The server
 * is started once for the class from stubs/server-config.wsdd, on the port of the configured
 * service address. The backup folder is emptied first, so the backup and .result checks see only
 * this run's files. Helpers write data files, capture standard output and ask the service for an
 * archive tag's current type. The service keeps what it saves for the whole run, so each test uses
 * its own archive tags.
 */
package com.bribevel.archives.ws;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.bribevel.archives.resource.ModuleConfiguration;
import com.bribevel.archives.util.CheckResultUtil;
import com.bribevel.archives.util.DataFileUtilTest;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.ServerSocket;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

import org.apache.axis.configuration.FileProvider;
import org.apache.axis.transport.http.SimpleAxisServer;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Runs WSClient's jobs against the stand-in archive service of stubs/.
 */
public class WSClientTest {
	static final String backupFolder = ModuleConfiguration.getBackupFolder();
	static SimpleAxisServer server;

	@BeforeClass
	public static void startStandIn() throws Exception {
		new File(backupFolder).mkdirs();
		// Only the folder's direct entries are removed, and a non-empty subfolder would stay
		// because delete fails on it.
		for (File old : new File(backupFolder).listFiles()) old.delete();
		server = new SimpleAxisServer();
		server.setMyConfig(new FileProvider("stubs/server-config.wsdd"));
		// The port comes from the configured URI, 8080 for the default address, so the client and
		// the server meet without further setup.
		server.setServerSocket(new ServerSocket(new URL(ModuleConfiguration.getWebServiceURI()).getPort()));
		server.start(true);
	}

	@AfterClass
	public static void stopStandIn() {
		server.stop();
	}

	static File dataFile(String name, String... tags) throws Exception {
		ArrayList<String> lines = new ArrayList<String>();
		for (String tag : tags) lines.add("{\"tag\":\"" + tag + "\"}");
		return new File(DataFileUtilTest.write(name, lines.toArray(new String[0])));
	}

	static boolean backedUp(String name) {
		// Dots in the name are escaped so they match literally. Exactly one file must match: the
		// data file's name, a dot, then fourteen digits.
		return new File(backupFolder).list((dir, n) -> n.matches(name.replace(".", "\\.") + "\\.\\d{14}")).length == 1;
	}

	static int typeOf(String archiveTag) throws Exception {
		// A reply of 2 means the service has a save on record for this tag whose type was not 2,
		// such as the type 0 first save of a new archive.
		String result = WSClient.checkOpt(new ArrayList<String>(Arrays.asList(archiveTag)), new ArrayList<String>(Arrays.asList("232355000000000000000009")));
		return new CheckResultUtil(result).getType();
	}

	/**
	 * System.out is restored in finally, so a job that throws does not leave output redirected for
	 * later tests.
	 */
	static String printed(Runnable job) {
		PrintStream out = System.out;
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		System.setOut(new PrintStream(bytes, true));
		try {
			job.run();
		} finally {
			System.setOut(out);
		}
		return bytes.toString();
	}

	@Test
	public void connectionTestPrintsTheReply() {
		String out = printed(() -> WSClient.main(new String[0]));
		// With no arguments, main must print a reply whose result is 1, and then SUCCESSFUL.
		assertTrue(out, out.contains("{\"result\":1,"));
		assertTrue(out, out.contains("SUCCESSFUL"));
	}

	@Test
	public void uploadSavesAndMovesTheDataFile() throws Exception {
		File file = dataFile("upload.txt", "232352000000000000000100", "232355000000000000000100");
		WSClient.upload(file.getPath());
		assertFalse(file.exists());
		assertTrue(backedUp("upload.txt"));
		assertEquals(2, typeOf("232352000000000000000100"));
	}

	@Test
	public void uploadWithoutPersonTagStoresTheResult() throws Exception {
		File file = dataFile("alone.txt", "232352000000000000000200");
		String out = printed(() -> WSClient.upload(file.getPath()));
		// Without a person tag the service answers result 0, so upload prints FAILED, keeps the
		// file and stores the reply as alone.txt.result in the backup folder.
		assertTrue(out, out.contains("FAILED"));
		assertTrue(file.exists());
		assertEquals(0, new CheckResultUtil(new File(backupFolder + "alone.txt.result")).getStatus());
	}

	@Test
	public void forceUploadSavesWithTheStoredResult() throws Exception {
		File file = dataFile("force.txt", "232352000000000000000300");
		// This first upload fails for lack of a person tag and stores its result. forceUpload then
		// saves with that stored result even though the check failed.
		WSClient.upload(file.getPath());
		WSClient.forceUpload(file.getPath());
		assertFalse(file.exists());
		assertTrue(backedUp("force.txt"));
		assertEquals(2, typeOf("232352000000000000000300"));

		File unchecked = dataFile("unchecked.txt", "232352000000000000000400");
		// With no stored result for unchecked.txt, forceUpload prints FAILED and leaves the file
		// where it is.
		String out = printed(() -> WSClient.forceUpload(unchecked.getPath()));
		assertTrue(out, out.contains("FAILED"));
		assertTrue(unchecked.exists());
	}
}
