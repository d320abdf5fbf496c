package com.bribevel.archives.tag;

import com.bribevel.archives.util.CheckResultUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Sorts the tag codes read from a data file by the kind of tag.
 */
public class TagFactory {

	/**
	 * @param data the data file's lines, each a json-string with the tag code under "tag".
	 * @return the tag codes keyed by ArchiveTag's and PersonTag's simple names; both keys are
	 * always present. Blank lines, invalid JSON and codes of neither kind are left out.
	 */
	public static Map<String,ArrayList<String>> getTagsClassification(ArrayList<String> data) {
		ArrayList<String> archives = new ArrayList<String>();
		ArrayList<String> persons = new ArrayList<String>();

		for (String line : data) {
			JSONObject json = CheckResultUtil.getJSONObject(line);
			String tag = json == null ? "" : json.optString("tag");
			if (tag.startsWith(ArchiveTag.PREFIX)) {
				archives.add(tag);
			} else if (tag.startsWith(PersonTag.PREFIX)) {
				persons.add(tag);
			}
		}

		Map<String,ArrayList<String>> table = new HashMap<String,ArrayList<String>>();
		table.put(ArchiveTag.class.getSimpleName(), archives);
		table.put(PersonTag.class.getSimpleName(), persons);
		return table;
	}
}
