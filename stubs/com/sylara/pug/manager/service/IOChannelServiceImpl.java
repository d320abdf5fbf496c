/*
 * Stand-in for the remote archive service, which can't be had here. Axis's SimpleAxisServer serves
 * it with stubs/server-config.wsdd; what it saves is kept in memory while it runs.
 * Type codes: 0 initial (an archive not saved before), 1 in (the archive is inside),
 * 2 out (the archive goes out).
 */
package com.sylara.pug.manager.service;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

public class IOChannelServiceImpl implements IOChannelService {
	private final Map<String,Integer> archiveIds = new HashMap<String,Integer>();
	private final Map<Integer,Integer> lastTypes = new HashMap<Integer,Integer>();

	@Override
	public synchronized String checkOpt(String[] archiveTags, String[] personTags) {
		Integer pkid = null;
		for (String tag : archiveTags) {
			if (pkid == null) pkid = archiveIds.get(tag);
		}
		int type = 0;
		if (pkid == null) {
			pkid = 1;
			while (lastTypes.containsKey(pkid)) pkid++;
		} else {
			type = lastTypes.get(pkid) == 2 ? 1 : 2;
		}
		int result = archiveTags.length > 0 && personTags.length > 0 ? 1 : 0;
		return "{\"result\":" + result + ",\"type\":" + type + ",\"pkid\":" + pkid + "}";
	}

	@Override
	public synchronized void saveOpt(String[] archiveTags, String[] personTags, int inOroutOrinitial, int archiveId) {
		for (String tag : archiveTags) {
			archiveIds.put(tag, archiveId);
		}
		lastTypes.put(archiveId, inOroutOrinitial);
		System.out.println("saved type " + inOroutOrinitial + " archive " + archiveId + ": archive tags "
				+ Arrays.toString(archiveTags) + ", person tags " + Arrays.toString(personTags));
	}
}
