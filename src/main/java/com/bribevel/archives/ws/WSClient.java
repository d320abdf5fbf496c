package com.bribevel.archives.ws;

import com.sylara.pug.manager.service.IOChannelServiceProxy;
import com.bribevel.archives.resource.ModuleConfiguration;
import com.bribevel.archives.util.CheckResultUtil;
import com.bribevel.archives.util.DataFileUtil;

import java.util.ArrayList;

/**
 * This class is used for to communication with WebService API. 
 * External call should use this class and related sub-classes.
 */
public class WSClient {
	static final String endpoint = ModuleConfiguration.getWebServiceURI();
	/**
	 * Built once at class load from the configured URI and shared by every static call.
	 */
	final static IOChannelServiceProxy proxy = new IOChannelServiceProxy(endpoint);

	/**
	 * 
	 * @param archives the archive tag list
	 * @param users the person tag list
	 * @return status string in JSON format.
	 * @throws Exception
	 */
	public static String checkOpt(ArrayList<String> archives, ArrayList<String> users) throws Exception{

		// The lists must not be null. They are copied into exactly sized arrays for the remote
		// call.
		String[] sArchives = new String[archives.size()];
		String[] susers = new String[users.size()];
		archives.toArray(sArchives);
		users.toArray(susers);
		
		return proxy.checkOpt(sArchives, susers);
	}
	
	/**
	 * 
	 * @param archives a archive list which to be saved.
	 * @param users a user list which to be saved.
	 * @param in the type taken from the check result
	 * @param pkid the pkid taken from the check result
	 * @throws Exception
	 */
	public static void saveOpt(ArrayList<String> archives, ArrayList<String> users,int in,int pkid) throws Exception{

		// in and pkid must come from a status-1 checkOpt result or from a saved result file.
		String[] sArchives = new String[archives.size()];
		String[] susers = new String[users.size()];
		archives.toArray(sArchives);
		users.toArray(susers);
		
		proxy.saveOpt(sArchives, susers, in, pkid);
	}
	
	/**
	 * This is a wrapped function for normal upload.
	 * 
	 * @param fileName the data file name
	 */
	public static void upload(String fileName) {
		
		// Order matters: check first, save only on status 1 using that result's type and pkid,
		// then move the data file. Any other status stores the raw result for forceUpload and
		// leaves the data file in place. Exceptions are only logged.
		DataFileUtil fileUtil = new DataFileUtil(fileName);
		
		try {
			String result = WSClient.checkOpt(fileUtil.getArchiveTags(), fileUtil.getPersonTags());
			
			CheckResultUtil resultUtil = new CheckResultUtil(result);

			if(resultUtil.getStatus() == 1){
				
				WSClient.saveOpt(fileUtil.getArchiveTags(), fileUtil.getPersonTags(), resultUtil.getType(), resultUtil.getPkId());
				fileUtil.move();
			}else{
				resultUtil.saveResult2File(fileUtil.getDataFileName());
				System.out.println("FAILED: 上传失败，请使用forceUpload或与管理员联系检查系统");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}		
	}
	
	/**
	 * Saves the data file using the check result stored locally
	 * by an earlier failed upload.
	 * 
	 * @param fileName is the data file name; its result file in the
	 * backup folder holds the last uploading status.
	 */
	public static void forceUpload(String fileName){

		// Skips checkOpt and reuses the type and pkid from the result file. If that file is
		// absent, getType throws and the failure message is printed. The data file moves only
		// after saveOpt returns.
		DataFileUtil fileUtil = new DataFileUtil(fileName);
		
		try {
			String fileSimpleName = fileUtil.getDataFileName();
			
			CheckResultUtil resultUtil = new CheckResultUtil(CheckResultUtil.getResultFile(fileSimpleName));
			WSClient.saveOpt(fileUtil.getArchiveTags(), fileUtil.getPersonTags(), resultUtil.getType(), resultUtil.getPkId());
			fileUtil.move();
		} catch (Exception e) {
			System.out.println("FAILED: 远程访问链接不可用，请与管理员联系");
			e.printStackTrace();
		}	
	}
	
	/**
	 * Sends fixed sample tags through checkOpt only, so nothing is saved remotely.
	 */
	public static void main(String[] args){
		
		System.out.println("[Start Testing WebService connection]");
		System.out.println("Endpoint setting is: ["+endpoint+"]");
		ArrayList<String> archives = new ArrayList<String>();
		archives.add("232352000000000000000000");
		archives.add("232352000000000000000001");
		archives.add("232352000000000000000002");
		archives.add("232352000000000000000003");
		archives.add("232352000000000000000004");
		archives.add("232352000000000000000005");
		archives.add("2323550000000000");
		ArrayList<String> users = new ArrayList<String>();
		users.add("2323550000000000");
		
		try {
			System.out.println(	WSClient.checkOpt(archives, users));
			System.out.println("SUCCESSFUL: congraulations, testing is SUCCESSFUL!!!");
		} catch (Exception e) {
			System.out.println("FAILED: testing FAILED, connect the remote system found some issue. Please see below detail!");
			e.printStackTrace();
		}
	}
}
