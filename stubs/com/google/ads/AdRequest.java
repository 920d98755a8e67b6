package com.google.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad SDK's request, which is not rebuilt here: it only keeps its keywords.
 */
public class AdRequest
{
	private final List<String> keywords = new ArrayList<String>();

	public AdRequest addKeyword(String keyword)
	{
		keywords.add(keyword);
		return this;
	}

	@Override
	public String toString()
	{
		return "AdRequest" + keywords;
	}

	/**
	 * Why an ad request failed.
	 */
	public enum ErrorCode
	{
		INVALID_REQUEST, NO_FILL, NETWORK_ERROR, INTERNAL_ERROR
	}
}
