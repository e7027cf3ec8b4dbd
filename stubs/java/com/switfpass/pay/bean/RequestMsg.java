/*
 * Stand-in for SwiftPass's H5 pay request (a billing SDK, not served).
 */
package com.switfpass.pay.bean;

public class RequestMsg {
	private String tokenId;
	private String tradeType;

	public void setTokenId(String tokenId) {
		this.tokenId = tokenId;
	}

	public void setTradeType(String tradeType) {
		this.tradeType = tradeType;
	}

	public String getTokenId() {
		return tokenId;
	}

	public String getTradeType() {
		return tradeType;
	}
}
