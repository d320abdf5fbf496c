package com.bribevel.archives.util;

import com.bribevel.archives.resource.ModuleConfiguration;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class is responsible for storing webService Request result 
 * including parsing the result.
 *
 */
public class CheckResultUtil {
	private static final String fileExtend = "result";
	/**
	 * Paths are built by plain concatenation, so the configured folder must end with a separator:
	 * "bak/" and "d.txt" give "bak/d.txt.result".
	 */
	private static final String backupFolder = ModuleConfiguration.getBackupFolder();

	private String sResult;
	private JSONObject jResult;

	/**
	 * 
	 * @param result could be a string format result got from 
	 * webservice request
	 */
	public CheckResultUtil(String result) {
		initial(result);
	}

	/**
	 * 
	 * @param resultFile is the result file which has been store 
	 * the webservice request result on local machine.
	 * This constructor is used for force upload functionality.
	 */
	public CheckResultUtil(File resultFile) {
		getResultFromFile(resultFile);
	}

	/**
	 * Null or empty input leaves sResult and jResult null, and every getter then throws "the
	 * result is not initial".
	 */
	private void initial(String result) {
		if(result == null || result.equals("") ) return;
		sResult = result;
		resultString2Json();
	}

	private void resultString2Json() {
		jResult = getJSONObject(sResult);
	}

	/**
	 * A tool function to convert a String to a JSONObject.
	 *       
	 * @param json the JSON text
	 * @return the parsed object, or null if the text is empty or invalid.
	 */
	public static JSONObject getJSONObject(String json) {
		// Whitespace-only text yields null, and invalid JSON is logged and also yields null.
		if(json == null || json.trim().length() == 0 ){
			return null;
		}
		JSONObject jsonObject = null;
		try {
			jsonObject = new JSONObject(json);
		} catch (JSONException e) {
			e.printStackTrace(System.err);
		}
		return jsonObject;
	}

	/**
	 * 
	 * @return the status in the json-string result.
	 * status=1 means succeed.
	 * @throws Exception
	 */
	public int getStatus() throws Exception{
		return getIntResult("result");
	}

	/**
	 * 
	 * @return the data type in the json-string result.
	 * @throws Exception
	 */
	public int getType() throws Exception{
		return getIntResult("type");
	}

	/**
	 * 
	 * @return the pkid in the json-string result
	 * @throws Exception
	 */
	public int getPkId() throws Exception{
		return getIntResult("pkid");
	}

	private int getIntResult(String key) throws Exception{
		if(sResult == null || sResult.equals("")) throw new Exception("the result is not initial");
		if(jResult == null) throw new Exception("the result is not JSON: " + sResult);
		// org.json throws JSONException when the key is absent or not a number.
		return jResult.getInt(key);
	}
	
	/**
	 * 
	 * @param fileName is the file name will be used for save the result.
	 * The extend name of result file is "result".
	 */
	public void saveResult2File(String fileName){

		File file = null;
		BufferedWriter out;
		try {
			// FileOutputStream replaces any result file already saved under this name.
			file = new File(backupFolder+fileName+"."+fileExtend);
			out = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(file), "UTF-8"));

			out.write(sResult);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Only the first line is read, so a saved result must fit on one line. A missing or empty file
	 * leaves the object uninitialised.
	 */
	private void getResultFromFile(File file){
		String content = "";
		if(file.exists()){
			try {
				BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file),"UTF-8")); 
				content = br.readLine();
				br.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		initial(content);
	}
	
	/**
	 * get the result saved in file.
	 * The filename can be get from DataFileUtil class,then
	 * use getDataFileName() function for get file name.
	 * @param dataFileSimpleName is the name of data file.
	 * @return the file which will be used for the result.
	 */
	public static File getResultFile(String dataFileSimpleName){
		
		// Same path as saveResult2File, which lets forceUpload find the result that a failed
		// upload stored.
		return new File(backupFolder+ dataFileSimpleName+"."+fileExtend);
	}
}
