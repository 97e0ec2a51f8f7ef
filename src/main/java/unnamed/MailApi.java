/*
 * Declares the game server's HTTP endpoints for Retrofit in coroutine form: each method takes a
 * Continuation and returns Object, which is how a Kotlin suspend function looks from Java. All but
 * one POST a MailRequestParams body to a path under m/g/, with a hash query parameter and a String
 * tag. Retrofit attaches the tag to the request as a tag object rather than sending it. getSectors
 * instead GETs a URL supplied at call time. The static helper fills the tag with the app's session
 * token for the construction-info call.
 */
package unnamed;

import air.com.soldelin.common.response.map.MapData;
import air.com.soldelin.common.response.map.SectorData;
import air.com.soldelin.common.response.recruitment.RecruitmentResponse;
import air.com.soldelin.common.response.reports.Folders;
import air.com.soldelin.common.response.reports.ReportResult;
import air.com.soldelin.common.response.reports.Reports;
import air.com.soldelin.common.response.reports.Result;
import air.com.soldelin.staemme.GameApp;
import air.com.soldelin.staemme.game.crm.RewardData;
import air.com.soldelin.staemme.game.model.PremiumOffers;
import air.com.soldelin.staemme.model.GameResult;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Tag;
import retrofit2.http.Url;

public interface MailApi {
   // Requests the construction info with the current session token of the app.
   static Object requestConstructionInfoForSession(MailApi api, MailRequestParams params, String hash, CoroutineFrame frame) {
      // The local is not read; the token comes through GameApp.AppAccessor.getInstance() instead.
      GameApp app = GameApp.instance;
      // Static interface method, so the caller passes the api instance explicitly. params and hash
      // go through unchanged and frame becomes the continuation, so the return value is exactly
      // what requestConstructionInfo returns.
      return api.requestConstructionInfo(params, hash, GameApp.AppAccessor.getInstance().getSessionToken(), frame);
   }

   /**
    * Map endpoints share the same body, hash and tag shape; this one yields MapData, and the next
    * ones yield farm, reservation, search and village results.
    */
   @POST("m/g/map")
   Object getMap(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MapData> callback);

   @POST("m/g/map_farm")
   Object farmMap(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MapResponses.Farm> callback);

   @POST("m/g/map_reserve")
   Object reserveMapSector(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MapResponses.Reservation> callback);

   @POST("m/g/map_search")
   Object searchMap(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MapSearchResponse> callback);

   /**
    * The village info arrives inside a ResponseWrapper, unlike the other map calls, which are
    * deserialized straight into their own types.
    */
   @POST("m/g/map_village")
   Object getMapVillage(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super ResponseWrapper<MapVillageInfo>> callback);

   @GET
   Object getSectors(@Url String url, @Tag String tag, Continuation<? super List<SectorData>> callback);

   /**
    * Player search shares the common request shape; the body is mapped to PlayerSearchResponse.
    */
   @POST("m/g/search_players")
   Object searchPlayers(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super PlayerSearchResponse> callback);

   /**
    * Adding and removing a map target both declare Object as the result type, so callers get the
    * body without a specific model type.
    */
   @POST("m/g/map_target_add")
   Object addMapTarget(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<Object> callback);

   @POST("m/g/map_target_del")
   Object deleteMapTarget(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<Object> callback);

   /**
    * The upgrade, downgrade and reorder actions for the main building all produce
    * MainCancelResponse, the same type as cancel, queue change, construction info and rename
    * below.
    */
   @POST("m/g/main_do_downgrade")
   Object doDowngrade(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MainCancelResponse> callback);

   @POST("m/g/main_do_upgrade")
   Object doUpgrade(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MainCancelResponse> callback);

   /**
    * The one main-building call with its own result type: the available downgrade options.
    */
   @POST("m/g/main_downgrades")
   Object getMainDowngrades(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super DowngradeOptions> callback);

   @POST("m/g/main_reorder")
   Object reorderMain(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MainCancelResponse> callback);

   /**
    * Mail endpoints: delete, fetch, forward, list, group add/delete/list, new, reply and
    * set-group, each mapped to its own response type.
    */
   @POST("m/g/mail_delete")
   Object deleteMail(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MailResponse> callback);

   @POST("m/g/mail_fetch_mail")
   Object fetchMail(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MailDetail> callback);

   @POST("m/g/mail_forward")
   Object forwardMail(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MailForwardResponse> callback);

   @POST("m/g/mail_get_mails")
   Object getMails(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MailListResponse> callback);

   /**
    * Adding and deleting a mail group both yield MailGroupChangeResponse; listing groups uses
    * MailGroupsResponse.
    */
   @POST("m/g/mail_group_add")
   Object addMailGroup(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MailGroupChangeResponse> callback);

   @POST("m/g/mail_group_del")
   Object deleteMailGroup(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MailGroupChangeResponse> callback);

   @POST("m/g/mail_groups")
   Object getMailGroups(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MailGroupsResponse> callback);

   @POST("m/g/mail_new")
   Object newMail(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super NewMailResponse> callback);

   @POST("m/g/mail_reply")
   Object replyMail(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MailReplyResponse> callback);

   @POST("m/g/mail_set_group")
   Object setMailGroup(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MailSetGroupResponse> callback);

   /**
    * Completing quests returns the updated quest list wrapped in ResponseWrapper, while
    * quests_data returns the whole Quests object wrapped the same way.
    */
   @POST("m/g/quests_complete")
   Object completeQuests(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super ResponseWrapper<List<Quests.Quest>>> callback);

   @POST("m/g/quests_data")
   Object getQuests(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super ResponseWrapper<Quests>> callback);

   /**
    * Report rename, delete, forward, group add/delete and set-group all yield the generic Result;
    * fetch, list and groups have their own types.
    */
   @POST("m/g/report_rename")
   Object renameReport(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super Result> callback);

   @POST("m/g/reports_delete")
   Object deleteReports(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super Result> callback);

   @POST("m/g/reports_fetch_report")
   Object fetchReport(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super ReportResult> callback);

   @POST("m/g/reports_forward")
   Object forwardReports(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super Result> callback);

   @POST("m/g/reports_get_reports")
   Object getReports(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super Reports> callback);

   @POST("m/g/reports_group_add")
   Object addReportGroup(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super Result> callback);

   @POST("m/g/reports_group_del")
   Object deleteReportGroup(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super Result> callback);

   @POST("m/g/reports_groups")
   Object getReportGroups(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super Folders> callback);

   @POST("m/g/reports_set_group")
   Object setReportGroup(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super Result> callback);

   /**
    * Training endpoints: building info, cancel and train all return RecruitmentResponse; reorder
    * returns TrainReorderResponse.
    */
   @POST("m/g/train_building")
   Object getTrainBuilding(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super RecruitmentResponse> callback);

   @POST("m/g/train_cancel")
   Object cancelTrain(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super RecruitmentResponse> callback);

   @POST("m/g/train_do_train")
   Object trainUnits(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super RecruitmentResponse> callback);

   @POST("m/g/train_reorder")
   Object reorderTrain(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super TrainReorderResponse> callback);

   /**
    * Ignoring an interstitial declares Object as its result, like the map-target calls and the
    * premium redeem and auto calls.
    */
   @POST("m/g/crm_ignore_interstitial")
   Object ignoreInterstitial(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<Object> callback);

   /**
    * Decommissioning a building returns RecruitmentResponse, the same type as the training
    * endpoints.
    */
   @POST("m/g/decomm_building")
   Object decommissionBuilding(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super RecruitmentResponse> callback);

   /**
    * Login result is GameResult from the shared model package.
    */
   @POST("m/g/login")
   Object login(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super GameResult> callback);

   @POST("m/g/main_cancel")
   Object cancelMain(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MainCancelResponse> callback);

   @POST("m/g/main_change_queue")
   Object changeQueue(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MainCancelResponse> callback);

   /**
    * Target of requestConstructionInfoForSession, which supplies the session token as the tag.
    */
   @POST("m/g/main_construction_info")
   Object requestConstructionInfo(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MainCancelResponse> callback);

   @POST("m/g/main_rename")
   Object renameMain(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super MainCancelResponse> callback);

   /**
    * village_data and village_visual return different types: VillageDataResponse and
    * VillageDataHolder.
    */
   @POST("m/g/village_data")
   Object getVillageData(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super VillageDataResponse> callback);

   @POST("m/g/village_visual")
   Object getVillageVisual(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super VillageDataHolder> callback);

   /**
    * Support login yields a SupportTicketUrl.
    */
   @POST("m/g/support_login")
   Object loginSupport(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super SupportTicketUrl> callback);

   /**
    * Heartbeat uses the same request shape as the other calls and yields HeartbeatData.
    */
   @POST("m/g/heartbeat")
   Object sendHeartbeat(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super HeartbeatData> callback);

   @POST("m/g/player_contacts")
   Object getPlayerContacts(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super PlayerContacts> callback);

   /**
    * Fetching an interstitial returns InterstitialResponse; accepting a campaign below returns
    * RewardData.
    */
   @POST("m/g/crm_fetch_interstitial")
   Object fetchInterstitial(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super InterstitialResponse> callback);

   /**
    * Premium offers are read as PremiumOffers; redeem and auto-setting declare Object results.
    */
   @POST("m/g/premium_offers")
   Object getPremiumOffers(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super PremiumOffers> callback);

   @POST("m/g/premium_redeem")
   Object redeemPremium(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<Object> callback);

   @POST("m/g/premium_auto")
   Object setPremiumAuto(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<Object> callback);

   @POST("m/g/crm_accept_campaign")
   Object acceptCampaign(@Body MailRequestParams params, @Query("hash") String hash, @Tag String tag, Continuation<? super RewardData> callback);
}
