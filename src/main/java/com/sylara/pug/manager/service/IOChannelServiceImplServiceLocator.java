/*
 * Hands out SOAP binding stubs for the archive service, each built against the locator's fixed
 * endpoint address and with the locator itself as its Axis service.
 */
package com.sylara.pug.manager.service;

/**
 * Axis client service for the archive service; hands out stubs of IOChannelService.
 */
public class IOChannelServiceImplServiceLocator extends org.apache.axis.client.Service {

	private java.lang.String IOChannelServiceImplPort_address = "http://localhost:8080/axis/services/IOChannelServiceImplPort";

	public IOChannelService getIOChannelServiceImplPort() throws javax.xml.rpc.ServiceException {
		try {
			return new IOChannelServiceImplServiceSoapBindingStub(new java.net.URL(IOChannelServiceImplPort_address), this);
		} catch (java.net.MalformedURLException e) {
			// A malformed address reaches the caller as a ServiceException that wraps the
			// MalformedURLException.
			throw new javax.xml.rpc.ServiceException(e);
		}
	}
}
