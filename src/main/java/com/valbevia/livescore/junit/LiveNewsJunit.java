/*
 * Fetches news from a local server with getAllEngNews, then prints the title, content and date of
 * every item in every news type.
 */
package com.valbevia.livescore.junit;

import com.valbevia.livescore.client.LiveScoreServiceClient;
import com.valbevia.livescore.dto.ResultNews;
import com.valbevia.livescore.dto.ResultNewsType;

import java.util.Iterator;
import java.util.List;

public class LiveNewsJunit {
	public static void main(String[] args) {
		LiveScoreServiceClient client = new LiveScoreServiceClient();
		client.hostName = "127.0.0.1";
		client.port = 2599;

		Iterator i = client.getAllEngNews().newsTypes.iterator();
		
		while(i.hasNext()){
			// The iterators are raw, so an element of any other type fails here or at the
			// ResultNews cast with ClassCastException.
			ResultNewsType ni = (ResultNewsType)i.next();
			List newslist = ni.news;
			
			Iterator j = newslist.iterator();
			while(j.hasNext()){				
				ResultNews rn = (ResultNews)j.next();				
				System.out.println(rn.newsTitle);
				System.out.println(rn.newsContent);
				System.out.println(rn.newsDate);					
				
			}				
		}	
		
	}
}
