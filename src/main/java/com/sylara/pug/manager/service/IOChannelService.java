/*
 * Declares the two remote operations, checking tag lists and saving them, both able to throw
 * RemoteException.
 */
package com.sylara.pug.manager.service;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface IOChannelService extends Remote {
	public String checkOpt(String[] archiveTags, String[] personTags) throws RemoteException;
	public void saveOpt(String[] archiveTags, String[] personTags, int inOroutOrinitial,int archiveId) throws RemoteException;
}
