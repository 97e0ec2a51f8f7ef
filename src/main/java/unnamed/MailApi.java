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

/**
 * Each method posts params as the body to the given m/g/ path, sends hash as a query parameter and
 * tag as the request tag. The result arrives through the callback.
 */
public interface MailApi {
   // Requests the construction info with the current session token of the app.
   static Object requestConstructionInfoForSession(MailApi api, MailRequestParams params, String hash, CoroutineFrame frame) {
      GameApp app = GameApp.instance;
      // The app session token goes in as the request tag. The hash still comes from the caller.
      return api.requestConstructionInfo(params, hash, GameApp.AppAccessor.getInstance().sessionToken, frame);
   }

   /**
    * Map endpoints each have their own response type. Only getMapVillage wraps its result in
    * ResponseWrapper.
    */
   @Endpoint("m/g/map")
   Object getMap(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MapData> callback);

   @Endpoint("m/g/map_farm")
   Object farmMap(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MapResponses.Farm> callback);

   @Endpoint("m/g/map_reserve")
   Object reserveMapSector(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MapResponses.Reservation> callback);

   @Endpoint("m/g/map_search")
   Object searchMap(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MapSearchResponse> callback);

   /**
    * The village result arrives inside ResponseWrapper, so callers must unwrap it, unlike getMap.
    */
   @Endpoint("m/g/map_village")
   Object getMapVillage(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super ResponseWrapper<MapResponses.Village>> callback);

   /**
    * This is the only method with no fixed path. The caller supplies the full URL, and no params
    * or hash are sent.
    */
   @Endpoint
   Object getSectors(@DynamicUrl String url, @RequestTag String tag, CoroutineCallback<? super List<SectorData>> callback);

   /**
    * Adding and removing map targets declare an untyped Object result, so no response shape is
    * bound here.
    */
   @Endpoint("m/g/map_target_add")
   Object addMapTarget(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<Object> callback);

   @Endpoint("m/g/map_target_del")
   Object deleteMapTarget(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<Object> callback);

   /**
    * Upgrade and downgrade results use separate types, and so do the downgrade options.
    */
   @Endpoint("m/g/main_do_downgrade")
   Object doDowngrade(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super DowngradeResponse> callback);

   @Endpoint("m/g/main_do_upgrade")
   Object doUpgrade(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super UpgradeResponse> callback);

   @Endpoint("m/g/main_downgrades")
   Object getMainDowngrades(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super DowngradeOptions> callback);

   /**
    * Main-queue reordering returns MainReorderResponse. Training reordering further down uses its
    * own TrainReorderResponse.
    */
   @Endpoint("m/g/main_reorder")
   Object reorderMain(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MainReorderResponse> callback);

   /**
    * Each mail action has its own response type, apart from adding and deleting a group.
    */
   @Endpoint("m/g/mail_delete")
   Object deleteMail(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MailResponse> callback);

   @Endpoint("m/g/mail_fetch_mail")
   Object fetchMail(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MailDetail> callback);

   @Endpoint("m/g/mail_forward")
   Object forwardMail(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MailForwardResponse> callback);

   @Endpoint("m/g/mail_get_mails")
   Object getMails(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MailListResponse> callback);

   /**
    * Adding and deleting a mail group share MailGroupChangeResponse.
    */
   @Endpoint("m/g/mail_group_add")
   Object addMailGroup(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MailGroupChangeResponse> callback);

   @Endpoint("m/g/mail_group_del")
   Object deleteMailGroup(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MailGroupChangeResponse> callback);

   @Endpoint("m/g/mail_groups")
   Object getMailGroups(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MailGroupsResponse> callback);

   @Endpoint("m/g/mail_new")
   Object newMail(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super NewMailResponse> callback);

   @Endpoint("m/g/mail_reply")
   Object replyMail(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MailReplyResponse> callback);

   @Endpoint("m/g/mail_set_group")
   Object setMailGroup(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MailSetGroupResponse> callback);

   /**
    * Completing quests yields a wrapped list of quests, while getQuests yields a single wrapped
    * Quests.
    */
   @Endpoint("m/g/quests_complete")
   Object completeQuests(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super ResponseWrapper<List<Quests.Quest>>> callback);

   @Endpoint("m/g/quests_data")
   Object getQuests(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super ResponseWrapper<Quests>> callback);

   /**
    * Most report actions share the plain Result type. Only fetchReport, getReports and
    * getReportGroups return richer types.
    */
   @Endpoint("m/g/report_rename")
   Object renameReport(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super Result> callback);

   @Endpoint("m/g/reports_delete")
   Object deleteReports(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super Result> callback);

   @Endpoint("m/g/reports_fetch_report")
   Object fetchReport(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super ReportResult> callback);

   @Endpoint("m/g/reports_forward")
   Object forwardReports(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super Result> callback);

   @Endpoint("m/g/reports_get_reports")
   Object getReports(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super Reports> callback);

   @Endpoint("m/g/reports_group_add")
   Object addReportGroup(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super Result> callback);

   @Endpoint("m/g/reports_group_del")
   Object deleteReportGroup(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super Result> callback);

   @Endpoint("m/g/reports_groups")
   Object getReportGroups(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super Folders> callback);

   @Endpoint("m/g/reports_set_group")
   Object setReportGroup(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super Result> callback);

   /**
    * All training endpoints except reordering, plus decommissionBuilding, share
    * RecruitmentResponse.
    */
   @Endpoint("m/g/train_building")
   Object getTrainBuilding(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super RecruitmentResponse> callback);

   @Endpoint("m/g/train_cancel")
   Object cancelTrain(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super RecruitmentResponse> callback);

   @Endpoint("m/g/train_do_train")
   Object trainUnits(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super RecruitmentResponse> callback);

   @Endpoint("m/g/train_reorder")
   Object reorderTrain(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super TrainReorderResponse> callback);

   /**
    * Ignoring an interstitial declares an untyped result. Fetching one returns
    * InterstitialResponse.
    */
   @Endpoint("m/g/crm_ignore_interstitial")
   Object ignoreInterstitial(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<Object> callback);

   @Endpoint("m/g/decomm_building")
   Object decommissionBuilding(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super RecruitmentResponse> callback);

   /**
    * Login returns GameResult.
    */
   @Endpoint("m/g/login")
   Object login(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super GameResult> callback);

   @Endpoint("m/g/main_cancel")
   Object cancelMain(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MainCancelResponse> callback);

   @Endpoint("m/g/main_change_queue")
   Object changeQueue(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super QueueChangeResponse> callback);

   /**
    * This is the call the static helper above makes with the session token as its tag.
    */
   @Endpoint("m/g/main_construction_info")
   Object requestConstructionInfo(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super ConstructionInfo> callback);

   @Endpoint("m/g/main_rename")
   Object renameMain(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super MainRenameResponse> callback);

   @Endpoint("m/g/village_data")
   Object getVillageData(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super VillageDataResponse> callback);

   @Endpoint("m/g/village_visual")
   Object getVillageVisual(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super VillageDataHolder> callback);

   @Endpoint("m/g/support_login")
   Object loginSupport(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super SupportTicketUrl> callback);

   @Endpoint("m/g/heartbeat")
   Object sendHeartbeat(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super HeartbeatResponse> callback);

   @Endpoint("m/g/player_contacts")
   Object getPlayerContacts(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super PlayerContacts> callback);

   @Endpoint("m/g/crm_fetch_interstitial")
   Object fetchInterstitial(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super InterstitialResponse> callback);

   @Endpoint("m/g/premium_offers")
   Object getPremiumOffers(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super PremiumOffers> callback);

   /**
    * Redeeming premium and setting auto premium declare untyped results, unlike getPremiumOffers.
    */
   @Endpoint("m/g/premium_redeem")
   Object redeemPremium(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<Object> callback);

   @Endpoint("m/g/premium_auto")
   Object setPremiumAuto(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<Object> callback);

   /**
    * Accepting a campaign returns RewardData.
    */
   @Endpoint("m/g/crm_accept_campaign")
   Object acceptCampaign(@BodyParam MailRequestParams params, @QueryParam("hash") String hash, @RequestTag String tag, CoroutineCallback<? super RewardData> callback);
}
