/*
 * Adds a comment as user "test" to one news item, then fetches that item with its comments and
 * prints the news content, title, comment count and the first two comments.
 */
package com.valbevia.livescore.junit;

import com.valbevia.livescore.client.LiveScoreServiceClient;
import com.valbevia.livescore.dto.AddNewsCommentRequest;
import com.valbevia.livescore.dto.GetNewsCommentRequest;
import com.valbevia.livescore.dto.GetNewsCommentResult;
import com.valbevia.livescore.dto.NewsComment;

public class NewsCommentJunit {

	public static void main(String[] args) {

		LiveScoreServiceClient client = new LiveScoreServiceClient();
		client.hostName = "livescore.example";
		client.port = 443;
		
		AddNewsCommentRequest addNewsComment = new AddNewsCommentRequest();
		addNewsComment.newsComment="HIHI2";
		addNewsComment.userName="test";
		addNewsComment.newsID= 7323;
		
		GetNewsCommentRequest req1= new GetNewsCommentRequest();
		// The id is taken from the add request, so both calls target the same news id, 7323.
		req1.newsID= addNewsComment.newsID;
		req1.lang = "en";
		
		// The add is sent before the fetch, so the comment list is requested only after the new
		// comment has gone out.
		client.addNewsComment(addNewsComment);		
				
		GetNewsCommentResult ress = client.getNewsComment(req1);
		
		System.out.println(ress.news.newsContent);
		System.out.println(ress.news.newsTitle);
		System.out.println(ress.commentList.size());
		System.out.println(((NewsComment) ress.commentList.get(0)).newsComment);
		System.out.println(((NewsComment) ress.commentList.get(0)).userName);
		System.out.println(((NewsComment) ress.commentList.get(0)).commentTime);
		// get(1) throws IndexOutOfBoundsException when fewer than two comments come back.
		System.out.println(((NewsComment) ress.commentList.get(1)).newsComment);
		System.out.println(((NewsComment) ress.commentList.get(1)).userName);
		System.out.println(((NewsComment) ress.commentList.get(1)).commentTime);
	}

}
