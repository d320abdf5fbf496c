/*
 * Wraps the remote IOChannelService stub obtained from IOChannelServiceImplServiceLocator and
 * delegates both interface calls to it. The endpoint field and the stub's endpoint address
 * property are kept in step: a given endpoint is pushed onto the stub, otherwise the stub's own
 * address is read back into the field. Setup runs in each constructor and again before any call
 * while the stub is still null.
 */
package com.sylara.pug.manager.service;

import java.rmi.RemoteException;

public class IOChannelServiceProxy implements IOChannelService {
	/**
	 * Null until a constructor or setEndpoint supplies one, or until setup reads the stub's
	 * default address.
	 */
	private String _endpoint = null;
	private IOChannelService iOChannelService = null;
	private javax.xml.rpc.ServiceException serviceException = null;
	
	public IOChannelServiceProxy() {
		_initIOChannelServiceProxy();
	}
	
	public IOChannelServiceProxy(String endpoint) {
		_endpoint = endpoint;
		_initIOChannelServiceProxy();
	}
	
	/**
	 * A ServiceException is kept and leaves iOChannelService null, so each call below retries
	 * this setup first and, if it fails again, throws a RemoteException caused by it.
	 */
	private void _initIOChannelServiceProxy() {
		try {
			iOChannelService = (new IOChannelServiceImplServiceLocator()).getIOChannelServiceImplPort();
			if (iOChannelService != null) {
  			if (_endpoint != null)
  			    ((javax.xml.rpc.Stub)iOChannelService)._setProperty("javax.xml.rpc.service.endpoint.address",_endpoint);
  			else
  			    _endpoint = (String)((javax.xml.rpc.Stub)iOChannelService)._getProperty("javax.xml.rpc.service.endpoint.address");
			}
		}
		catch (javax.xml.rpc.ServiceException serviceException) {
			this.serviceException = serviceException;
		}
	}
	
	public String getEndpoint() {
		return _endpoint;
	}
	
	public void setEndpoint(String endpoint) {
		_endpoint = endpoint;
		// If the stub is not built yet, only the field changes, and a later setup applies it to
		// the new stub.
		if (iOChannelService != null)
			((javax.xml.rpc.Stub)iOChannelService)._setProperty("javax.xml.rpc.service.endpoint.address",_endpoint);
	}
	
	public IOChannelService getIOChannelService() {
		// Unlike the call methods, this returns null without throwing when setup still fails.
		if (iOChannelService == null)
			_initIOChannelServiceProxy();
		return iOChannelService;
	}
  
	@Override
	public String checkOpt(String[] archiveTags,String[] personTags) throws java.rmi.RemoteException {
		if (iOChannelService == null)
			_initIOChannelServiceProxy();
		if (iOChannelService == null)
			throw new RemoteException("IOChannelService is not available", serviceException);
		return iOChannelService.checkOpt(archiveTags,personTags);
	}

	@Override
	public void saveOpt(String[] archiveTags, String[] personTags, int inOroutOrinitial,
			int archiveId) throws RemoteException {
		if (iOChannelService == null)
			_initIOChannelServiceProxy();
		if (iOChannelService == null)
			throw new RemoteException("IOChannelService is not available", serviceException);
		iOChannelService.saveOpt(archiveTags, personTags, inOroutOrinitial, archiveId);
	}
}
