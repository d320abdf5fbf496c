package com.bribevel.archives.util;

import com.bribevel.archives.resource.ModuleConfiguration;
import com.bribevel.archives.tag.ArchiveTag;
import com.bribevel.archives.tag.PersonTag;
import com.bribevel.archives.tag.TagFactory;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

/**
 * 
 * This class is used for to parsing data json-string from external source by using 
 * a file, and split the tag list from it. 
 */
public class DataFileUtil {

	private final ArrayList<String> data = new ArrayList<String>();
	private File dataFile;
	/**
	 * Joined to file names without a separator, so the configured folder must end with one.
	 */
	private final String backupFolder = ModuleConfiguration.getBackupFolder();
	private Map<String,ArrayList<String>> classificationTable;
	
	/**
	 * 
	 * @param fileName is the name of the data file for parsing.
	 */
	public DataFileUtil(String fileName) {
		dataFile = new File(fileName);
		
		//check the file availability, then try to load data from file.
		if(dataFile.exists() && dataFile.isFile()){
			loadFromFile(dataFile);
			classificationTable = TagFactory.getTagsClassification(data);
		}
	}

	/**
	 * Each line of the file becomes one data string, read as UTF-8. A read error is logged, and
	 * the lines read so far are kept.
	 */
	private void loadFromFile(File dataFile){
		
		BufferedReader br;
		try {
			br = new BufferedReader(new InputStreamReader(new FileInputStream(dataFile),"UTF-8"));
			
			String line;
			while((line = br.readLine()) != null){
				data.add(line);
			}
			
			br.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Dispose data source data file.
	 * After uploading data, the data file should be disposed.
	 * It will be moved to the backup folder and its file name
	 * gets the current date time appended.
	 */
	public void move(){
		
		if(dataFile == null) return;
		
		File newFile;
		
		try {
			if (dataFile.exists() == false ) return;

			if (dataFile.isFile() == true ) {
				// The timestamp suffix keeps earlier backups of a file with the same name.
				SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
				newFile = new File (backupFolder + dataFile.getName() + "." + dateFormat.format(new Date()));
				
				//moving the data file to the backup folder
				if (true == dataFile.renameTo(newFile)) {
					dataFile.delete();
				}
				return;
			}
		}catch (Exception ex) {
			ex.printStackTrace();
		}
		return;
	}

	/**
	 * get the data included in the source data file
	 * @return the data is an array of data string.
	 */
	public ArrayList<String> getData() {
		return data;
	}
	
	/**
	 * 
	 * @return the tag map classified by tag class name.
	 */
	public Map<String,ArrayList<String>> getTagsClassification() {
		
		return classificationTable;
	}
	
	/**
	 * 
	 * @return the ArchiveTag list.
	 */
	public ArrayList<String> getArchiveTags() {
		
		// Tags are keyed by the tag class's simple name.
		return classificationTable.get(ArchiveTag.class.getSimpleName());
	}

	/**
	 * 
	 * @return the PersonTag list.
	 */
	public ArrayList<String> getPersonTags() {
		
		return classificationTable.get(PersonTag.class.getSimpleName());
	}
	
	/**
	 * 
	 * @return the short name of data file.
	 */
	public String getDataFileName(){
		return dataFile.getName();
	}
}
