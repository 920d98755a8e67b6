/*
 * Reads the like value for user "test" on news 730 and prints it, then sends a like request with
 * like set to 1 for the same user and news.
 */
package com.valbevia.livescore.junit;

import com.valbevia.livescore.client.LiveScoreServiceClient;
import com.valbevia.livescore.dto.GetLikeNewsRequest;
import com.valbevia.livescore.dto.LikeNewsRequest;

public class LikeNewsJunit {
	public static void main(String[] args) {
		LiveScoreServiceClient client = new LiveScoreServiceClient();
		// The likenews.host system property overrides the built-in default host.
		client.hostName = System.getProperty("likenews.host", "192.168.2.2");
		client.port = 2099;

		GetLikeNewsRequest request = new GetLikeNewsRequest();
		request.username = "test";
		request.newsID = 730;

		System.out.println(client.getLikeNews(request).like);

		LikeNewsRequest request2 = new LikeNewsRequest();
		request2.like = 1;
		request2.newsId = 730;
		request2.username = "test";

		client.likeNews(request2);
	}
}
