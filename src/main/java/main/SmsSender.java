package main;

import javax.microedition.io.Connector;
import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import unnamed.Command2;
import unnamed.RandomUtil;

final class SmsSender implements Runnable {

	private final String address;
	private final String keyword;
	private final String text;
	
	private final Command2 onSuccess;

	private final Command2 onFailure;

	SmsSender(String address, String keyword, String text,Command2 success, Command2 failure) {
		this.address = address;
		this.keyword = keyword;
		this.text = text;
		onSuccess = success;
		onFailure = failure;
	}

	/**
	 * If keyword is shorter than 9 characters, the text gets a RandomUtil.randomBetween(100,3000) value
	 * appended. After that comes the player's tag, or refcode when there is no player info yet.
	 */
	public final void run() 
	{
		try {
			
		   // The connection is opened with a destination address, which makes it a client
		   // connection able to send.
		   MessageConnection messageConnection = (MessageConnection) Connector.open("sms://" + address);
		   TextMessage textMsg = (TextMessage)messageConnection.newMessage(MessageConnection.TEXT_MESSAGE);
	        textMsg.setAddress("sms://" + address);
	        // The length test reads the keyword field, which sendSMS fills with the phone number
	        // rather than with its keyword argument.
	        if(keyword.length() < 9){
	        	textMsg.setPayloadText(text+" "+RandomUtil.randomBetween(100,3000)+" "+ (LongVuongMidlet.m_myPlayerInfo!=null?LongVuongMidlet.m_myPlayerInfo.tag:LongVuongMidlet.refcode));
	        }else
	        	textMsg.setPayloadText(text);
	        messageConnection.send(textMsg);
	        // onSuccess runs as soon as send returns, before the connection is closed.
	        onSuccess.execute();
	        messageConnection.close();
		}catch (Exception e) {
			e.printStackTrace();
			onFailure.execute();
		}	
	}
}
