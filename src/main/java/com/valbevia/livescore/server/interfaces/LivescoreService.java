/*
 * Declares the remote calls a client can make: leagues, standings and news under Chi, Chn and Eng
 * prefixes, comments and likes on news, several counts, and registering or replacing a device's
 * watch list. Each method takes one request object or none and returns one result object or
 * nothing.
 */
package com.valbevia.livescore.server.interfaces;

import com.valbevia.livescore.dto.AddNewsCommentRequest;
import com.valbevia.livescore.dto.GetLeagueResult;
import com.valbevia.livescore.dto.GetLeagueResult2;
import com.valbevia.livescore.dto.GetLeagueResult3;
import com.valbevia.livescore.dto.GetLeagueResult4;
import com.valbevia.livescore.dto.GetLeagueResult5;
import com.valbevia.livescore.dto.GetLikeNewsRequest;
import com.valbevia.livescore.dto.GetLikeNewsResult;
import com.valbevia.livescore.dto.GetNewsCommentRequest;
import com.valbevia.livescore.dto.GetNewsCommentResult;
import com.valbevia.livescore.dto.GetNewsResult;
import com.valbevia.livescore.dto.LikeNewsRequest;
import com.valbevia.livescore.dto.OverwriteRegisterRequest;
import com.valbevia.livescore.dto.RegisterRequest;

public abstract interface LivescoreService
{
  public abstract void addNewsComment(AddNewsCommentRequest paramAddNewsCommentRequest);

  /**
   * Chi, Chn and Eng each have a Leagues call for suffixes 2 to 5 and a Standing call only for 4
   * and 5. The return type follows the suffix, so getAllChiStanding4 returns the same
   * GetLeagueResult4 as getAllChiLeagues4. Only Eng, and the unprefixed getAllLeagues, have a
   * suffix-free form that returns plain GetLeagueResult.
   */
  public abstract GetLeagueResult2 getAllChiLeagues2();

  public abstract GetLeagueResult3 getAllChiLeagues3();

  public abstract GetLeagueResult4 getAllChiLeagues4();

  public abstract GetLeagueResult5 getAllChiLeagues5();

  public abstract GetNewsResult getAllChiNews();

  public abstract GetLeagueResult4 getAllChiStanding4();

  public abstract GetLeagueResult5 getAllChiStanding5();

  public abstract GetLeagueResult2 getAllChnLeagues2();

  public abstract GetLeagueResult3 getAllChnLeagues3();

  public abstract GetLeagueResult4 getAllChnLeagues4();

  public abstract GetLeagueResult5 getAllChnLeagues5();

  public abstract GetNewsResult getAllChnNews();

  public abstract GetLeagueResult4 getAllChnStanding4();

  public abstract GetLeagueResult5 getAllChnStanding5();

  public abstract GetLeagueResult getAllEngLeagues();

  public abstract GetLeagueResult2 getAllEngLeagues2();

  public abstract GetLeagueResult3 getAllEngLeagues3();

  public abstract GetLeagueResult4 getAllEngLeagues4();

  public abstract GetLeagueResult5 getAllEngLeagues5();

  public abstract GetNewsResult getAllEngNews();

  public abstract GetLeagueResult4 getAllEngStanding4();

  public abstract GetLeagueResult5 getAllEngStanding5();

  public abstract GetLeagueResult getAllLeagues();

  /**
   * The size calls return a boxed Integer, so a null result would throw NullPointerException when
   * unboxed into an int.
   */
  public abstract Integer getLeagueSize();

  public abstract GetLikeNewsResult getLikeNews(GetLikeNewsRequest paramGetLikeNewsRequest);

  public abstract Integer getMatchSize();

  public abstract GetNewsCommentResult getNewsComment(GetNewsCommentRequest paramGetNewsCommentRequest);

  public abstract Integer getRedSize();

  public abstract Boolean getTest();

  public abstract Integer getYellowSize();

  /**
   * likeNews, addNewsComment and the watch-list calls return void, so only an exception can tell
   * the caller that a call failed.
   */
  public abstract void likeNews(LikeNewsRequest paramLikeNewsRequest);

  /**
   * Only the overwrite call takes OverwriteRegisterRequest, whose overwriteType flags pick which
   * lists are replaced. registerWatchList and unregisterAllWatchList share the plain
   * RegisterRequest.
   */
  public abstract void overwriteRegisterWatchList(OverwriteRegisterRequest paramOverwriteRegisterRequest);

  public abstract void registerWatchList(RegisterRequest paramRegisterRequest);

  public abstract void unregisterAllWatchList(RegisterRequest paramRegisterRequest);
}
