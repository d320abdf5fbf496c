/*
 * Client side of the archive service's two operations. The locator passes an endpoint and itself
 * to the constructor. Each operation then builds its own Axis Call aimed at that endpoint, names
 * the operation in the service namespace and invokes it with the arguments as an Object array in
 * parameter order.
 */
package com.sylara.pug.manager.service;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;

import org.apache.axis.AxisFault;
import org.apache.axis.client.Call;

/**
 * Axis client stub of IOChannelService: each operation is a SOAP RPC call to the stub's endpoint.
 */
public class IOChannelServiceImplServiceSoapBindingStub extends org.apache.axis.client.Stub implements IOChannelService {
	private static final String NAMESPACE = "http://service.manager.pug.sylara.com";

	public IOChannelServiceImplServiceSoapBindingStub(java.net.URL endpointURL, org.apache.axis.client.Service service) {
		super.cachedEndpoint = endpointURL;
		super.service = service;
	}

	/**
	 * A new Call is made for every invocation, so no call state carries over between operations. A
	 * ServiceException becomes an AxisFault, which is a RemoteException, so callers handle a
	 * single exception type.
	 */
	private Call createCall(String operation) throws RemoteException {
		try {
			Call _call = (Call) super.service.createCall();
			_call.setTargetEndpointAddress(super.cachedEndpoint);
			_call.setOperationName(new QName(NAMESPACE, operation));
			return _call;
		} catch (javax.xml.rpc.ServiceException e) {
			throw new AxisFault("Failure trying to get the Call object", e);
		}
	}

	@Override
	public String checkOpt(String[] archiveTags, String[] personTags) throws RemoteException {
		return (String) createCall("checkOpt").invoke(new Object[] {archiveTags, personTags});
	}

	@Override
	public void saveOpt(String[] archiveTags, String[] personTags, int inOroutOrinitial, int archiveId) throws RemoteException {
		// The two ints are boxed because invoke takes Objects, and the operation's reply is
		// discarded.
		createCall("saveOpt").invoke(new Object[] {archiveTags, personTags, Integer.valueOf(inOroutOrinitial), Integer.valueOf(archiveId)});
	}
}
