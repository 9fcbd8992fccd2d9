package com.quaranix.messenger.android.io.api

import com.quaranix.messenger.android.io.model.receive.AppResponse
import com.quaranix.messenger.android.io.model.receive.CommentPage
import com.quaranix.messenger.android.io.model.receive.CommentResponse
import com.quaranix.messenger.android.io.model.receive.ExternalFileMetadata
import com.quaranix.messenger.android.io.model.receive.TranslatedTextResponse
import com.quaranix.messenger.android.io.model.send.CommentRequest
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.Part
import com.quaranix.messenger.android.io.model.receive.LikeCountResponse
import com.quaranix.messenger.android.io.model.receive.TermsResponse
import com.quaranix.messenger.android.io.model.receive.UserResponse
import com.quaranix.messenger.android.io.model.send.RegisterDeviceRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The app's REST endpoints. The first path segment is the api context slot, which
 * DevHostInterceptor sets to the stored context ("web" or "api").
 */
interface CoyoApiInterface {

    @POST("api/timeline-items")
    suspend fun createKudos(@Body request: app.kudos.KudosRequest): Response<app.response.TimelineItemResponse>

    @GET("api/users/{userId}")
    suspend fun getUser(@Path("userId") userId: String): Response<UserResponse>

    /** The colleagues the user can see, in the form the contact table keeps them. */
    @GET("api/users")
    suspend fun getUsers(): Response<List<com.quaranix.messenger.android.io.persistence.data.Contact>>

    /** The colleagues who joined recently. */
    @GET("api/users/new")
    suspend fun getNewColleagues(): Response<List<com.quaranix.messenger.android.io.persistence.data.Contact>>

    @POST("api/users/{userId}/follow")
    suspend fun follow(@Path("userId") userId: String): Response<UserResponse>

    @DELETE("api/users/{userId}/follow")
    suspend fun unfollow(@Path("userId") userId: String): Response<UserResponse>

    @GET("api/communities/{communityId}")
    suspend fun getCommunity(@Path("communityId") communityId: String): Response<com.quaranix.messenger.android.io.persistence.data.Community>

    @GET("api/communities")
    suspend fun getCommunities(): Response<List<com.quaranix.messenger.android.io.persistence.data.Community>>

    @POST("api/communities/{communityId}/members")
    suspend fun joinCommunity(@Path("communityId") communityId: String): Response<com.quaranix.messenger.android.io.persistence.data.Community>

    @DELETE("api/communities/{communityId}/members")
    suspend fun leaveCommunity(@Path("communityId") communityId: String): Response<com.quaranix.messenger.android.io.persistence.data.Community>

    @GET("api/users/{userId}/profile-fields")
    suspend fun getProfileFields(@Path("userId") userId: String): Response<List<contactdetails.ContactDetailsSection>>

    @PUT("api/users/{userId}/profile-fields")
    suspend fun updateProfileFields(@Path("userId") userId: String, @Body values: Map<String, String>): Response<Unit>

    @PUT("api/users/{userId}/images")
    suspend fun updateProfileImages(
        @Path("userId") userId: String,
        @Body request: com.quaranix.messenger.android.io.model.send.ProfileImagesRequest
    ): Response<Unit>

    @GET("api/events/{idOrSlug}")
    suspend fun getEvent(@Path("idOrSlug") idOrSlug: String): Response<models.EventDetails>

    /** The events the user can see, soonest first. */
    @GET("api/events")
    suspend fun getEvents(): Response<List<models.EventDetails>>

    @PUT("api/events/{eventId}/status")
    suspend fun setEventStatus(@Path("eventId") eventId: String, @Query("status") status: String): Response<models.EventDetails>

    @GET("api/pages")
    suspend fun getPages(): Response<List<com.quaranix.messenger.android.io.persistence.data.Page>>

    @POST("api/pages/{pageId}/subscription")
    suspend fun subscribePage(@Path("pageId") pageId: String): Response<Unit>

    @DELETE("api/pages/{pageId}/subscription")
    suspend fun unsubscribePage(@Path("pageId") pageId: String): Response<Unit>

    @GET("api/pages/{pageId}")
    suspend fun getPage(@Path("pageId") pageId: String): Response<com.quaranix.messenger.android.io.persistence.data.Page>

    @GET("api/pages/{pageId}")
    suspend fun getPage(@Path("pageId") pageId: String, @Query("fields") fields: String): Response<com.quaranix.messenger.android.io.persistence.data.Page>

    @GET("api/users/me")
    suspend fun me(): Response<UserResponse>

    /** The reaction kinds the network offers. */
    @GET("api/social-reactions")
    suspend fun getSocialReactions(): Response<List<com.quaranix.messenger.android.io.model.receive.SocialReaction>>

    @GET("api/timeline-items/featured")
    suspend fun getFeaturedPosts(): Response<List<listitems.TimelineItem>>

    @GET("api/blog-articles/trending")
    suspend fun getTrendingNews(): Response<List<com.quaranix.messenger.android.io.model.receive.NewsArticleResponse>>

    @GET("api/recent-content")
    suspend fun getRecentContent(): Response<List<com.quaranix.messenger.android.io.model.receive.NewsArticleResponse>>

    @GET("api/stories")
    suspend fun getStories(): Response<List<Map<String, Any?>>>

    @GET("api/time-off")
    suspend fun getTimeOff(): Response<List<content.TimeOff>>

    @GET("api/events/upcoming")
    suspend fun getUpcomingEvents(): Response<List<models.EventDetails>>

    /** The dashboard's sections in order (the mobile settings). */
    @GET("api/mobile/settings")
    suspend fun getDashboardOrder(): Response<List<app.response.DashboardOrderResponseItem>>

    /** The network's active content languages. */
    @GET("api/languages")
    suspend fun getLanguages(): Response<List<com.quaranix.messenger.android.io.model.receive.LanguagesResponse>>

    @PUT("api/users/{userId}/language")
    suspend fun updateUsersLanguage(@Path("userId") userId: String, @Body request: com.quaranix.messenger.android.io.model.send.UserLanguageRequest): Response<Unit>

    @GET("api/surveys")
    suspend fun getSurveys(): Response<List<Map<String, Any?>>>

    @GET("api/launchpad/links")
    suspend fun getLaunchpadLinks(): Response<List<com.quaranix.messenger.android.io.model.receive.LaunchpadLink>>

    /** The signed-in user's global permissions, for example "ACCESS_EVENTS". */
    @GET("api/users/me/permissions")
    suspend fun getPermissions(): Response<List<String>>

    @GET("api/settings")
    suspend fun getSettings(): Response<com.quaranix.messenger.android.io.model.receive.ServerSettings>

    @POST("api/users/{userId}/devices")
    suspend fun registerDeviceAsync(@Path("userId") userId: String, @Body request: RegisterDeviceRequest): Response<Unit>

    @GET("api/terms")
    fun terms(): io.reactivex.rxjava3.core.Observable<TermsResponse>

    @GET("api/files/{fileId}/preview-status")
    fun getImagesPreviewStatus(@Path("fileId") fileId: String, @Query("serverId") fileServerId: String):
        io.reactivex.Single<Response<com.quaranix.messenger.android.io.model.receive.PreviewStatusResponse>>

    @GET("api/external-files/{fileId}")
    suspend fun getExternalFileMetadata(@Path("fileId") fileId: String): Response<ExternalFileMetadata>

    /** One page (0 first) of the user's timeline, newest first. */
    @GET("api/timeline-items")
    suspend fun getTimelineItems(@Query("page") page: Int, @Query("size") size: Int): Response<List<listitems.TimelineItem>>

    @GET("api/timeline-items/{itemId}")
    suspend fun getTimelineItem(@Path("itemId") itemId: String): Response<listitems.TimelineItem>

    /** Marks a pinned timeline item as read. */
    @POST("api/timeline-items/{itemId}/read")
    suspend fun markTimelineItemRead(@Path("itemId") itemId: String): Response<Unit>

    @POST("api/bookmarks/timeline-item/{itemId}")
    suspend fun bookmarkTimelineItem(@Path("itemId") itemId: String): Response<Unit>

    @DELETE("api/bookmarks/timeline-item/{itemId}")
    suspend fun unbookmarkTimelineItem(@Path("itemId") itemId: String): Response<Unit>

    /** The items the user bookmarked. */
    @GET("api/bookmarks")
    suspend fun getBookmarks(): Response<List<listitems.TimelineItem>>

    @DELETE("api/timeline-items/{itemId}")
    suspend fun deleteTimelineItem(@Path("itemId") itemId: String): Response<Unit>

    /** Takes the flag off a share of an item for the user. */
    @DELETE("api/shares/{shareId}/flag")
    suspend fun unflagShare(@Path("shareId") shareId: String): Response<Unit>

    /** Votes for a poll's answer; with revote the user's vote on another answer moves here. */
    @POST("api/polls/{pollId}/answers/{answerId}/votes")
    suspend fun votePoll(@Path("pollId") pollId: String, @Path("answerId") answerId: String, @Query("revote") revote: Boolean): Response<Unit>

    @DELETE("api/polls/{pollId}/answers/{answerId}/votes/{voteId}")
    suspend fun removePollVote(@Path("pollId") pollId: String, @Path("answerId") answerId: String, @Path("voteId") voteId: String): Response<Unit>

    /** The personal news feed, newest first. */
    @GET("api/blog-articles")
    suspend fun getNewsFeed(@Query("page") page: Int, @Query("size") size: Int): Response<List<com.quaranix.messenger.android.io.model.receive.NewsArticleResponse>>

    /** The articles of one blog app, newest first. */
    @GET("api/senders/{senderId}/apps/{appId}/blog-articles")
    suspend fun getAppNews(@Path("senderId") senderId: String, @Path("appId") appId: String, @Query("page") page: Int, @Query("size") size: Int): Response<List<com.quaranix.messenger.android.io.model.receive.NewsArticleResponse>>

    @GET("api/blog-articles/{articleId}")
    suspend fun getBlogArticle(@Path("articleId") articleId: String): Response<model.BlogArticle>

    @POST("api/senders/{senderId}/{targetType}/{targetId}/likes")
    suspend fun like(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Path("senderId") senderId: String
    ): Response<LikeCountResponse>

    @POST("api/senders/{senderId}/{targetType}/{targetId}/likes")
    suspend fun react(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Path("senderId") senderId: String,
        @Query("reaction") reaction: String?
    ): Response<LikeCountResponse>

    @DELETE("api/senders/{senderId}/{targetType}/{targetId}/likes")
    suspend fun unlike(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Path("senderId") senderId: String,
        @Query("likeId") likeId: String?
    ): Response<LikeCountResponse>

    /** The app (for example the blog) of a sender, with what the user may do in it. */
    @GET("api/folders/{folderId}/apps")
    suspend fun getFolderApps(@Path("folderId") folderId: String): Response<List<AppResponse>>

    @GET("api/senders/{senderId}/apps/{appId}")
    suspend fun getApp(@Path("senderId") senderId: String, @Path("appId") appId: String): Response<AppResponse>

    @POST("api/subscriptions/{targetType}/{targetId}")
    suspend fun subscribe(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Response<Unit>

    @DELETE("api/subscriptions/{targetType}/{targetId}")
    suspend fun unsubscribe(@Path("targetType") targetType: String, @Path("targetId") targetId: String): Response<Unit>

    /** A page (from 0) of a target's comments; called from a paging thread, so not suspend. */
    @GET("api/comments")
    fun getComments(
        @Query("targetType") targetType: String,
        @Query("targetId") targetId: String,
        @Query("page") page: Int,
        @Query("size") size: Int
    ): Call<CommentPage>

    @Multipart
    @POST("api/comments")
    suspend fun createComment(@Part("comment") comment: CommentRequest, @Part files: List<MultipartBody.Part>): Response<CommentResponse>

    @GET("api/comments/{commentId}")
    suspend fun getComment(@Path("commentId") commentId: String): Response<CommentResponse>

    /** A new post on the timeline, with its files. */
    @Multipart
    @POST("api/timeline-items")
    suspend fun createTimelineItem(@Part("item") item: com.quaranix.messenger.android.io.model.send.TimelineItemRequest, @Part files: List<MultipartBody.Part>): Response<listitems.TimelineItem>

    @DELETE("api/comments/{commentId}")
    suspend fun deleteComment(@Path("commentId") commentId: String): Response<Unit>

    @POST("api/comments/{commentId}/hide")
    suspend fun hideComment(@Path("commentId") commentId: String): Response<Unit>

    /** The translation of a text of content. */
    @POST("api/translations")
    suspend fun translate(@Body request: com.quaranix.messenger.android.io.model.send.TranslationRequest): Response<repository.JitTranslationRepository.TranslationResponse>

    @GET("api/comments/{commentId}/translation")
    suspend fun translateComment(@Path("commentId") commentId: String, @Query("language") language: String): Response<TranslatedTextResponse>

    /** The files shared in a chat channel, newest first. */
    @GET("api/channels/{channelId}/attachments")
    suspend fun getChannelAttachments(@Path("channelId") channelId: String): Response<List<com.quaranix.messenger.android.io.persistence.data.Attachment>>

    /** The signed-in user's chat channels, most recently changed first. */
    @GET("api/channels")
    suspend fun getChannels(): Response<List<com.quaranix.messenger.android.io.model.receive.ChannelResponse>>

    /** Up to size messages of a channel in sort order ("updatedId,ASC" or "updatedId,DESC"), changed before or after an updatedId. */
    @GET("api/channels/{channelId}/messages")
    suspend fun getMessages(
        @Path("channelId") channelId: String,
        @Query("page") page: Int?,
        @Query("size") size: Int,
        @Query("sort") sort: String,
        @Query("since") since: Long?,
        @Query("updatedIdBefore") updatedIdBefore: Long?,
        @Query("updatedIdAfter") updatedIdAfter: Long?
    ): Response<List<com.quaranix.messenger.android.io.model.receive.MessageResponse>>

    /** A file or folder of a sender's documents app. */
    @GET("api/senders/{senderId}/documents/{fileId}")
    suspend fun getDocument(@Path("senderId") senderId: String, @Path("fileId") fileId: String): Response<com.quaranix.messenger.android.io.persistence.data.FileDetails>

    /** The content of a file of a sender's documents app, byte for byte. */
    @retrofit2.http.Streaming
    @GET("api/senders/{senderId}/documents/{fileId}/content")
    suspend fun getDocumentContent(@Path("senderId") senderId: String, @Path("fileId") fileId: String): Response<okhttp3.ResponseBody>

    /** Up to limit items of a folder's content from offset on (the root folder where folderId is null); called from a paging thread. */
    @GET("api/senders/{senderId}/documents")
    fun getDocuments(
        @Path("senderId") senderId: String,
        @Query("folderId") folderId: String?,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Call<List<com.quaranix.messenger.android.io.persistence.data.FileDetails>>

    /** Reports a view of the target (a minute of reading), with params telling where from. */
    @POST("api/{targetType}/{targetId}/views")
    suspend fun trackView(@Path("targetType") targetType: String, @Path("targetId") targetId: String, @Body params: Map<String, String>): Response<Unit>

    /** Up to limit likes of a target from offset on, newest first. */
    @GET("api/{targetType}/{targetId}/likes")
    suspend fun getLikes(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Query("offset") offset: Int,
        @Query("limit") limit: Int
    ): Response<List<com.quaranix.messenger.android.io.model.receive.LikeResponse>>

    /** The articles of a wiki app below parentId (the top-level ones where it is null). */
    @GET("api/senders/{senderId}/apps/{appId}/wiki/articles")
    suspend fun getWikiArticles(
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Query("parentId") parentId: String?
    ): Response<wiki.WikiArticlePage>

    @GET("api/senders/{senderId}/apps/{appId}/wiki/articles/{articleId}")
    suspend fun getWikiArticle(
        @Path("senderId") senderId: String,
        @Path("appId") appId: String,
        @Path("articleId") articleId: String
    ): Response<com.quaranix.messenger.android.io.persistence.data.WikiArticle>

    /** Reports a timeline item, comment or other content (targetType as TargetTypeEnum.value). */
    @POST("api/{targetType}/{targetId}/reports")
    suspend fun reportItem(
        @Path("targetType") targetType: String,
        @Path("targetId") targetId: String,
        @Body request: com.quaranix.messenger.android.io.model.send.ReportRequest
    ): Response<Unit>
}
