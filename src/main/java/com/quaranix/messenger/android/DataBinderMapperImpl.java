/*
 * Turns an inflated layout's root view into its binding object. getDataBinder looks the layout
 * resource id up in INTERNAL_LAYOUT_IDS and rejects a root with no tag. It sends internal ids 1 to
 * 150 to one of three static factory methods in blocks of 50 and handles ids 151 to 198 inline.
 * Every branch first requires the root tag to equal the string "layout/<name>_0" and throws
 * IllegalArgumentException otherwise; it then either hands the root to a binding constructor or
 * maps the child views itself, assembles the binding, registers it on the root and calls
 * invalidateAll. A second overload takes an array of views but serves only a few layouts, and
 * collectDependencies adds the base adapters mapper.
 */
package com.quaranix.messenger.android;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.chaos.view.PinView;
import com.quaranix.JoDi.engage.android.R;
import com.quaranix.messenger.android.ui.custom.search.ToolbarWithSearch;
import com.quaranix.messenger.android.views.AttachmentDocs;
import com.quaranix.messenger.android.views.AttachmentWithPreview;
import com.quaranix.messenger.android.views.RecyclerViewSupportingEmptyState;
import com.quaranix.messenger.android.views.RowImageGroupView;
import com.quaranix.messenger.android.views.TimelineHeaderView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.google.android.material.textview.MaterialTextView;

import util.ErrorMessages;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AboutScreenItemViewContentBinding;
import app.databinding.ActivityChannelAttachmentsBinding;
import app.databinding.ActivityChannelGroupDetailsBinding;
import app.databinding.ActivityCommunityDetailsBinding;
import app.databinding.ActivityCreateTimelineItemBinding;
import app.databinding.ActivityDocumentAppBinding;
import app.databinding.ActivityEnforceAppUpdateBinding;
import app.databinding.ActivityFeedbackCultureCardsBinding;
import app.databinding.ActivityGlobalSearchBinding;
import app.databinding.ActivityReportItemBinding;
import app.databinding.ActivitySearchBinding;
import app.databinding.ActivitySecurityBinding;
import app.databinding.ActivitySettingsBinding;
import app.databinding.ActivityShareReceiverBinding;
import app.databinding.ActivityTermsOfUseBinding;
import app.databinding.AdapterItemAllAppsBinding;
import app.databinding.AdapterItemAttachmentPreviewBinding;
import app.databinding.AdapterItemAuthProviderBinding;
import app.databinding.AdapterItemChannelMemberBinding;
import app.databinding.AdapterItemCommentAttachmentDocBinding;
import app.databinding.AdapterItemContactBinding;
import app.databinding.AdapterItemDownloadsBinding;
import app.databinding.AdapterItemFeedbackCardBinding;
import app.databinding.AdapterItemFileUploadBinding;
import app.databinding.AdapterItemGlobalSearchEventBinding;
import app.databinding.AdapterItemGlobalSearchFileBinding;
import app.databinding.AdapterItemGlobalSearchFooterBinding;
import app.databinding.AdapterItemGlobalSearchHeaderBinding;
import app.databinding.AdapterItemGlobalSearchSenderBinding;
import app.databinding.AdapterItemGlobalSearchTimelinePostBinding;
import app.databinding.AdapterItemHomepageWidgetBinding;
import app.databinding.AdapterItemHomepageWidgetButtonBinding;
import app.databinding.AdapterItemHomepageWidgetCalloutBinding;
import app.databinding.AdapterItemHomepageWidgetDividerBinding;
import app.databinding.AdapterItemHomepageWidgetHeadlineBinding;
import app.databinding.AdapterItemHomepageWidgetPlaceHolderBinding;
import app.databinding.AdapterItemHomepageWidgetTeaserBinding;
import app.databinding.AdapterItemHomepageWidgetTeaserSlideBinding;
import app.databinding.AdapterItemHomepageWidgetTextBinding;
import app.databinding.AdapterItemHomepageWidgetVideoBinding;
import app.databinding.AdapterItemImageUploadBinding;
import app.databinding.AdapterItemLanguageBinding;
import app.databinding.AdapterItemLatestFilesBinding;
import app.databinding.AdapterItemLatestWikiArticlesBinding;
import app.databinding.AdapterItemLinkPreviewBinding;
import app.databinding.AdapterItemNewsBinding;
import app.databinding.AdapterItemNewsContentBinding;
import app.databinding.AdapterItemNotificationBinding;
import app.databinding.AdapterItemPageBinding;
import app.databinding.AdapterItemPhotoDetailsBinding;
import app.databinding.AdapterItemPollAnswerBinding;
import app.databinding.AdapterItemSearchFilterBinding;
import app.databinding.AdapterItemSearchResultBinding;
import app.databinding.AdapterItemSelectableContactBinding;
import app.databinding.AdapterItemSelectedContactBinding;
import app.databinding.AdapterItemSelectedSearchFiltersBinding;
import app.databinding.AdapterItemSharedPageCommunityBinding;
import app.databinding.AdapterItemSurveyBinding;
import app.databinding.AdapterItemTimelineBinding;
import app.databinding.AdapterItemTimelineCreateItemBinding;
import app.databinding.AdapterItemTimelineShareBlogBinding;
import app.databinding.AdapterItemTimelineSharePostBinding;
import app.databinding.AdapterItemTimelineSharedEventBinding;
import app.databinding.AdapterItemTimelineSharedWikiBinding;
import app.databinding.AdapterItemTimelineStoryPostBinding;
import app.databinding.AdapterItemWidgetDownloadsBinding;
import app.databinding.AdapterItemWidgetLatestFilesBinding;
import app.databinding.AdapterItemWidgetLatestWikisBinding;
import app.databinding.AdapterItemWidgetMediaBinding;
import app.databinding.AdapterItemWidgetPluginBinding;
import app.databinding.AdapterItemWidgetPollBinding;
import app.databinding.AdapterItemWidgetRecommendedBlogArticleBinding;
import app.databinding.AdapterItemWidgetRteBinding;
import app.databinding.AdapterItemWidgetWikiArticleBinding;
import app.databinding.AppKey;
import app.databinding.AttachmentKind;
import app.databinding.AvatarBinding;
import app.databinding.BaseActivity;
import app.databinding.BookmarkingWidgetBindingImpl;
import app.databinding.BottomSheetAppLockOptionsBinding;
import app.databinding.BottomSheetCallContactBinding;
import app.databinding.BottomSheetChannelContactBinding;
import app.databinding.BottomSheetEditAvatarOrCoverLayoutBinding;
import app.databinding.BottomSheetEditCommentBinding;
import app.databinding.BottomSheetEventReplyBinding;
import app.databinding.BottomSheetReactionsListBinding;
import app.databinding.BottomSheetTargetPostListBinding;
import app.databinding.BottomSheetTimelineItemBinding;
import app.databinding.BurgerMenuItemViewContentBinding;
import app.databinding.ChatBoxViewBinding;
import app.databinding.ChatFragment;
import app.databinding.ClickHandler;
import app.databinding.CommentReplyClickHandler;
import app.databinding.CommentsCountBinding;
import app.databinding.ContactDetailsBindingImpl;
import app.databinding.CreateSingleChannelFragmentBinding;
import app.databinding.ExpandableChatImageButtonsLayoutBinding;
import app.databinding.FragmentAllAppsBinding;
import app.databinding.FragmentCommentsBinding;
import app.databinding.FragmentCommunityInfoBinding;
import app.databinding.FragmentContactDetailsBinding;
import app.databinding.FragmentContentAppBinding;
import app.databinding.FragmentDocumentsAppBinding;
import app.databinding.FragmentEventInfoBinding;
import app.databinding.FragmentGlobalSearchBinding;
import app.databinding.FragmentHomeChannelsBinding;
import app.databinding.FragmentHomeContactsBinding;
import app.databinding.FragmentHomeFeedsBinding;
import app.databinding.FragmentHomeNewsBinding;
import app.databinding.FragmentHomeNotificationsBinding;
import app.databinding.FragmentHomepageBinding;
import app.databinding.FragmentMenuNavigationsBinding;
import app.databinding.FragmentOnBoardingChangePasswordBinding;
import app.databinding.FragmentOnBoardingDomainInputBinding;
import app.databinding.FragmentOnBoardingLoginBinding;
import app.databinding.FragmentOnBoardingWelcomeBinding;
import app.databinding.FragmentPasswordBinding;
import app.databinding.FragmentSearchBinding;
import app.databinding.FragmentSearchFilterBinding;
import app.databinding.FragmentSecurityBinding;
import app.databinding.FragmentTimelineBinding;
import app.databinding.FragmentTimelineDetailsPostBinding;
import app.databinding.FragmentTimelineDetailsSharedPostBinding;
import app.databinding.FragmentTimelineDetailsSharedWikiBinding;
import app.databinding.FragmentTimelineDetailsStoryPostBinding;
import app.databinding.FragmentWikiAppBinding;
import app.databinding.IndicationKt;
import app.databinding.ItemCommunityBinding;
import app.databinding.ItemHolder;
import app.databinding.ItemImageGroupPreviewBinding;
import app.databinding.ItemShareAsProfilePictureBinding;
import app.databinding.ItemTargetsBottomSheetBinding;
import app.databinding.ItemUserReactionBinding;
import app.databinding.Lazy;
import app.databinding.LiveDataObserver;
import app.databinding.LoadItemDetailsCoroutine;
import app.databinding.LoadProfileCoroutine;
import app.databinding.LoadTimelineCoroutine;
import app.databinding.ManageGroupChannelBaseFragmentBinding;
import app.databinding.MenuScreenBottomViewContentBinding;
import app.databinding.MenuScreenItemViewContentBinding;
import app.databinding.MoreOptionsCallback;
import app.databinding.NavigationTarget;
import app.databinding.OnTranslateComment;
import app.databinding.OpenItemCoroutine;
import app.databinding.PageDetailsActivityBinding;
import app.databinding.PageInfoFragmentBinding;
import app.databinding.PhoneActionListener;
import app.databinding.ReactionsBinding;
import app.databinding.ReplyingToMessageViewContentBinding;
import app.databinding.ScrollToUnreadMessageViewBinding;
import app.databinding.SettingScreenItemViewContentBinding;
import app.databinding.ShareHeaderBinding;
import app.databinding.SharedWikiContentBinding;
import app.databinding.SingleFileWidgetBindingImpl;
import app.databinding.TimelineDetailsState;
import app.databinding.ToolbarBinding;
import app.databinding.TranslationsRepository;
import app.databinding.UnsentMessageSyncOwner;
import app.databinding.UploadKind;
import app.databinding.UserDetailsHeaderViewContentBinding;
import app.databinding.UserProfileWidgetBindingImpl;
import app.databinding.ViewAppsGroupSeparatorBinding;
import app.databinding.ViewAttachmentPreviewDocBinding;
import app.databinding.ViewAttachmentPreviewImageBinding;
import app.databinding.ViewAvatarBinding;
import app.databinding.ViewBindingFactory;
import app.databinding.ViewContactDetailsFieldBinding;
import app.databinding.ViewCustomExpandableImageButtonBinding;
import app.databinding.ViewCustomInputBoxBinding;
import app.databinding.ViewDisabledCommentingMessageBinding;
import app.databinding.ViewDividerBinding;
import app.databinding.ViewGrayListSeparatorBinding;
import app.databinding.ViewImageGroupBinding;
import app.databinding.ViewItemChannelFilesDocumentBinding;
import app.databinding.ViewItemChannelFilesImageBinding;
import app.databinding.ViewLinkPreviewBinding;
import app.databinding.ViewMessageDateHeaderBinding;
import app.databinding.ViewNewColleaguesBinding;
import app.databinding.ViewPodcastStatusLayoutBinding;
import app.databinding.ViewReactionsCommentsCountBinding;
import app.databinding.ViewRowImageGroupBinding;
import app.databinding.ViewScrollToBottomBinding;
import app.databinding.ViewSearchFiltersGroupSeparatorBinding;
import app.databinding.ViewSearchToolbarBinding;
import app.databinding.ViewStoryConfirmedBinding;
import app.databinding.ViewStoryConfirmedDarkBinding;
import app.databinding.ViewStoryHeaderBinding;
import app.databinding.ViewStoryToBeConfirmedBinding;
import app.databinding.ViewTagBinding;
import app.databinding.ViewTimelineFooterBinding;
import app.databinding.ViewTimelineHeaderBinding;
import app.databinding.ViewTimelinePostBinding;
import app.databinding.ViewTimelineRemovedByAdminBinding;
import app.databinding.ViewTimelineReportedUnderReviewBinding;
import app.databinding.ViewTimelineSharedEventBinding;
import app.databinding.ViewTimelineSharedPageBinding;
import app.databinding.ViewTimelineSharedPostBinding;
import app.databinding.ViewTimelineSharedWikiBinding;
import app.databinding.ViewTimelineSocialComponentsBinding;
import app.databinding.ViewTimelineStickyHeaderBinding;
import app.databinding.ViewTimelineStoryPostBinding;
import app.databinding.WikiArticleItemViewBinding;
import app.databinding.WikiArticlesWidgetBindingImpl;
import app.databinding.WikiDetailsBinding;

/**
 * Subclass of the data binding library's DataBinderMapper. Its only state is the static id table,
 * so every instance answers the same way, and any number of instances can be created and used
 * without setting anything up first.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to the internal ids used by the binding factories below.
    public static final SparseIntArray INTERNAL_LAYOUT_IDS = new SparseIntArray(198);

    static {
        // Each value put here must equal the case label that checks the same layout's tag further
        // down. The values run from 1 to 198 with no gaps, and that count matches the capacity
        // given to the SparseIntArray. The block a layout lands in follows from its number alone:
        // adding a layout in the middle means renumbering every later entry and moving the
        // matching cases, or the wrong factory code will run.
        INTERNAL_LAYOUT_IDS.put(R.layout.about_screen_item_view_content, 1);
        INTERNAL_LAYOUT_IDS.put(R.layout.about_screen_item_view_switch, 2);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_about, 3);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_biometric_blocked, 4);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_channel, 5);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_channel_attachments, 6);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_channel_details, 7);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_channel_group_details, 8);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_communities_list, 9);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_community_details, 10);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_contact_details, 11);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_create_timeline_item, 12);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_document_app, 13);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_enforce_app_update, 14);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_event_details, 15);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_feedback_culture_cards, 16);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_file_details, 17);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_global_search, 18);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_group_name, 19);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_home, 20);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_language, 21);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_page_subscription, 22);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_page_subscription_detail, 23);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_photo_detail, 24);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_report_item, 25);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_search, 26);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_security, 27);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_settings, 28);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_share_receiver, 29);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_terms_of_use, 30);
        INTERNAL_LAYOUT_IDS.put(R.layout.activity_web_login, 31);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_bookmark_widget_item_view, 32);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_contact_phone_number_item_view, 33);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_all_apps, 34);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_attachment_preview, 35);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_auth_provider, 36);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_channel_member, 37);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_comment, 38);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_comment_attachment_doc, 39);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_comment_attachment_image, 40);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_contact, 41);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_documents_app_file, 42);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_downloads, 43);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_feedback_card, 44);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_file_upload, 45);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_global_search_article, 46);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_global_search_event, 47);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_global_search_file, 48);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_global_search_footer, 49);
        // Id 50 is the last one served by createBindingForLayoutsFirst, because (50 - 1) / 50 is 0
        // in integer division.
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_global_search_header, 50);
        // Id 51 opens the second block: (51 - 1) / 50 is 1, so getDataBinder routes it to
        // createBindingForLayoutsSecond, and its case must live there.
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_global_search_sender, 51);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_global_search_timeline_post, 52);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget, 53);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_button, 54);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_callout, 55);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_divider, 56);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_headline, 57);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_image, 58);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_latest_blog, 59);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_place_holder, 60);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_teaser, 61);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_teaser_slide, 62);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_text, 63);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_homepage_widget_video, 64);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_image_upload, 65);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_language, 66);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_latest_files, 67);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_latest_wiki_articles, 68);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_link_preview, 69);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_new_colleague, 70);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_news, 71);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_news_content, 72);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_notification, 73);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_page, 74);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_photo_details, 75);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_poll_answer, 76);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_search_filter, 77);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_search_result, 78);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_selectable_contact, 79);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_selected_contact, 80);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_selected_search_filters, 81);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_shared_page_community, 82);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_survey, 83);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_timeline, 84);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_timeline_create_item, 85);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_timeline_share_blog, 86);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_timeline_share_post, 87);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_timeline_shared_event, 88);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_timeline_shared_wiki, 89);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_timeline_story_post, 90);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_blog_article, 91);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_bookmarking, 92);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_downloads, 93);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_latest_files, 94);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_latest_wikis, 95);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_media, 96);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_plugin, 97);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_poll, 98);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_recommended_blog_article, 99);
        // Id 100 is the last id of the second block, since (100 - 1) / 50 still gives 1.
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_rte, 100);
        // Id 101 moves to createBindingForLayoutsThird: (101 - 1) / 50 is 2.
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_single_file, 101);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_user_profile, 102);
        INTERNAL_LAYOUT_IDS.put(R.layout.adapter_item_widget_wiki_article, 103);
        INTERNAL_LAYOUT_IDS.put(R.layout.bottom_sheet_app_lock_options, 104);
        INTERNAL_LAYOUT_IDS.put(R.layout.bottom_sheet_call_contact, 105);
        INTERNAL_LAYOUT_IDS.put(R.layout.bottom_sheet_channel_contact, 106);
        INTERNAL_LAYOUT_IDS.put(R.layout.bottom_sheet_edit_avatar_or_cover_layout, 107);
        INTERNAL_LAYOUT_IDS.put(R.layout.bottom_sheet_edit_comment, 108);
        INTERNAL_LAYOUT_IDS.put(R.layout.bottom_sheet_event_reply, 109);
        INTERNAL_LAYOUT_IDS.put(R.layout.bottom_sheet_reactions_list, 110);
        INTERNAL_LAYOUT_IDS.put(R.layout.bottom_sheet_target_post_list, 111);
        INTERNAL_LAYOUT_IDS.put(R.layout.bottom_sheet_timeline_item, 112);
        INTERNAL_LAYOUT_IDS.put(R.layout.burger_menu_item_view_content, 113);
        INTERNAL_LAYOUT_IDS.put(R.layout.chat_box_view, 114);
        INTERNAL_LAYOUT_IDS.put(R.layout.create_single_channel_fragment, 115);
        INTERNAL_LAYOUT_IDS.put(R.layout.expandable_chat_image_buttons_layout, 116);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_all_apps, 117);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_comments, 118);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_community_info, 119);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_contact_details, 120);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_content_app, 121);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_documents_app, 122);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_event_info, 123);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_global_search, 124);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_home_channels, 125);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_home_contacts, 126);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_home_feeds, 127);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_home_news, 128);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_home_notifications, 129);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_homepage, 130);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_menu_navigations, 131);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_on_boarding_change_password, 132);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_on_boarding_domain_input, 133);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_on_boarding_login, 134);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_on_boarding_welcome, 135);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_password, 136);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_search, 137);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_search_filter, 138);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_security, 139);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_timeline, 140);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_timeline_details_post, 141);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_timeline_details_shared_post, 142);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_timeline_details_shared_wiki, 143);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_timeline_details_story_post, 144);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_wiki_app, 145);
        INTERNAL_LAYOUT_IDS.put(R.layout.fragment_wiki_details, 146);
        INTERNAL_LAYOUT_IDS.put(R.layout.item_community, 147);
        INTERNAL_LAYOUT_IDS.put(R.layout.item_image_group_preview, 148);
        INTERNAL_LAYOUT_IDS.put(R.layout.item_share_as_profile_picture, 149);
        INTERNAL_LAYOUT_IDS.put(R.layout.item_targets_bottom_sheet, 150);
        // Id 151 gives (151 - 1) / 50 = 3, so it and every later entry are handled inside
        // getDataBinder's inline switch rather than by a separate factory method.
        INTERNAL_LAYOUT_IDS.put(R.layout.item_user_reaction, 151);
        INTERNAL_LAYOUT_IDS.put(R.layout.manage_group_channel_base_fragment, 152);
        INTERNAL_LAYOUT_IDS.put(R.layout.menu_screen_bottom_view_content, 153);
        INTERNAL_LAYOUT_IDS.put(R.layout.menu_screen_item_view_content, 154);
        INTERNAL_LAYOUT_IDS.put(R.layout.page_info_fragment, 155);
        INTERNAL_LAYOUT_IDS.put(R.layout.replying_to_message_view_content, 156);
        INTERNAL_LAYOUT_IDS.put(R.layout.scroll_to_unread_message_view, 157);
        INTERNAL_LAYOUT_IDS.put(R.layout.setting_screen_item_view_content, 158);
        INTERNAL_LAYOUT_IDS.put(R.layout.user_details_header_view_content, 159);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_apps_group_separator, 160);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_attachment_preview_doc, 161);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_attachment_preview_image, 162);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_avatar, 163);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_contact_details_field, 164);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_custom_expandable_image_button, 165);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_custom_input_box, 166);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_disabled_commenting_message, 167);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_divider, 168);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_gray_list_separator, 169);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_image_group, 170);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_item_channel_files_document, 171);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_item_channel_files_image, 172);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_link_preview, 173);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_message_date_header, 174);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_new_colleagues, 175);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_podcast_status_layout, 176);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_reactions_comments_count, 177);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_row_image_group, 178);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_scroll_to_bottom, 179);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_search_filters_group_separator, 180);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_search_toolbar, 181);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_story_confirmed, 182);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_story_confirmed_dark, 183);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_story_header, 184);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_story_to_be_confirmed, 185);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_tag, 186);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_header, 187);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_post, 188);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_removed_by_admin, 189);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_reported_under_review, 190);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_shared_event, 191);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_shared_page, 192);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_shared_post, 193);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_shared_wiki, 194);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_social_components, 195);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_sticky_header, 196);
        INTERNAL_LAYOUT_IDS.put(R.layout.view_timeline_story_post, 197);
        // Id 198 is the highest value. (198 - 1) / 50 is 3, which keeps it in the inline switch;
        // an entry numbered 201 or above would give 4, which getDataBinder has no branch for, so
        // it would end at the final return null.
        INTERNAL_LAYOUT_IDS.put(R.layout.wiki_article_item_view, 198);
    }

    /**
     * Builds bindings for internal ids 1 to 50 and is reached when (internalId - 1) / 50 is 0. The
     * tag is the root view's tag, already checked non-null by the caller. Each case calls equals
     * on its string constant, so a tag of another type or with different text also fails and
     * throws IllegalArgumentException, whose message carries the received value. An id with no
     * case returns null. A case either hands the root to a one-argument constructor or maps the
     * children here and fills in the binding itself.
     */
    public static ViewDataBinding createBindingForLayoutsFirst(View view, int internalId, Object tag) {
        switch (internalId) {
            // The plainest case shape: the tag is validated and then the whole lookup of child
            // views is left to the constructor that takes only the root view.
            case 1:
                if (!"layout/about_screen_item_view_content_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for about_screen_item_view_content is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AboutScreenItemViewContentBinding(view);
            // The class built for about_screen_item_view_switch is IndicationKt, so its name does
            // not follow the layout name. Searching for the layout name among binding classes will
            // not find it; this case is the link between the two.
            case 2:
                if (!"layout/about_screen_item_view_switch_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for about_screen_item_view_switch is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new IndicationKt(view);
            // activity_about is bound by ClickHandler through the one-argument constructor; as
            // with id 2, the binding class is known only from this case.
            case 3:
                if (!"layout/activity_about_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_about is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ClickHandler(view);
            // Id 4 pairs activity_biometric_blocked with MoreOptionsCallback, again with all view
            // lookup inside that constructor.
            case 4:
                if (!"layout/activity_biometric_blocked_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_biometric_blocked is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new MoreOptionsCallback(view);
            // activity_channel is bound by the class named Lazy; the tag string is the only check
            // made before construction.
            case 5:
                if (!"layout/activity_channel_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_channel is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new Lazy(view);
            // The first hand-built case. It maps five slots, passes them to the constructor, marks
            // all state dirty, clears child tags, binds the included toolbar, registers the
            // binding on the root and only then asks for a rebind.
            case 6:
                {
                    if (!"layout/activity_channel_attachments_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_channel_attachments is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = ActivityChannelAttachmentsBinding.sViewsWithIds;
                    // mapBindings walks the tree under the root and returns an array sized by the
                    // count argument, here 5. Slot 0 is the root CoordinatorLayout, slots 1, 2 and
                    // 4 are the app bar, text view and list, and slot 3 holds the included
                    // toolbar's root. Null as the third argument means no includes table is used.
                    Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, ActivityChannelAttachmentsBinding.sViewsWithIds);
                    // Each cast assumes the widget class at that slot in the layout. If the layout
                    // changes a widget's type, binding fails here with ClassCastException rather
                    // than at compile time.
                    AppBarLayout layout = (AppBarLayout) bindings[1];
                    CoordinatorLayout layout1 = (CoordinatorLayout) bindings[0];
                    TextView view1 = (TextView) bindings[2];
                    RecyclerViewSupportingEmptyState state = (RecyclerViewSupportingEmptyState) bindings[4];
                    // The constructor takes the views in its own parameter order, not slot order:
                    // slot 1, then 0, then 2, then 4. Slot 3 is not passed at all because the
                    // toolbar is handled below.
                    ActivityChannelAttachmentsBinding binding = new ActivityChannelAttachmentsBinding(null, view, layout, layout1, view1, state);
                    // Setting the dirty mask to -1 turns on all 64 bits, so every tracked field
                    // counts as changed and the first evaluation covers the whole layout instead
                    // of only fields set later.
                    binding.mDirtyFlags = -1L;
                    // Clearing the plain tag on the bound children removes the markers mapBindings
                    // used to find them. The root's layout tag is left alone, since the root gets
                    // its binding through the keyed tag below.
                    binding.appBarLayout.setTag(null);
                    binding.coordinatorLayout.setTag(null);
                    binding.textView.setTag(null);
                    // The toolbar include is bound on its own with ToolbarBinding.bind. The null
                    // check skips it when mapBindings found no view for slot 3, which would
                    // otherwise make the cast to View throw NullPointerException inside bind.
                    Object toolbarView = bindings[3];
                    if (toolbarView != null) {
                        ToolbarBinding.bind((View) toolbarView);
                    }
                    // Storing the binding under the R.id.dataBinding key lets
                    // DataBindingUtil.getBinding on this root return this same instance later,
                    // instead of building a second binding for the same views.
                    view.setTag(R.id.dataBinding, binding);
                    // invalidateAll comes last, after the binding is fully assembled and
                    // registered, so any rebind it starts sees every field and tag already in
                    // place.
                    binding.invalidateAll();
                    return binding;
                }
            // activity_channel_details uses the simple shape with the class AppKey, so its child
            // views are located inside that constructor.
            case 7:
                if (!"layout/activity_channel_details_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_channel_details is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AppKey(view);
            case 8:
                {
                    if (!"layout/activity_channel_group_details_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_channel_group_details is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = ActivityChannelGroupDetailsBinding.sViewsWithIds;
                    // Eight slots this time: the root ConstraintLayout at 0, the input layout at
                    // 1, text views at 2 and 5, the toolbar include at 3, the edit text at 4, the
                    // list at 6 and the floating button at 7.
                    Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, ActivityChannelGroupDetailsBinding.sViewsWithIds);
                    FloatingActionButton button = (FloatingActionButton) bindings[7];
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    TextView view1 = (TextView) bindings[2];
                    TextView view2 = (TextView) bindings[5];
                    RecyclerView view3 = (RecyclerView) bindings[6];
                    TextInputEditText text = (TextInputEditText) bindings[4];
                    TextInputLayout layout1 = (TextInputLayout) bindings[1];
                    // The constructor receives the button from slot 7 first and the root from slot
                    // 0 second. This order is fixed by the binding class, so reordering the
                    // arguments compiles only if the types happen to line up.
                    ActivityChannelGroupDetailsBinding binding = new ActivityChannelGroupDetailsBinding(null, view, button, layout, view1, view2, view3, text, layout1);
                    binding.mDirtyFlags = -1L;
                    // Only three views lose their tags here: the root, the text view and the input
                    // layout. The others keep whatever tag they had after mapBindings.
                    binding.constraintLayout.setTag(null);
                    binding.textView.setTag(null);
                    binding.textInputLayout.setTag(null);
                    // The included toolbar sits in slot 3 for this layout. The slot index differs
                    // per layout, so it has to be read from this case and not assumed from the
                    // other cases.
                    Object toolbarView = bindings[3];
                    if (toolbarView != null) {
                        ToolbarBinding.bind((View) toolbarView);
                    }
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // The class named BaseActivity serves activity_communities_list. It maps five slots
            // with the toolbar include at 2, the tabs at 3 and the pager at 4, so the tab and
            // pager pair can be wired by whoever holds the binding.
            case 9:
                {
                    if (!"layout/activity_communities_list_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_communities_list is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = BaseActivity.sViewsWithIds;
                    // With count 5, slots 0 to 4 are filled: root CoordinatorLayout at 0 and app
                    // bar at 1. Only those two have their tags cleared below.
                    Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, BaseActivity.sViewsWithIds);
                    AppBarLayout layout = (AppBarLayout) bindings[1];
                    CoordinatorLayout layout1 = (CoordinatorLayout) bindings[0];
                    TabLayout layout2 = (TabLayout) bindings[3];
                    ViewPager2 pager = (ViewPager2) bindings[4];
                    BaseActivity binding = new BaseActivity(null, view, layout, layout1, layout2, pager);
                    binding.mDirtyFlags = -1L;
                    binding.appBarLayout.setTag(null);
                    binding.coordinatorLayout.setTag(null);
                    Object toolbarView = bindings[2];
                    if (toolbarView != null) {
                        ToolbarBinding.bind((View) toolbarView);
                    }
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // activity_community_details maps 13 slots. Here the toolbar at slot 9 is cast to a
            // real Toolbar instead of being bound as an include, so no ToolbarBinding call
            // follows.
            case 10:
                {
                    if (!"layout/activity_community_details_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_community_details is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = ActivityCommunityDetailsBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 13, null, ActivityCommunityDetailsBinding.sViewsWithIds);
                    AppBarLayout layout = (AppBarLayout) bindings[1];
                    AppCompatImageView view1 = (AppCompatImageView) bindings[4];
                    CollapsingToolbarLayout layout1 = (CollapsingToolbarLayout) bindings[2];
                    CoordinatorLayout layout2 = (CoordinatorLayout) bindings[0];
                    FrameLayout layout3 = (FrameLayout) bindings[10];
                    TextView view2 = (TextView) bindings[5];
                    RowImageGroupView view3 = (RowImageGroupView) bindings[6];
                    TextView view4 = (TextView) bindings[8];
                    TextView view5 = (TextView) bindings[7];
                    ConstraintLayout layout4 = (ConstraintLayout) bindings[3];
                    FrameLayout layout5 = (FrameLayout) bindings[11];
                    TextView view6 = (TextView) bindings[12];
                    Toolbar toolbar = (Toolbar) bindings[9];
                    // The constructor takes eleven of the mapped views. Slots 1, 3 and 11 are read
                    // and cast above but not passed to it, and the casts still require those slots
                    // to hold the stated types.
                    ActivityCommunityDetailsBinding binding = new ActivityCommunityDetailsBinding(null, view, view1, layout1, layout2, layout3, view2, view3, view4, view5, layout5,
                            view6, toolbar);
                    binding.mDirtyFlags = -1L;
                    // Only the root CoordinatorLayout's tag is cleared in this case; the other
                    // mapped views keep theirs.
                    binding.coordinatorLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // activity_contact_details is the first case here that passes both an includes table
            // and an ids table to mapBindings. Included layouts come back already bound, so slot 7
            // is cast to AvatarBinding rather than to a View.
            case 11:
                {
                    if (!"layout/activity_contact_details_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_contact_details is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object includes = ContactDetailsBindingImpl.sIncludes;
                    // Twenty-four slots are requested. The includes table lets mapBindings return
                    // the included avatar as its binding, and the ids table covers children found
                    // by id rather than by tag.
                    Object[] bindings = ViewDataBinding.mapBindings(view, 24, ContactDetailsBindingImpl.sIncludes, ContactDetailsBindingImpl.sViewsWithIds);
                    AppBarLayout layout = (AppBarLayout) bindings[8];
                    FrameLayout layout1 = (FrameLayout) bindings[1];
                    CollapsingToolbarLayout layout2 = (CollapsingToolbarLayout) bindings[9];
                    CoordinatorLayout layout3 = (CoordinatorLayout) bindings[0];
                    View view1 = (View) bindings[13];
                    AppCompatImageView view2 = (AppCompatImageView) bindings[11];
                    View view3 = (View) bindings[12];
                    MaterialTextView view4 = (MaterialTextView) bindings[6];
                    MaterialTextView view5 = (MaterialTextView) bindings[4];
                    MaterialTextView view6 = (MaterialTextView) bindings[3];
                    MaterialTextView view7 = (MaterialTextView) bindings[21];
                    MaterialTextView view8 = (MaterialTextView) bindings[5];
                    FlexboxLayout layout4 = (FlexboxLayout) bindings[20];
                    AvatarBinding avatar = (AvatarBinding) bindings[7];
                    ConstraintLayout layout5 = (ConstraintLayout) bindings[10];
                    AppCompatImageView view9 = (AppCompatImageView) bindings[15];
                    FrameLayout layout6 = (FrameLayout) bindings[14];
                    AppCompatImageView view10 = (AppCompatImageView) bindings[16];
                    TextView view11 = (TextView) bindings[19];
                    Toolbar toolbar = (Toolbar) bindings[22];
                    FlexboxLayout layout7 = (FlexboxLayout) bindings[17];
                    TextView view12 = (TextView) bindings[2];
                    FrameLayout layout8 = (FrameLayout) bindings[23];
                    TextView view13 = (TextView) bindings[18];
                    // This call takes twenty views. Slots 11, 13 and 15 are cast above but not
                    // passed, so the constructor's parameter list is the authority on which views
                    // the binding exposes.
                    ContactDetailsBindingImpl binding = new ContactDetailsBindingImpl(null, view, layout, layout1, layout2, layout3, view2, view3, view4, view5, view6,
                            view7, view8, layout4, avatar, layout5, layout6, view10, view11, toolbar, view12, layout8,
                            view13);
                    binding.mDirtyFlags = -1L;
                    binding.frameLayout.setTag(null);
                    binding.coordinatorLayout.setTag(null);
                    binding.materialTextView1.setTag(null);
                    binding.materialTextView2.setTag(null);
                    binding.materialTextView3.setTag(null);
                    binding.materialTextView5.setTag(null);
                    // The included avatar binding gets this binding as its containing binding, so
                    // a rebind it asks for is raised on the outer binding. The null check covers
                    // the include slot coming back empty.
                    ViewDataBinding included = binding.avatar;
                    if (included != null) {
                        included.mContainingBinding = binding;
                    }
                    binding.textView2.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 12, 13 and 14 all take the simple form, each with a binding class named after
            // its layout.
            case 12:
                if (!"layout/activity_create_timeline_item_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_create_timeline_item is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ActivityCreateTimelineItemBinding(view);
            case 13:
                if (!"layout/activity_document_app_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_document_app is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ActivityDocumentAppBinding(view);
            case 14:
                if (!"layout/activity_enforce_app_update_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_enforce_app_update is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ActivityEnforceAppUpdateBinding(view);
            // activity_event_details is built as a ChatFragment binding from 19 slots. The root
            // ConstraintLayout is at 0 and a CoordinatorLayout sits inside it at slot 1, which is
            // the reverse of most activity layouts here.
            case 15:
                {
                    if (!"layout/activity_event_details_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_event_details is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = ChatFragment.sViewsWithIds;
                    // Slots 12 and 18 hold a Toolbar and an AppCompatButton. Unlike cases 6, 8 and
                    // 9, no slot of this layout is treated as a toolbar include.
                    Object[] bindings = ViewDataBinding.mapBindings(view, 19, null, ChatFragment.sViewsWithIds);
                    AppBarLayout layout = (AppBarLayout) bindings[2];
                    CardView view1 = (CardView) bindings[8];
                    View view2 = (View) bindings[7];
                    AppCompatImageView view3 = (AppCompatImageView) bindings[5];
                    View view4 = (View) bindings[6];
                    TextView view5 = (TextView) bindings[10];
                    ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
                    TabLayout layout2 = (TabLayout) bindings[14];
                    ViewPager2 pager = (ViewPager2) bindings[15];
                    LinearLayout layout3 = (LinearLayout) bindings[16];
                    LinearLayout layout4 = (LinearLayout) bindings[13];
                    TextView view6 = (TextView) bindings[9];
                    TextView view7 = (TextView) bindings[11];
                    CollapsingToolbarLayout layout5 = (CollapsingToolbarLayout) bindings[3];
                    ConstraintLayout layout6 = (ConstraintLayout) bindings[4];
                    TextView view8 = (TextView) bindings[17];
                    CoordinatorLayout layout7 = (CoordinatorLayout) bindings[1];
                    AppCompatButton button = (AppCompatButton) bindings[18];
                    Toolbar toolbar = (Toolbar) bindings[12];
                    // Sixteen views go to the constructor. Slots 1, 8, 11, 13 and 17 are cast but
                    // not passed, and the parameter order mixes them freely, so changes should
                    // follow the class's constructor rather than slot order.
                    ChatFragment binding = new ChatFragment(null, view, layout, view2, view3, view4, view5, layout1, layout2, pager,
                            layout3, view6, layout5, layout6, view8, button, toolbar);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // activity_feedback_culture_cards uses the simple shape.
            case 16:
                if (!"layout/activity_feedback_culture_cards_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_feedback_culture_cards is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ActivityFeedbackCultureCardsBinding(view);
            // activity_file_details is bound by LoadProfileCoroutine through the root-only
            // constructor.
            case 17:
                if (!"layout/activity_file_details_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_file_details is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new LoadProfileCoroutine(view);
            // activity_global_search uses the simple shape with ActivityGlobalSearchBinding.
            case 18:
                if (!"layout/activity_global_search_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_global_search is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ActivityGlobalSearchBinding(view);
            // activity_group_name maps 7 slots into a LiveDataObserver binding. The edit text is
            // at 4, the button at 6, the app bar at 1, the root at 0 and the list at 5; slot 2 is
            // the toolbar include and slot 3 the input layout.
            case 19:
                {
                    if (!"layout/activity_group_name_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_group_name is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = LiveDataObserver.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, LiveDataObserver.sViewsWithIds);
                    TextInputEditText text = (TextInputEditText) bindings[4];
                    FloatingActionButton button = (FloatingActionButton) bindings[6];
                    AppBarLayout layout = (AppBarLayout) bindings[1];
                    CoordinatorLayout layout1 = (CoordinatorLayout) bindings[0];
                    TextInputLayout layout2 = (TextInputLayout) bindings[3];
                    RecyclerView view1 = (RecyclerView) bindings[5];
                    // The input layout from slot 3 is cast but not handed to the constructor,
                    // which takes six views after the null first argument.
                    LiveDataObserver binding = new LiveDataObserver(null, view, text, button, layout, layout1, view1);
                    binding.mDirtyFlags = -1L;
                    binding.appBarLayout.setTag(null);
                    binding.coordinatorLayout.setTag(null);
                    Object toolbarView = bindings[2];
                    if (toolbarView != null) {
                        ToolbarBinding.bind((View) toolbarView);
                    }
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // activity_home and activity_language map to ItemHolder and TimelineDetailsState. Each
            // builds from the root alone after its tag check.
            case 20:
                if (!"layout/activity_home_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_home is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ItemHolder(view);
            case 21:
                if (!"layout/activity_language_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_language is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new TimelineDetailsState(view);
            // activity_page_subscription has the same five-slot shape as id 9 but a separate
            // class, LoadItemDetailsCoroutine. Here the toolbar include is bound before the child
            // tags are cleared rather than after.
            case 22:
                {
                    if (!"layout/activity_page_subscription_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_page_subscription is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = LoadItemDetailsCoroutine.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, LoadItemDetailsCoroutine.sViewsWithIds);
                    AppBarLayout layout = (AppBarLayout) bindings[1];
                    CoordinatorLayout layout1 = (CoordinatorLayout) bindings[0];
                    TabLayout layout2 = (TabLayout) bindings[3];
                    ViewPager2 pager = (ViewPager2) bindings[4];
                    LoadItemDetailsCoroutine binding = new LoadItemDetailsCoroutine(null, view, layout, layout1, layout2, pager);
                    binding.mDirtyFlags = -1L;
                    Object toolbarView = bindings[2];
                    if (toolbarView != null) {
                        ToolbarBinding.bind((View) toolbarView);
                    }
                    binding.appBarLayout.setTag(null);
                    binding.coordinatorLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // activity_page_subscription_detail maps 17 slots. Its Toolbar at slot 11 is a plain
            // view, not an include.
            case 23:
                {
                    if (!"layout/activity_page_subscription_detail_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_page_subscription_detail is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = PageDetailsActivityBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 17, null, PageDetailsActivityBinding.sViewsWithIds);
                    AppBarLayout layout = (AppBarLayout) bindings[1];
                    TextView view1 = (TextView) bindings[14];
                    AppCompatImageView view2 = (AppCompatImageView) bindings[7];
                    CoordinatorLayout layout1 = (CoordinatorLayout) bindings[0];
                    View view3 = (View) bindings[6];
                    AppCompatImageView view4 = (AppCompatImageView) bindings[4];
                    View view5 = (View) bindings[5];
                    TextView view6 = (TextView) bindings[10];
                    FrameLayout layout2 = (FrameLayout) bindings[12];
                    LinearLayout layout3 = (LinearLayout) bindings[13];
                    TextView view7 = (TextView) bindings[8];
                    TextView view8 = (TextView) bindings[9];
                    CollapsingToolbarLayout layout4 = (CollapsingToolbarLayout) bindings[2];
                    ConstraintLayout layout5 = (ConstraintLayout) bindings[3];
                    FrameLayout layout6 = (FrameLayout) bindings[15];
                    TextView view9 = (TextView) bindings[16];
                    Toolbar toolbar = (Toolbar) bindings[11];
                    // Fifteen views go in. Slots 3, 13 and 14 are cast but not passed, and only
                    // the root's tag is cleared afterwards.
                    PageDetailsActivityBinding binding = new PageDetailsActivityBinding(null, view, layout, view2, layout1, view3, view4, view5, view6, layout2, view7,
                            view8, layout4, layout6, view9, toolbar);
                    binding.mDirtyFlags = -1L;
                    binding.coordinatorLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 24 and 25 take the simple shape, with CommentReplyClickHandler for
            // activity_photo_detail and ActivityReportItemBinding for activity_report_item.
            case 24:
                if (!"layout/activity_photo_detail_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_photo_detail is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new CommentReplyClickHandler(view);
            case 25:
                if (!"layout/activity_report_item_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_report_item is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ActivityReportItemBinding(view);
            // activity_search has a single bound view, its root. With a count of 1 and no tables,
            // the first element of the array is the root FrameLayout itself.
            case 26:
                {
                    if (!"layout/activity_search_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_search is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    FrameLayout layout = (FrameLayout) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    ActivitySearchBinding binding = new ActivitySearchBinding(null, view, layout);
                    binding.mDirtyFlags = -1L;
                    // The root is the only tagged view, so clearing its plain tag here is the
                    // whole cleanup; the binding itself is attached under the keyed tag next.
                    binding.frameLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // activity_security maps four slots: root CoordinatorLayout at 0, app bar at 1,
            // toolbar include at 2 and a FrameLayout at 3. The FrameLayout is cast but not passed
            // to the two-view constructor.
            case 27:
                {
                    if (!"layout/activity_security_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_security is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = ActivitySecurityBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ActivitySecurityBinding.sViewsWithIds);
                    FrameLayout layout = (FrameLayout) bindings[3];
                    AppBarLayout layout1 = (AppBarLayout) bindings[1];
                    CoordinatorLayout layout2 = (CoordinatorLayout) bindings[0];
                    // The toolbar include is bound before the binding object exists in this case.
                    // Only the null slot check matters, since the include is bound on its own
                    // either way.
                    Object toolbarView = bindings[2];
                    if (toolbarView != null) {
                        ToolbarBinding.bind((View) toolbarView);
                    }
                    ActivitySecurityBinding binding = new ActivitySecurityBinding(null, view, layout1, layout2);
                    binding.mDirtyFlags = -1L;
                    binding.appBarLayout.setTag(null);
                    binding.coordinatorLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // activity_settings uses the simple shape.
            case 28:
                if (!"layout/activity_settings_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_settings is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ActivitySettingsBinding(view);
            // activity_share_receiver mirrors id 27: four slots, the toolbar include at 2, and a
            // FrameLayout at 3 that is cast but not given to the constructor.
            case 29:
                {
                    if (!"layout/activity_share_receiver_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for activity_share_receiver is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = ActivityShareReceiverBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ActivityShareReceiverBinding.sViewsWithIds);
                    AppBarLayout layout = (AppBarLayout) bindings[1];
                    CoordinatorLayout layout1 = (CoordinatorLayout) bindings[0];
                    FrameLayout layout2 = (FrameLayout) bindings[3];
                    ActivityShareReceiverBinding binding = new ActivityShareReceiverBinding(null, view, layout, layout1);
                    binding.mDirtyFlags = -1L;
                    Object toolbarView = bindings[2];
                    if (toolbarView != null) {
                        ToolbarBinding.bind((View) toolbarView);
                    }
                    binding.appBarLayout.setTag(null);
                    binding.coordinatorLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 30 to 33 all use root-only constructors. Only id 30 uses a class named after its
            // layout; ids 31, 32 and 33 map to OpenItemCoroutine, LoadTimelineCoroutine and
            // AttachmentKind.
            case 30:
                if (!"layout/activity_terms_of_use_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_terms_of_use is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ActivityTermsOfUseBinding(view);
            case 31:
                if (!"layout/activity_web_login_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for activity_web_login is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new OpenItemCoroutine(view);
            case 32:
                if (!"layout/adapter_bookmark_widget_item_view_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_bookmark_widget_item_view is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new LoadTimelineCoroutine(view);
            case 33:
                if (!"layout/adapter_contact_phone_number_item_view_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_contact_phone_number_item_view is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AttachmentKind(view);
            // adapter_item_all_apps maps five slots. The root is a FrameLayout at slot 0 with a
            // ConstraintLayout child at slot 2, so a root cast to ConstraintLayout would fail
            // here.
            case 34:
                {
                    if (!"layout/adapter_item_all_apps_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_all_apps is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemAllAppsBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, AdapterItemAllAppsBinding.sViewsWithIds);
                    ConstraintLayout layout = (ConstraintLayout) bindings[2];
                    FrameLayout layout1 = (FrameLayout) bindings[0];
                    ImageView view1 = (ImageView) bindings[3];
                    TextView view2 = (TextView) bindings[1];
                    ImageView view3 = (ImageView) bindings[4];
                    // The constructor order starts with the ConstraintLayout from slot 2, then the
                    // root from slot 0, then slots 3, 1 and 4.
                    AdapterItemAllAppsBinding binding = new AdapterItemAllAppsBinding(null, view, layout, layout1, view1, view2, view3);
                    binding.mDirtyFlags = -1L;
                    binding.frameLayout.setTag(null);
                    binding.textView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_attachment_preview uses the simple shape.
            case 35:
                if (!"layout/adapter_item_attachment_preview_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_attachment_preview is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemAttachmentPreviewBinding(view);
            // adapter_item_auth_provider's root is the MaterialButton itself, so the single mapped
            // slot is cast straight to that button.
            case 36:
                {
                    if (!"layout/adapter_item_auth_provider_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_auth_provider is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    MaterialButton button = (MaterialButton) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    AdapterItemAuthProviderBinding binding = new AdapterItemAuthProviderBinding(null, view, button);
                    binding.mDirtyFlags = -1L;
                    binding.materialButton.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_channel_member uses the simple shape, and adapter_item_comment next
            // maps to NavigationTarget the same way.
            case 37:
                if (!"layout/adapter_item_channel_member_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_channel_member is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemChannelMemberBinding(view);
            case 38:
                if (!"layout/adapter_item_comment_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_comment is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new NavigationTarget(view);
            // adapter_item_comment_attachment_doc is rooted at the AttachmentDocs view. That type
            // must be the root element of the layout, or the cast of slot 0 fails.
            case 39:
                {
                    if (!"layout/adapter_item_comment_attachment_doc_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_comment_attachment_doc is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    AttachmentDocs docs = (AttachmentDocs) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    AdapterItemCommentAttachmentDocBinding binding = new AdapterItemCommentAttachmentDocBinding(null, view, docs);
                    binding.mDirtyFlags = -1L;
                    binding.attachmentDocs.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_comment_attachment_image is rooted at an AttachmentWithPreview and is
            // bound by UploadKind, using the same one-slot pattern as id 39.
            case 40:
                {
                    if (!"layout/adapter_item_comment_attachment_image_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_comment_attachment_image is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    AttachmentWithPreview preview = (AttachmentWithPreview) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    UploadKind binding = new UploadKind(null, view, preview);
                    binding.mDirtyFlags = -1L;
                    binding.attachmentWithPreview.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 41 and 42 are simple: AdapterItemContactBinding for the contact row and
            // TranslationsRepository for the documents app file row.
            case 41:
                if (!"layout/adapter_item_contact_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_contact is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemContactBinding(view);
            case 42:
                if (!"layout/adapter_item_documents_app_file_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_documents_app_file is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new TranslationsRepository(view);
            // adapter_item_downloads maps two slots, root ConstraintLayout at 0 and AttachmentDocs
            // at 1.
            case 43:
                {
                    if (!"layout/adapter_item_downloads_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_downloads is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemDownloadsBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, AdapterItemDownloadsBinding.sViewsWithIds);
                    AttachmentDocs docs = (AttachmentDocs) bindings[1];
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    // This constructor takes the root view first and null last, the reverse of the
                    // null-first order most cases use, so copying another case's argument list
                    // would not fit.
                    AdapterItemDownloadsBinding binding = new AdapterItemDownloadsBinding(view, layout, docs, null);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_feedback_card uses the simple shape.
            case 44:
                if (!"layout/adapter_item_feedback_card_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_feedback_card is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemFeedbackCardBinding(view);
            // adapter_item_file_upload maps six slots, with the root ConstraintLayout at 0, an
            // image at 1, a title at 2, a FrameLayout at 3, a progress bar at 4 and an image
            // button at 5.
            case 45:
                {
                    if (!"layout/adapter_item_file_upload_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_file_upload is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemFileUploadBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, AdapterItemFileUploadBinding.sViewsWithIds);
                    ImageButton button = (ImageButton) bindings[5];
                    TextView view1 = (TextView) bindings[2];
                    ImageView view2 = (ImageView) bindings[1];
                    ProgressBar bar = (ProgressBar) bindings[4];
                    FrameLayout layout = (FrameLayout) bindings[3];
                    ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
                    // The constructor order is button, title, image, progress, frame, root, which
                    // is slots 5, 2, 1, 4, 3 and 0.
                    AdapterItemFileUploadBinding binding = new AdapterItemFileUploadBinding(null, view, button, view1, view2, bar, layout, layout1);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_global_search_article maps to UnsentMessageSyncOwner. Ids 47 to 50
            // follow in the simple shape with binding classes named after their layouts.
            case 46:
                if (!"layout/adapter_item_global_search_article_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_global_search_article is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new UnsentMessageSyncOwner(view);
            case 47:
                if (!"layout/adapter_item_global_search_event_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_global_search_event is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemGlobalSearchEventBinding(view);
            case 48:
                if (!"layout/adapter_item_global_search_file_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_global_search_file is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemGlobalSearchFileBinding(view);
            case 49:
                if (!"layout/adapter_item_global_search_footer_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_global_search_footer is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemGlobalSearchFooterBinding(view);
            case 50:
                if (!"layout/adapter_item_global_search_header_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_global_search_header is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemGlobalSearchHeaderBinding(view);
            // Ids above 50 are not expected here because getDataBinder routes them elsewhere. A
            // direct call with such an id returns null without checking the tag.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for internal ids 51 to 100, chosen when (internalId - 1) / 50 is 1. The tag
     * rules, the exception on mismatch and the null return for an id with no case are the same as
     * in createBindingForLayoutsFirst.
     */
    public static ViewDataBinding createBindingForLayoutsSecond(View view, int internalId, Object tag) {
        switch (internalId) {
            // Ids 51 to 53 are simple, each passing the root straight to a constructor named after
            // its layout.
            case 51:
                if (!"layout/adapter_item_global_search_sender_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_global_search_sender is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemGlobalSearchSenderBinding(view);
            case 52:
                if (!"layout/adapter_item_global_search_timeline_post_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_global_search_timeline_post is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemGlobalSearchTimelinePostBinding(view);
            case 53:
                if (!"layout/adapter_item_homepage_widget_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemHomepageWidgetBinding(view);
            // adapter_item_homepage_widget_button's root is the TextView itself, so the single
            // slot from mapBindings is that text view. Ids 55, 57 and 60 share this exact shape
            // with their own classes.
            case 54:
                {
                    if (!"layout/adapter_item_homepage_widget_button_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_button is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    TextView view1 = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    // The binding keeps the root both as its root and as its textView field, which
                    // is why clearing textView's tag below clears the root's plain tag.
                    AdapterItemHomepageWidgetButtonBinding binding = new AdapterItemHomepageWidgetButtonBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.textView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            case 55:
                {
                    if (!"layout/adapter_item_homepage_widget_callout_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_callout is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    TextView view1 = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    AdapterItemHomepageWidgetCalloutBinding binding = new AdapterItemHomepageWidgetCalloutBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.textView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_homepage_widget_divider uses the simple shape.
            case 56:
                if (!"layout/adapter_item_homepage_widget_divider_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_divider is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemHomepageWidgetDividerBinding(view);
            case 57:
                {
                    if (!"layout/adapter_item_homepage_widget_headline_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_headline is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    TextView view1 = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    AdapterItemHomepageWidgetHeadlineBinding binding = new AdapterItemHomepageWidgetHeadlineBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.textView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_homepage_widget_image maps three slots into a PhoneActionListener
            // binding: the root CardView at 0 and two image views at 1 and 2.
            case 58:
                {
                    if (!"layout/adapter_item_homepage_widget_image_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_image is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = PhoneActionListener.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, PhoneActionListener.sViewsWithIds);
                    CardView view1 = (CardView) bindings[0];
                    AppCompatImageView view2 = (AppCompatImageView) bindings[2];
                    AppCompatImageView view3 = (AppCompatImageView) bindings[1];
                    // The images are passed in the order slot 2 then slot 1, so the second and
                    // third parameters are swapped against slot order.
                    PhoneActionListener binding = new PhoneActionListener(null, view, view1, view2, view3);
                    binding.mDirtyFlags = -1L;
                    binding.cardView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_homepage_widget_latest_blog is served by OnTranslateComment built from
            // the root.
            case 59:
                if (!"layout/adapter_item_homepage_widget_latest_blog_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_latest_blog is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new OnTranslateComment(view);
            // The place holder widget repeats the single TextView root shape; its message text is
            // split across two lines, but the string itself is unchanged.
            case 60:
                {
                    if (!"layout/adapter_item_homepage_widget_place_holder_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_place_holder is invalid. Received: ",
                                tag);
                        throw new IllegalArgumentException(s);
                    }
                    TextView view1 = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    AdapterItemHomepageWidgetPlaceHolderBinding binding = new AdapterItemHomepageWidgetPlaceHolderBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.textView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // The teaser widget maps three slots: root CardView at 0, a ViewPager2 at 1 and a
            // TabLayout at 2, all passed in slot order.
            case 61:
                {
                    if (!"layout/adapter_item_homepage_widget_teaser_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_teaser is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemHomepageWidgetTeaserBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, AdapterItemHomepageWidgetTeaserBinding.sViewsWithIds);
                    CardView view1 = (CardView) bindings[0];
                    ViewPager2 pager = (ViewPager2) bindings[1];
                    TabLayout layout = (TabLayout) bindings[2];
                    AdapterItemHomepageWidgetTeaserBinding binding = new AdapterItemHomepageWidgetTeaserBinding(null, view, view1, pager, layout);
                    binding.mDirtyFlags = -1L;
                    binding.cardView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // The teaser slide maps four slots with the ConstraintLayout root at 0 and images at 1
            // and 2. The constructor takes slot 1 before the root.
            case 62:
                {
                    if (!"layout/adapter_item_homepage_widget_teaser_slide_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_teaser_slide is invalid. Received: ",
                                tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemHomepageWidgetTeaserSlideBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, AdapterItemHomepageWidgetTeaserSlideBinding.sViewsWithIds);
                    AppCompatImageView view1 = (AppCompatImageView) bindings[1];
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    AppCompatImageView view2 = (AppCompatImageView) bindings[2];
                    TextView view3 = (TextView) bindings[3];
                    AdapterItemHomepageWidgetTeaserSlideBinding binding = new AdapterItemHomepageWidgetTeaserSlideBinding(null, view, view1, layout, view2, view3);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_homepage_widget_text uses the simple shape.
            case 63:
                if (!"layout/adapter_item_homepage_widget_text_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_text is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemHomepageWidgetTextBinding(view);
            // The video widget maps five slots with a CardView root. The ImageView at slot 2 is
            // cast but is not among the constructor's four views.
            case 64:
                {
                    if (!"layout/adapter_item_homepage_widget_video_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_homepage_widget_video is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemHomepageWidgetVideoBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, AdapterItemHomepageWidgetVideoBinding.sViewsWithIds);
                    CardView view1 = (CardView) bindings[0];
                    TextView view2 = (TextView) bindings[4];
                    ImageView view3 = (ImageView) bindings[2];
                    AppCompatImageView view4 = (AppCompatImageView) bindings[1];
                    TextView view5 = (TextView) bindings[3];
                    AdapterItemHomepageWidgetVideoBinding binding = new AdapterItemHomepageWidgetVideoBinding(null, view, view1, view2, view4, view5);
                    binding.mDirtyFlags = -1L;
                    binding.cardView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_image_upload matches id 45 minus the title: five slots, passed as
            // button, image, progress, frame, root, which is slots 4, 1, 3, 2 and 0.
            case 65:
                {
                    if (!"layout/adapter_item_image_upload_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_image_upload is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemImageUploadBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, AdapterItemImageUploadBinding.sViewsWithIds);
                    ImageButton button = (ImageButton) bindings[4];
                    ImageView view1 = (ImageView) bindings[1];
                    ProgressBar bar = (ProgressBar) bindings[3];
                    FrameLayout layout = (FrameLayout) bindings[2];
                    ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
                    AdapterItemImageUploadBinding binding = new AdapterItemImageUploadBinding(null, view, button, view1, bar, layout, layout1);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // adapter_item_language uses the simple shape.
            case 66:
                if (!"layout/adapter_item_language_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_language is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemLanguageBinding(view);
            // adapter_item_latest_files maps five slots. The three MaterialTextViews are passed in
            // slot order 3, 2, 4, then the icon at 1 and the root at 0.
            case 67:
                {
                    if (!"layout/adapter_item_latest_files_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_latest_files is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemLatestFilesBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, AdapterItemLatestFilesBinding.sViewsWithIds);
                    MaterialTextView view1 = (MaterialTextView) bindings[3];
                    MaterialTextView view2 = (MaterialTextView) bindings[2];
                    MaterialTextView view3 = (MaterialTextView) bindings[4];
                    AppCompatImageView view4 = (AppCompatImageView) bindings[1];
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    AdapterItemLatestFilesBinding binding = new AdapterItemLatestFilesBinding(null, view, view1, view2, view3, view4, layout);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // The latest wiki articles row maps four slots. Its text views are passed as slots 2,
            // 3, 1 with the root last.
            case 68:
                {
                    if (!"layout/adapter_item_latest_wiki_articles_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_latest_wiki_articles is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemLatestWikiArticlesBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, AdapterItemLatestWikiArticlesBinding.sViewsWithIds);
                    MaterialTextView view1 = (MaterialTextView) bindings[2];
                    MaterialTextView view2 = (MaterialTextView) bindings[3];
                    MaterialTextView view3 = (MaterialTextView) bindings[1];
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    AdapterItemLatestWikiArticlesBinding binding = new AdapterItemLatestWikiArticlesBinding(null, view, view1, view2, view3, layout);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 69 to 71 are simple. Id 70, adapter_item_new_colleague, maps to
            // ViewBindingFactory.
            case 69:
                if (!"layout/adapter_item_link_preview_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_link_preview is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemLinkPreviewBinding(view);
            case 70:
                if (!"layout/adapter_item_new_colleague_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_new_colleague is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ViewBindingFactory(view);
            case 71:
                if (!"layout/adapter_item_news_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_news is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemNewsBinding(view);
            // adapter_item_news_content maps nine slots: the root ConstraintLayout at 0, an inner
            // ConstraintLayout at 2 and images at 1 and 3, with text views filling the rest.
            case 72:
                {
                    if (!"layout/adapter_item_news_content_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_news_content is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = AdapterItemNewsContentBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 9, null, AdapterItemNewsContentBinding.sViewsWithIds);
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    ImageView view1 = (ImageView) bindings[1];
                    TextView view2 = (TextView) bindings[5];
                    TextView view3 = (TextView) bindings[8];
                    TextView view4 = (TextView) bindings[6];
                    TextView view5 = (TextView) bindings[7];
                    ConstraintLayout layout1 = (ConstraintLayout) bindings[2];
                    ImageView view6 = (ImageView) bindings[3];
                    TextView view7 = (TextView) bindings[4];
                    // All nine views reach the constructor. It takes the root first and then slots
                    // 1, 5, 8, 6, 7, 2, 3 and 4, so the argument order does not follow the slot
                    // numbers.
                    AdapterItemNewsContentBinding binding = new AdapterItemNewsContentBinding(null, view, layout, view1, view2, view3, view4, view5, layout1, view6, view7);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 73 to 90 all use the simple shape. Each checks its own tag string and then
            // builds a binding class named after its layout from the root view alone.
            case 73:
                if (!"layout/adapter_item_notification_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_notification is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemNotificationBinding(view);
            case 74:
                if (!"layout/adapter_item_page_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_page is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemPageBinding(view);
            case 75:
                if (!"layout/adapter_item_photo_details_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_photo_details is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemPhotoDetailsBinding(view);
            case 76:
                if (!"layout/adapter_item_poll_answer_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_poll_answer is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemPollAnswerBinding(view);
            case 77:
                if (!"layout/adapter_item_search_filter_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_search_filter is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemSearchFilterBinding(view);
            case 78:
                if (!"layout/adapter_item_search_result_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_search_result is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemSearchResultBinding(view);
            case 79:
                if (!"layout/adapter_item_selectable_contact_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_selectable_contact is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemSelectableContactBinding(view);
            case 80:
                if (!"layout/adapter_item_selected_contact_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_selected_contact is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemSelectedContactBinding(view);
            case 81:
                if (!"layout/adapter_item_selected_search_filters_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_selected_search_filters is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemSelectedSearchFiltersBinding(view);
            case 82:
                if (!"layout/adapter_item_shared_page_community_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_shared_page_community is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemSharedPageCommunityBinding(view);
            case 83:
                if (!"layout/adapter_item_survey_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_survey is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemSurveyBinding(view);
            case 84:
                if (!"layout/adapter_item_timeline_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_timeline is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemTimelineBinding(view);
            case 85:
                if (!"layout/adapter_item_timeline_create_item_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_timeline_create_item is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemTimelineCreateItemBinding(view);
            case 86:
                if (!"layout/adapter_item_timeline_share_blog_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_timeline_share_blog is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemTimelineShareBlogBinding(view);
            case 87:
                if (!"layout/adapter_item_timeline_share_post_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_timeline_share_post is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemTimelineSharePostBinding(view);
            case 88:
                if (!"layout/adapter_item_timeline_shared_event_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_timeline_shared_event is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemTimelineSharedEventBinding(view);
            case 89:
                if (!"layout/adapter_item_timeline_shared_wiki_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_timeline_shared_wiki is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemTimelineSharedWikiBinding(view);
            case 90:
                if (!"layout/adapter_item_timeline_story_post_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_timeline_story_post is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemTimelineStoryPostBinding(view);
            // Ids 91 and 92 break the naming pattern: the blog article widget is built as
            // WikiArticlesWidgetBindingImpl and the bookmarking widget as
            // BookmarkingWidgetBindingImpl.
            case 91:
                if (!"layout/adapter_item_widget_blog_article_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_blog_article is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new WikiArticlesWidgetBindingImpl(view);
            case 92:
                if (!"layout/adapter_item_widget_bookmarking_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_bookmarking is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new BookmarkingWidgetBindingImpl(view);
            // Ids 93 to 96 are simple widget bindings named after their layouts.
            case 93:
                if (!"layout/adapter_item_widget_downloads_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_downloads is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemWidgetDownloadsBinding(view);
            case 94:
                if (!"layout/adapter_item_widget_latest_files_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_latest_files is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemWidgetLatestFilesBinding(view);
            case 95:
                if (!"layout/adapter_item_widget_latest_wikis_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_latest_wikis is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemWidgetLatestWikisBinding(view);
            case 96:
                if (!"layout/adapter_item_widget_media_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_media is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemWidgetMediaBinding(view);
            // adapter_item_widget_plugin's root is a WebView. The one-slot array therefore hands
            // back the WebView, which the binding exposes as webView.
            case 97:
                {
                    if (!"layout/adapter_item_widget_plugin_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for adapter_item_widget_plugin is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    WebView view1 = (WebView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                    AdapterItemWidgetPluginBinding binding = new AdapterItemWidgetPluginBinding(null, view, view1);
                    binding.mDirtyFlags = -1L;
                    binding.webView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 98 to 100 close the second block in the simple shape. Id 100's tag string is the
            // last one this method compares.
            case 98:
                if (!"layout/adapter_item_widget_poll_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_poll is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemWidgetPollBinding(view);
            case 99:
                if (!"layout/adapter_item_widget_recommended_blog_article_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_recommended_blog_article is invalid. Received: ",
                            tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemWidgetRecommendedBlogArticleBinding(view);
            case 100:
                if (!"layout/adapter_item_widget_rte_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_rte is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemWidgetRteBinding(view);
            // Ids outside 51 to 100 reach this default and get null, with no tag check.
            default:
                return null;
        }
    }

    /**
     * Builds bindings for internal ids 101 to 150, chosen when (internalId - 1) / 50 is 2. The tag
     * check, exception and null default work as in the other two factory methods.
     */
    public static ViewDataBinding createBindingForLayoutsThird(View view, int internalId, Object tag) {
        switch (internalId) {
            // Ids 101 and 102 map to SingleFileWidgetBindingImpl and UserProfileWidgetBindingImpl.
            // Ids 103 to 105 follow with classes named after their layouts.
            case 101:
                if (!"layout/adapter_item_widget_single_file_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_single_file is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new SingleFileWidgetBindingImpl(view);
            case 102:
                if (!"layout/adapter_item_widget_user_profile_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_user_profile is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new UserProfileWidgetBindingImpl(view);
            case 103:
                if (!"layout/adapter_item_widget_wiki_article_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for adapter_item_widget_wiki_article is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new AdapterItemWidgetWikiArticleBinding(view);
            case 104:
                if (!"layout/bottom_sheet_app_lock_options_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for bottom_sheet_app_lock_options is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new BottomSheetAppLockOptionsBinding(view);
            case 105:
                if (!"layout/bottom_sheet_call_contact_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for bottom_sheet_call_contact is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new BottomSheetCallContactBinding(view);
            // bottom_sheet_channel_contact maps five slots with no tables at all: a LinearLayout
            // root at 0 and four TextViews at 1 to 4. Here every mapped view has its tag cleared.
            case 106:
                {
                    if (!"layout/bottom_sheet_channel_contact_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for bottom_sheet_channel_contact is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, null);
                    TextView view1 = (TextView) bindings[3];
                    TextView view2 = (TextView) bindings[2];
                    TextView view3 = (TextView) bindings[4];
                    TextView view4 = (TextView) bindings[1];
                    LinearLayout layout = (LinearLayout) bindings[0];
                    // The text views are passed as slots 3, 2, 4, 1 and the root last. The
                    // binding's textView1 to textView4 fields therefore do not line up with the
                    // slot numbers.
                    BottomSheetChannelContactBinding binding = new BottomSheetChannelContactBinding(null, view, view1, view2, view3, view4, layout);
                    binding.mDirtyFlags = -1L;
                    binding.textView1.setTag(null);
                    binding.textView2.setTag(null);
                    binding.textView3.setTag(null);
                    binding.textView4.setTag(null);
                    binding.linearLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // bottom_sheet_edit_avatar_or_cover_layout uses the simple shape.
            case 107:
                if (!"layout/bottom_sheet_edit_avatar_or_cover_layout_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for bottom_sheet_edit_avatar_or_cover_layout is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new BottomSheetEditAvatarOrCoverLayoutBinding(view);
            // bottom_sheet_edit_comment maps three LinearLayouts, with the root at 0. The
            // constructor takes the root, then slot 2, then slot 1.
            case 108:
                {
                    if (!"layout/bottom_sheet_edit_comment_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for bottom_sheet_edit_comment is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = BottomSheetEditCommentBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, BottomSheetEditCommentBinding.sViewsWithIds);
                    LinearLayout layout = (LinearLayout) bindings[0];
                    LinearLayout layout1 = (LinearLayout) bindings[2];
                    LinearLayout layout2 = (LinearLayout) bindings[1];
                    BottomSheetEditCommentBinding binding = new BottomSheetEditCommentBinding(null, view, layout, layout1, layout2);
                    binding.mDirtyFlags = -1L;
                    binding.linearLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 109 to 116, the remaining bottom sheets plus the burger menu item, chat box,
            // single channel fragment and expandable chat image buttons, all use the simple shape.
            case 109:
                if (!"layout/bottom_sheet_event_reply_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for bottom_sheet_event_reply is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new BottomSheetEventReplyBinding(view);
            case 110:
                if (!"layout/bottom_sheet_reactions_list_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for bottom_sheet_reactions_list is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new BottomSheetReactionsListBinding(view);
            case 111:
                if (!"layout/bottom_sheet_target_post_list_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for bottom_sheet_target_post_list is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new BottomSheetTargetPostListBinding(view);
            case 112:
                if (!"layout/bottom_sheet_timeline_item_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for bottom_sheet_timeline_item is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new BottomSheetTimelineItemBinding(view);
            case 113:
                if (!"layout/burger_menu_item_view_content_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for burger_menu_item_view_content is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new BurgerMenuItemViewContentBinding(view);
            case 114:
                if (!"layout/chat_box_view_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for chat_box_view is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ChatBoxViewBinding(view);
            case 115:
                if (!"layout/create_single_channel_fragment_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for create_single_channel_fragment is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new CreateSingleChannelFragmentBinding(view);
            case 116:
                if (!"layout/expandable_chat_image_buttons_layout_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for expandable_chat_image_buttons_layout is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ExpandableChatImageButtonsLayoutBinding(view);
            // fragment_all_apps maps two slots: the root ConstraintLayout at 0 and a RecyclerView
            // at 1. The list is passed before the root.
            case 117:
                {
                    if (!"layout/fragment_all_apps_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for fragment_all_apps is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = FragmentAllAppsBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, FragmentAllAppsBinding.sViewsWithIds);
                    RecyclerView view1 = (RecyclerView) bindings[1];
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    FragmentAllAppsBinding binding = new FragmentAllAppsBinding(null, view, view1, layout);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // fragment_comments and fragment_community_info use the simple shape.
            case 118:
                if (!"layout/fragment_comments_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_comments is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentCommentsBinding(view);
            case 119:
                if (!"layout/fragment_community_info_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_community_info is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentCommunityInfoBinding(view);
            // fragment_contact_details is rooted at a NestedScrollView at slot 0 with a
            // LinearLayout at 1. Only the scroll view's tag is cleared.
            case 120:
                {
                    if (!"layout/fragment_contact_details_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for fragment_contact_details is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = FragmentContactDetailsBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, FragmentContactDetailsBinding.sViewsWithIds);
                    NestedScrollView view1 = (NestedScrollView) bindings[0];
                    LinearLayout layout = (LinearLayout) bindings[1];
                    FragmentContactDetailsBinding binding = new FragmentContactDetailsBinding(null, view, view1, layout);
                    binding.mDirtyFlags = -1L;
                    binding.nestedScrollView.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // fragment_content_app uses the simple shape.
            case 121:
                if (!"layout/fragment_content_app_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_content_app is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentContentAppBinding(view);
            // fragment_documents_app maps six slots, including a RecyclerViewSupportingEmptyState
            // at 3 and a ProgressBar at 5. The root and both MaterialTextViews have their tags
            // cleared.
            case 122:
                {
                    if (!"layout/fragment_documents_app_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for fragment_documents_app is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = FragmentDocumentsAppBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, FragmentDocumentsAppBinding.sViewsWithIds);
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    MaterialTextView view1 = (MaterialTextView) bindings[1];
                    FlexboxLayout layout1 = (FlexboxLayout) bindings[4];
                    RecyclerViewSupportingEmptyState state = (RecyclerViewSupportingEmptyState) bindings[3];
                    MaterialTextView view2 = (MaterialTextView) bindings[2];
                    ProgressBar bar = (ProgressBar) bindings[5];
                    FragmentDocumentsAppBinding binding = new FragmentDocumentsAppBinding(null, view, layout, view1, layout1, state, view2, bar);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    binding.materialTextView1.setTag(null);
                    binding.materialTextView2.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // fragment_event_info uses the simple shape.
            case 123:
                if (!"layout/fragment_event_info_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_event_info is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentEventInfoBinding(view);
            // fragment_global_search maps sixteen slots: the root at 0, a RelativeLayout at 1, the
            // search field at 2 and two ChipGroups at 5 and 13. The ImageView at slot 8 is cast
            // but not passed, so the constructor takes fifteen views.
            case 124:
                {
                    if (!"layout/fragment_global_search_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for fragment_global_search is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = FragmentGlobalSearchBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 16, null, FragmentGlobalSearchBinding.sViewsWithIds);
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    TextView view1 = (TextView) bindings[12];
                    ImageView view2 = (ImageView) bindings[8];
                    ConstraintLayout layout1 = (ConstraintLayout) bindings[7];
                    ProgressBar bar = (ProgressBar) bindings[3];
                    TextView view3 = (TextView) bindings[14];
                    TextInputEditText text = (TextInputEditText) bindings[2];
                    RelativeLayout layout2 = (RelativeLayout) bindings[1];
                    RecyclerView view4 = (RecyclerView) bindings[6];
                    ChipGroup group = (ChipGroup) bindings[5];
                    HorizontalScrollView view5 = (HorizontalScrollView) bindings[4];
                    TextView view6 = (TextView) bindings[9];
                    ChipGroup group1 = (ChipGroup) bindings[13];
                    TextView view7 = (TextView) bindings[15];
                    TextView view8 = (TextView) bindings[11];
                    CardView view9 = (CardView) bindings[10];
                    FragmentGlobalSearchBinding binding = new FragmentGlobalSearchBinding(null, view, layout, view1, layout1, bar, view3, text, layout2, view4, group,
                            view5, view6, group1, view7, view8, view9);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // fragment_home_channels uses the simple shape.
            case 125:
                if (!"layout/fragment_home_channels_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_home_channels is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentHomeChannelsBinding(view);
            // fragment_home_contacts maps four slots: the root at 0, a list at 1 and text views at
            // 2 and 3. The text views are passed as slot 3 then slot 2.
            case 126:
                {
                    if (!"layout/fragment_home_contacts_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for fragment_home_contacts is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = FragmentHomeContactsBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, FragmentHomeContactsBinding.sViewsWithIds);
                    ConstraintLayout layout = (ConstraintLayout) bindings[0];
                    TextView view1 = (TextView) bindings[3];
                    TextView view2 = (TextView) bindings[2];
                    RecyclerView view3 = (RecyclerView) bindings[1];
                    FragmentHomeContactsBinding binding = new FragmentHomeContactsBinding(null, view, layout, view1, view2, view3);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // fragment_home_feeds maps three slots: a LinearLayout root, tabs at 1 and a pager at
            // 2, all in slot order.
            case 127:
                {
                    if (!"layout/fragment_home_feeds_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for fragment_home_feeds is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = FragmentHomeFeedsBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, FragmentHomeFeedsBinding.sViewsWithIds);
                    LinearLayout layout = (LinearLayout) bindings[0];
                    TabLayout layout1 = (TabLayout) bindings[1];
                    ViewPager2 pager = (ViewPager2) bindings[2];
                    FragmentHomeFeedsBinding binding = new FragmentHomeFeedsBinding(null, view, layout, layout1, pager);
                    binding.mDirtyFlags = -1L;
                    binding.linearLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // fragment_home_news uses the simple shape.
            case 128:
                if (!"layout/fragment_home_news_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_home_news is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentHomeNewsBinding(view);
            // fragment_home_notifications maps six slots with a CoordinatorLayout root at 0 and a
            // SwipeRefreshLayout at 1. The ImageView at 3 and TextView at 4 are cast but left out
            // of the four-view constructor.
            case 129:
                {
                    if (!"layout/fragment_home_notifications_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for fragment_home_notifications is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = FragmentHomeNotificationsBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 6, null, FragmentHomeNotificationsBinding.sViewsWithIds);
                    LinearLayout layout = (LinearLayout) bindings[2];
                    CoordinatorLayout layout1 = (CoordinatorLayout) bindings[0];
                    RecyclerView view1 = (RecyclerView) bindings[5];
                    SwipeRefreshLayout layout2 = (SwipeRefreshLayout) bindings[1];
                    ImageView view2 = (ImageView) bindings[3];
                    TextView view3 = (TextView) bindings[4];
                    FragmentHomeNotificationsBinding binding = new FragmentHomeNotificationsBinding(null, view, layout, layout1, view1, layout2);
                    binding.mDirtyFlags = -1L;
                    binding.coordinatorLayout.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 130 to 135, the homepage, menu navigation and four on-boarding screens, use the
            // simple shape.
            case 130:
                if (!"layout/fragment_homepage_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_homepage is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentHomepageBinding(view);
            case 131:
                if (!"layout/fragment_menu_navigations_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_menu_navigations is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentMenuNavigationsBinding(view);
            case 132:
                if (!"layout/fragment_on_boarding_change_password_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_on_boarding_change_password is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentOnBoardingChangePasswordBinding(view);
            case 133:
                if (!"layout/fragment_on_boarding_domain_input_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_on_boarding_domain_input is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentOnBoardingDomainInputBinding(view);
            case 134:
                if (!"layout/fragment_on_boarding_login_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_on_boarding_login is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentOnBoardingLoginBinding(view);
            case 135:
                if (!"layout/fragment_on_boarding_welcome_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_on_boarding_welcome is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentOnBoardingWelcomeBinding(view);
            // fragment_password maps seven slots, including a PinView at 5 and MaterialButtons at
            // 1 and 2. Those two buttons and the root get their tags cleared.
            case 136:
                {
                    if (!"layout/fragment_password_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for fragment_password is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = FragmentPasswordBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 7, null, FragmentPasswordBinding.sViewsWithIds);
                    TextView view1 = (TextView) bindings[3];
                    TextView view2 = (TextView) bindings[6];
                    TextInputLayout layout = (TextInputLayout) bindings[4];
                    PinView view3 = (PinView) bindings[5];
                    ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
                    MaterialButton button = (MaterialButton) bindings[1];
                    MaterialButton button1 = (MaterialButton) bindings[2];
                    FragmentPasswordBinding binding = new FragmentPasswordBinding(null, view, view1, view2, layout, view3, layout1, button, button1);
                    binding.mDirtyFlags = -1L;
                    binding.constraintLayout.setTag(null);
                    binding.materialButton1.setTag(null);
                    binding.materialButton2.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 137 to 145 all use the simple shape, from fragment_search through
            // fragment_wiki_app.
            case 137:
                if (!"layout/fragment_search_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_search is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentSearchBinding(view);
            case 138:
                if (!"layout/fragment_search_filter_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_search_filter is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentSearchFilterBinding(view);
            case 139:
                if (!"layout/fragment_security_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_security is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentSecurityBinding(view);
            case 140:
                if (!"layout/fragment_timeline_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_timeline is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentTimelineBinding(view);
            case 141:
                if (!"layout/fragment_timeline_details_post_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_timeline_details_post is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentTimelineDetailsPostBinding(view);
            case 142:
                if (!"layout/fragment_timeline_details_shared_post_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_timeline_details_shared_post is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentTimelineDetailsSharedPostBinding(view);
            case 143:
                if (!"layout/fragment_timeline_details_shared_wiki_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_timeline_details_shared_wiki is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentTimelineDetailsSharedWikiBinding(view);
            case 144:
                if (!"layout/fragment_timeline_details_story_post_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_timeline_details_story_post is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentTimelineDetailsStoryPostBinding(view);
            case 145:
                if (!"layout/fragment_wiki_app_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for fragment_wiki_app is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new FragmentWikiAppBinding(view);
            // fragment_wiki_details maps twenty-six slots and uses both tables, because two avatar
            // includes come back as bindings at slots 3 and 4.
            case 146:
                {
                    if (!"layout/fragment_wiki_details_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for fragment_wiki_details is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object includes = WikiDetailsBinding.sIncludes;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 26, WikiDetailsBinding.sIncludes, WikiDetailsBinding.sViewsWithIds);
                    AppBarLayout layout = (AppBarLayout) bindings[5];
                    LinearLayout layout1 = (LinearLayout) bindings[9];
                    NestedScrollView view1 = (NestedScrollView) bindings[7];
                    RecyclerView view2 = (RecyclerView) bindings[15];
                    TextView view3 = (TextView) bindings[16];
                    ConstraintLayout layout2 = (ConstraintLayout) bindings[2];
                    FrameLayout layout3 = (FrameLayout) bindings[25];
                    ConstraintLayout layout4 = (ConstraintLayout) bindings[1];
                    CoordinatorLayout layout5 = (CoordinatorLayout) bindings[0];
                    AvatarBinding avatar = (AvatarBinding) bindings[3];
                    Group group = (Group) bindings[14];
                    TextView view4 = (TextView) bindings[18];
                    TextView view5 = (TextView) bindings[12];
                    FrameLayout layout6 = (FrameLayout) bindings[24];
                    AvatarBinding avatar1 = (AvatarBinding) bindings[4];
                    TextView view6 = (TextView) bindings[17];
                    MaterialTextView view7 = (MaterialTextView) bindings[23];
                    TextView view8 = (TextView) bindings[21];
                    ConstraintLayout layout7 = (ConstraintLayout) bindings[19];
                    RecyclerView view9 = (RecyclerView) bindings[22];
                    View view10 = (View) bindings[20];
                    MaterialToolbar toolbar = (MaterialToolbar) bindings[6];
                    TextView view11 = (TextView) bindings[10];
                    TextView view12 = (TextView) bindings[11];
                    FrameLayout layout8 = (FrameLayout) bindings[8];
                    TextView view13 = (TextView) bindings[13];
                    // Twenty-three views go in. Slots 5, 10 and 20 are cast above but not passed,
                    // and the constructor order jumps between slots, so it must be matched against
                    // the class itself.
                    WikiDetailsBinding binding = new WikiDetailsBinding(null, view, layout1, view1, view2, view3, layout2, layout3, layout4, layout5,
                            avatar, group, view4, view5, layout6, avatar1, view6, view7, layout7, view9, toolbar, view12,
                            view13);
                    binding.mDirtyFlags = -1L;
                    // Three container views have their tags cleared here: two ConstraintLayouts
                    // and the root CoordinatorLayout.
                    binding.constraintLayout1.setTag(null);
                    binding.constraintLayout2.setTag(null);
                    binding.coordinatorLayout.setTag(null);
                    // Both included avatar bindings are linked back to this binding so that
                    // rebinds they request are raised on it. Each link is guarded by its own null
                    // check.
                    ViewDataBinding included = binding.avatar1;
                    if (included != null) {
                        included.mContainingBinding = binding;
                    }
                    ViewDataBinding included1 = binding.avatar2;
                    if (included1 != null) {
                        included1.mContainingBinding = binding;
                    }
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // item_community maps thirteen slots with a CardView root at 0 and six MaterialButtons
            // at slots 3 to 8. Nine views have their tags cleared after construction.
            case 147:
                {
                    if (!"layout/item_community_0".equals(tag)) {
                        String s = ErrorMessages.concat("The tag for item_community is invalid. Received: ", tag);
                        throw new IllegalArgumentException(s);
                    }
                    Object viewsWithIds = ItemCommunityBinding.sViewsWithIds;
                    Object[] bindings = ViewDataBinding.mapBindings(view, 13, null, ItemCommunityBinding.sViewsWithIds);
                    MaterialButton button = (MaterialButton) bindings[6];
                    MaterialButton button1 = (MaterialButton) bindings[7];
                    MaterialButton button2 = (MaterialButton) bindings[8];
                    TextView view1 = (TextView) bindings[10];
                    ImageView view2 = (ImageView) bindings[9];
                    CardView view3 = (CardView) bindings[0];
                    MaterialButton button3 = (MaterialButton) bindings[3];
                    TextView view4 = (TextView) bindings[2];
                    MaterialButton button4 = (MaterialButton) bindings[5];
                    MaterialButton button5 = (MaterialButton) bindings[4];
                    TextView view5 = (TextView) bindings[11];
                    TextView view6 = (TextView) bindings[1];
                    TextView view7 = (TextView) bindings[12];
                    // The constructor takes the buttons from slots 6, 7 and 8 first and the
                    // CardView fifth. The binding's numbered button fields come from this argument
                    // order, not from slot numbers.
                    ItemCommunityBinding binding = new ItemCommunityBinding(null, view, button, button1, button2, view1, view2, view3, button3, view4,
                            button4, button5, view5, view6, view7);
                    binding.mDirtyFlags = -1L;
                    binding.materialButton1.setTag(null);
                    binding.materialButton2.setTag(null);
                    binding.materialButton3.setTag(null);
                    binding.cardView.setTag(null);
                    binding.materialButton4.setTag(null);
                    binding.textView2.setTag(null);
                    binding.materialButton5.setTag(null);
                    binding.materialButton6.setTag(null);
                    binding.textView4.setTag(null);
                    view.setTag(R.id.dataBinding, binding);
                    binding.invalidateAll();
                    return binding;
                }
            // Ids 148 to 150 end the third block in the simple shape.
            case 148:
                if (!"layout/item_image_group_preview_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for item_image_group_preview is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ItemImageGroupPreviewBinding(view);
            case 149:
                if (!"layout/item_share_as_profile_picture_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for item_share_as_profile_picture is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ItemShareAsProfilePictureBinding(view);
            case 150:
                if (!"layout/item_targets_bottom_sheet_0".equals(tag)) {
                    String s = ErrorMessages.concat("The tag for item_targets_bottom_sheet is invalid. Received: ", tag);
                    throw new IllegalArgumentException(s);
                }
                return new ItemTargetsBottomSheetBinding(view);
            // Ids outside 101 to 150 reach this default and get null.
            default:
                return null;
        }
    }

    /**
     * Returns a new list on every call, holding one new instance of the base adapters mapper. This
     * lets the data binding library also consult that mapper for layouts missing from this table;
     * the list capacity of 1 matches its single element.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Entry point for binding one root view. It looks up the internal id, requires a non-null tag,
     * picks a factory block from the id and returns that factory's result; ids 151 to 198 are
     * built in place. A layout missing from the table returns null without touching the tag.
     */
    @Override
    public final ViewDataBinding getDataBinder(View view, int layoutId) {
        // SparseIntArray.get returns 0 for a key it does not hold, and no table entry uses 0. A
        // result of 0 therefore means the layout is unknown here.
        int internalId = INTERNAL_LAYOUT_IDS.get(layoutId);
        ViewDataBinding result = null;
        if (internalId > 0) {
            // The tag is read from the root only; child views are found later by each case through
            // mapBindings or the constructor.
            Object tag = view.getTag();
            // An untagged root fails with a RuntimeException before any factory runs, while a tag
            // with the wrong text fails later with IllegalArgumentException. This lets the two
            // errors be told apart.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Layouts are split into groups of 50 per factory method.
            int methodIndex = (internalId - 1) / 50;
            // Example: id 34 gives (34 - 1) / 50 = 0 and goes to the first method; id 150 gives
            // 149 / 50 = 2 and goes to the third.
            if (methodIndex == 0) {
                return createBindingForLayoutsFirst(view, internalId, tag);
            }
            if (methodIndex == 1) {
                return createBindingForLayoutsSecond(view, internalId, tag);
            }
            if (methodIndex == 2) {
                return createBindingForLayoutsThird(view, internalId, tag);
            }
            // Ids 151 to 198 give a method index of 3 and are built inline. Each branch stores
            // into result and breaks instead of returning, so the return after the switch yields
            // the binding, or null for an id the switch lacks.
            if (methodIndex == 3) {
                switch (internalId) {
                    // Ids 151 and 153 to 159 use the simple shape, assigning a binding built from
                    // the root alone.
                    case 151:
                        if (!"layout/item_user_reaction_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for item_user_reaction is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ItemUserReactionBinding(view);
                        break;
                    case 152:
                        {
                            if (!"layout/manage_group_channel_base_fragment_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for manage_group_channel_base_fragment is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ManageGroupChannelBaseFragmentBinding.sViewsWithIds;
                            // manage_group_channel_base_fragment maps thirteen slots, with a
                            // ToolbarWithSearch at slot 2 and a floating button at 12.
                            Object[] bindings = ViewDataBinding.mapBindings(view, 13, null, ManageGroupChannelBaseFragmentBinding.sViewsWithIds);
                            AppBarLayout layout = (AppBarLayout) bindings[1];
                            ConstraintLayout layout1 = (ConstraintLayout) bindings[0];
                            FrameLayout layout2 = (FrameLayout) bindings[10];
                            RecyclerView view1 = (RecyclerView) bindings[9];
                            FrameLayout layout3 = (FrameLayout) bindings[4];
                            TextView view2 = (TextView) bindings[11];
                            FloatingActionButton button = (FloatingActionButton) bindings[12];
                            TextView view3 = (TextView) bindings[5];
                            RecyclerView view4 = (RecyclerView) bindings[6];
                            View view5 = (View) bindings[3];
                            View view6 = (View) bindings[7];
                            FrameLayout layout4 = (FrameLayout) bindings[8];
                            ToolbarWithSearch search = (ToolbarWithSearch) bindings[2];
                            // Only eight views reach the constructor. Slots 1, 3, 4, 7 and 10 are
                            // cast and checked but not kept on the binding.
                            ManageGroupChannelBaseFragmentBinding binding = new ManageGroupChannelBaseFragmentBinding(null, view, layout1, view1, view2, button, view3, view4, layout4,
                                    search);
                            // result is assigned before setup finishes, and the root is tagged
                            // with result, which is the same object as binding.
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    case 153:
                        if (!"layout/menu_screen_bottom_view_content_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for menu_screen_bottom_view_content is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new MenuScreenBottomViewContentBinding(view);
                        break;
                    case 154:
                        if (!"layout/menu_screen_item_view_content_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for menu_screen_item_view_content is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new MenuScreenItemViewContentBinding(view);
                        break;
                    case 155:
                        if (!"layout/page_info_fragment_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for page_info_fragment is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new PageInfoFragmentBinding(view);
                        break;
                    case 156:
                        if (!"layout/replying_to_message_view_content_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for replying_to_message_view_content is invalid. Received: ",
                                    tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ReplyingToMessageViewContentBinding(view);
                        break;
                    case 157:
                        if (!"layout/scroll_to_unread_message_view_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for scroll_to_unread_message_view is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ScrollToUnreadMessageViewBinding(view);
                        break;
                    case 158:
                        if (!"layout/setting_screen_item_view_content_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for setting_screen_item_view_content is invalid. Received: ",
                                    tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new SettingScreenItemViewContentBinding(view);
                        break;
                    case 159:
                        if (!"layout/user_details_header_view_content_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for user_details_header_view_content is invalid. Received: ",
                                    tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new UserDetailsHeaderViewContentBinding(view);
                        break;
                    // view_apps_group_separator repeats the single TextView root shape seen for
                    // the homepage text widgets.
                    case 160:
                        {
                            if (!"layout/view_apps_group_separator_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_apps_group_separator is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            TextView view1 = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                            ViewAppsGroupSeparatorBinding binding = new ViewAppsGroupSeparatorBinding(null, view, view1);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.textView.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_attachment_preview_doc uses the simple shape.
                    case 161:
                        if (!"layout/view_attachment_preview_doc_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for view_attachment_preview_doc is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ViewAttachmentPreviewDocBinding(view);
                        break;
                    // view_attachment_preview_image maps four slots. The text view at slot 3 is
                    // cast but not passed, so the binding gets the root, slot 2 and slot 1.
                    case 162:
                        {
                            if (!"layout/view_attachment_preview_image_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_attachment_preview_image is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewAttachmentPreviewImageBinding.sViewsWithIds;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ViewAttachmentPreviewImageBinding.sViewsWithIds);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            TextView view1 = (TextView) bindings[2];
                            AppCompatImageView view2 = (AppCompatImageView) bindings[1];
                            TextView view3 = (TextView) bindings[3];
                            ViewAttachmentPreviewImageBinding binding = new ViewAttachmentPreviewImageBinding(null, view, layout, view1, view2);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_avatar maps three slots with a FrameLayout root, an image at 1 and a
                    // text at 2, all passed in slot order.
                    case 163:
                        {
                            if (!"layout/view_avatar_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_avatar is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewAvatarBinding.sViewsWithIds;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ViewAvatarBinding.sViewsWithIds);
                            FrameLayout layout = (FrameLayout) bindings[0];
                            ImageView view1 = (ImageView) bindings[1];
                            TextView view2 = (TextView) bindings[2];
                            ViewAvatarBinding binding = new ViewAvatarBinding(null, view, layout, view1, view2);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.frameLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_contact_details_field uses the simple shape.
                    case 164:
                        if (!"layout/view_contact_details_field_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for view_contact_details_field is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ViewContactDetailsFieldBinding(view);
                        break;
                    // view_custom_expandable_image_button uses the constructor that takes a View
                    // array. The single root is wrapped in a one-element array, while
                    // getDataBinder's array overload passes several roots to the same constructor.
                    case 165:
                        {
                            if (!"layout/view_custom_expandable_image_button_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_custom_expandable_image_button is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewCustomExpandableImageButtonBinding.sViewsWithIds;
                            View[] views = {view};
                            result = new ViewCustomExpandableImageButtonBinding(views);
                            break;
                        }
                    // view_custom_input_box follows the same one-element array path as id 165.
                    case 166:
                        {
                            if (!"layout/view_custom_input_box_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_custom_input_box is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewCustomInputBoxBinding.sViewsWithIds;
                            View[] views = {view};
                            result = new ViewCustomInputBoxBinding(views);
                            break;
                        }
                    // view_disabled_commenting_message maps two slots with no tables: the root
                    // ConstraintLayout and one MaterialTextView, both of which have their tags
                    // cleared.
                    case 167:
                        {
                            if (!"layout/view_disabled_commenting_message_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_disabled_commenting_message is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, null);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            MaterialTextView view1 = (MaterialTextView) bindings[1];
                            ViewDisabledCommentingMessageBinding binding = new ViewDisabledCommentingMessageBinding(null, view, layout, view1);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            binding.materialTextView.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_divider's root is the divider view itself. Its constructor takes the
                    // root first and null last, like id 43.
                    case 168:
                        {
                            if (!"layout/view_divider_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_divider is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            View view1 = (View) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                            ViewDividerBinding binding = new ViewDividerBinding(view, view1, null);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.divider.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_gray_list_separator is another single TextView root.
                    case 169:
                        {
                            if (!"layout/view_gray_list_separator_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_gray_list_separator is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            TextView view1 = (TextView) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                            ViewGrayListSeparatorBinding binding = new ViewGrayListSeparatorBinding(null, view, view1);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.textView.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_image_group uses the simple shape.
                    case 170:
                        if (!"layout/view_image_group_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for view_image_group is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ViewImageGroupBinding(view);
                        break;
                    // view_item_channel_files_document maps the root and an AttachmentDocs at slot
                    // 1. It uses the root-first, null-last constructor order.
                    case 171:
                        {
                            if (!"layout/view_item_channel_files_document_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_item_channel_files_document is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewItemChannelFilesDocumentBinding.sViewsWithIds;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, ViewItemChannelFilesDocumentBinding.sViewsWithIds);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            AttachmentDocs docs = (AttachmentDocs) bindings[1];
                            ViewItemChannelFilesDocumentBinding binding = new ViewItemChannelFilesDocumentBinding(view, layout, docs, null);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_item_channel_files_image maps a ConstraintLayout root and a ComposeView
                    // at slot 1, so a Compose view sits inside this binding's tree.
                    case 172:
                        {
                            if (!"layout/view_item_channel_files_image_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_item_channel_files_image is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewItemChannelFilesImageBinding.sViewsWithIds;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, ViewItemChannelFilesImageBinding.sViewsWithIds);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            ComposeView view1 = (ComposeView) bindings[1];
                            ViewItemChannelFilesImageBinding binding = new ViewItemChannelFilesImageBinding(null, view, layout, view1);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_link_preview maps five slots. Here result is assigned only after
                    // invalidateAll, which makes no difference because the value is read only
                    // after the break.
                    case 173:
                        {
                            if (!"layout/view_link_preview_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_link_preview is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewLinkPreviewBinding.sViewsWithIds;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 5, null, ViewLinkPreviewBinding.sViewsWithIds);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            ImageView view1 = (ImageView) bindings[3];
                            TextView view2 = (TextView) bindings[4];
                            ImageView view3 = (ImageView) bindings[1];
                            TextView view4 = (TextView) bindings[2];
                            ViewLinkPreviewBinding binding = new ViewLinkPreviewBinding(null, view, layout, view1, view2, view3, view4);
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.invalidateAll();
                            result = binding;
                            break;
                        }
                    // view_message_date_header builds its binding from a one-element view array.
                    // No ids table is read before it.
                    case 174:
                        {
                            if (!"layout/view_message_date_header_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_message_date_header is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            View[] views = {view};
                            result = new ViewMessageDateHeaderBinding(views);
                            break;
                        }
                    // view_new_colleagues uses the simple shape.
                    case 175:
                        if (!"layout/view_new_colleagues_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for view_new_colleagues is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ViewNewColleaguesBinding(view);
                        break;
                    // view_podcast_status_layout maps eight slots. The ProgressBar at slot 4 is
                    // cast but not among the seven views passed to the constructor.
                    case 176:
                        {
                            if (!"layout/view_podcast_status_layout_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_podcast_status_layout is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewPodcastStatusLayoutBinding.sViewsWithIds;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 8, null, ViewPodcastStatusLayoutBinding.sViewsWithIds);
                            FrameLayout layout = (FrameLayout) bindings[0];
                            TextView view1 = (TextView) bindings[2];
                            LinearLayout layout1 = (LinearLayout) bindings[1];
                            TextView view2 = (TextView) bindings[5];
                            LinearLayout layout2 = (LinearLayout) bindings[3];
                            ProgressBar bar = (ProgressBar) bindings[4];
                            TextView view3 = (TextView) bindings[7];
                            LinearLayout layout3 = (LinearLayout) bindings[6];
                            ViewPodcastStatusLayoutBinding binding = new ViewPodcastStatusLayoutBinding(null, view, layout, view1, layout1, view2, layout2, view3, layout3);
                            binding.mDirtyFlags = -1L;
                            binding.frameLayout.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.invalidateAll();
                            result = binding;
                            break;
                        }
                    // view_reactions_comments_count maps four slots. Slot 1 is an included
                    // reactions layout, bound separately with ReactionsBinding.bind when that slot
                    // is not null.
                    case 177:
                        {
                            if (!"layout/view_reactions_comments_count_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_reactions_comments_count is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewReactionsCommentsCountBinding.sViewsWithIds;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 4, null, ViewReactionsCommentsCountBinding.sViewsWithIds);
                            LinearLayoutCompat compat = (LinearLayoutCompat) bindings[2];
                            AppCompatTextView view1 = (AppCompatTextView) bindings[3];
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            ViewReactionsCommentsCountBinding binding = new ViewReactionsCommentsCountBinding(null, view, compat, view1, layout);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            Object reactionsView = bindings[1];
                            if (reactionsView != null) {
                                ReactionsBinding.bind((View) reactionsView);
                            }
                            binding.constraintLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_row_image_group's root is a RelativeLayout, the only mapped view.
                    case 178:
                        {
                            if (!"layout/view_row_image_group_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_row_image_group is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            RelativeLayout layout = (RelativeLayout) ViewDataBinding.mapBindings(view, 1, null, null)[0];
                            ViewRowImageGroupBinding binding = new ViewRowImageGroupBinding(null, view, layout);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.relativeLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_scroll_to_bottom maps two slots. The TextView at slot 1 is cast, but
                    // only the root goes to the constructor.
                    case 179:
                        {
                            if (!"layout/view_scroll_to_bottom_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_scroll_to_bottom is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewScrollToBottomBinding.sViewsWithIds;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, ViewScrollToBottomBinding.sViewsWithIds);
                            LinearLayout layout = (LinearLayout) bindings[0];
                            TextView view1 = (TextView) bindings[1];
                            ViewScrollToBottomBinding binding = new ViewScrollToBottomBinding(null, view, layout);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.linearLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_search_filters_group_separator uses the simple shape.
                    case 180:
                        if (!"layout/view_search_filters_group_separator_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for view_search_filters_group_separator is invalid. Received: ",
                                    tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ViewSearchFiltersGroupSeparatorBinding(view);
                        break;
                    // Ids 181 to 185 and 187 all wrap the root in a one-element array. The array
                    // overload of getDataBinder accepts these same ids.
                    case 181:
                        {
                            if (!"layout/view_search_toolbar_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_search_toolbar is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewSearchToolbarBinding.sViewsWithIds;
                            View[] views = {view};
                            result = new ViewSearchToolbarBinding(views);
                            break;
                        }
                    case 182:
                        {
                            if (!"layout/view_story_confirmed_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_story_confirmed is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewStoryConfirmedBinding.sViewsWithIds;
                            View[] views = {view};
                            result = new ViewStoryConfirmedBinding(views);
                            break;
                        }
                    case 183:
                        {
                            if (!"layout/view_story_confirmed_dark_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_story_confirmed_dark is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewStoryConfirmedDarkBinding.sViewsWithIds;
                            View[] views = {view};
                            result = new ViewStoryConfirmedDarkBinding(views);
                            break;
                        }
                    case 184:
                        {
                            if (!"layout/view_story_header_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_story_header is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewStoryHeaderBinding.sViewsWithIds;
                            View[] views = {view};
                            result = new ViewStoryHeaderBinding(views);
                            break;
                        }
                    case 185:
                        {
                            if (!"layout/view_story_to_be_confirmed_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_story_to_be_confirmed is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewStoryToBeConfirmedBinding.sViewsWithIds;
                            View[] views = {view};
                            result = new ViewStoryToBeConfirmedBinding(views);
                            break;
                        }
                    // view_tag uses the simple shape.
                    case 186:
                        if (!"layout/view_tag_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for view_tag is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ViewTagBinding(view);
                        break;
                    case 187:
                        {
                            if (!"layout/view_timeline_header_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_timeline_header is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewTimelineHeaderBinding.sViewsWithIds;
                            View[] views = {view};
                            result = new ViewTimelineHeaderBinding(views);
                            break;
                        }
                    // view_timeline_post uses the simple shape.
                    case 188:
                        if (!"layout/view_timeline_post_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for view_timeline_post is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ViewTimelinePostBinding(view);
                        break;
                    // view_timeline_removed_by_admin has the same two-slot shape as id 167 with
                    // its own binding class.
                    case 189:
                        {
                            if (!"layout/view_timeline_removed_by_admin_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_timeline_removed_by_admin is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, null);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            MaterialTextView view1 = (MaterialTextView) bindings[1];
                            ViewTimelineRemovedByAdminBinding binding = new ViewTimelineRemovedByAdminBinding(null, view, layout, view1);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            binding.materialTextView.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_timeline_reported_under_review also has the two-slot shape of id 167.
                    case 190:
                        {
                            if (!"layout/view_timeline_reported_under_review_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_timeline_reported_under_review is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object[] bindings = ViewDataBinding.mapBindings(view, 2, null, null);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            MaterialTextView view1 = (MaterialTextView) bindings[1];
                            ViewTimelineReportedUnderReviewBinding binding = new ViewTimelineReportedUnderReviewBinding(null, view, layout, view1);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            binding.materialTextView.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_timeline_shared_event maps twelve slots using both tables. The share
                    // header include comes back at slot 1 as a ShareHeaderBinding, and a
                    // TimelineHeaderView sits at 2.
                    case 191:
                        {
                            if (!"layout/view_timeline_shared_event_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_timeline_shared_event is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object includes = ViewTimelineSharedEventBinding.sIncludes;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 12, ViewTimelineSharedEventBinding.sIncludes, ViewTimelineSharedEventBinding.sViewsWithIds);
                            ImageView view1 = (ImageView) bindings[6];
                            ConstraintLayout layout = (ConstraintLayout) bindings[7];
                            TextView view2 = (TextView) bindings[8];
                            TextView view3 = (TextView) bindings[10];
                            ConstraintLayout layout1 = (ConstraintLayout) bindings[4];
                            TextView view4 = (TextView) bindings[11];
                            TextView view5 = (TextView) bindings[9];
                            TextView view6 = (TextView) bindings[5];
                            ShareHeaderBinding header = (ShareHeaderBinding) bindings[1];
                            TimelineHeaderView view7 = (TimelineHeaderView) bindings[2];
                            TextView view8 = (TextView) bindings[3];
                            FlexboxLayout layout2 = (FlexboxLayout) bindings[0];
                            // Twelve views go in. The ConstraintLayout at slot 7 and the TextView
                            // at slot 8 are cast but not passed.
                            ViewTimelineSharedEventBinding binding = new ViewTimelineSharedEventBinding(null, view, view1, view2, view3, layout1, view4, view5, view6, header,
                                    view7, view8, layout2);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            // The share header binding is linked back to this binding so that
                            // rebinds it requests go through this binding.
                            ViewDataBinding included = binding.shareHeader;
                            if (included != null) {
                                included.mContainingBinding = result;
                            }
                            binding.flexboxLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_timeline_shared_page maps fifteen slots with three includes: the share
                    // header at 1, the comments count at 2 and the footer at 3. Each comes back as
                    // its own binding type.
                    case 192:
                        {
                            if (!"layout/view_timeline_shared_page_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_timeline_shared_page is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object includes = ViewTimelineSharedPageBinding.sIncludes;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 15, ViewTimelineSharedPageBinding.sIncludes, ViewTimelineSharedPageBinding.sViewsWithIds);
                            View view1 = (View) bindings[14];
                            ImageView view2 = (ImageView) bindings[8];
                            TextView view3 = (TextView) bindings[9];
                            TextView view4 = (TextView) bindings[10];
                            TextView view5 = (TextView) bindings[12];
                            TextView view6 = (TextView) bindings[11];
                            ShareHeaderBinding header = (ShareHeaderBinding) bindings[1];
                            TimelineHeaderView view7 = (TimelineHeaderView) bindings[4];
                            TextView view8 = (TextView) bindings[13];
                            TextView view9 = (TextView) bindings[5];
                            ConstraintLayout layout = (ConstraintLayout) bindings[7];
                            View view10 = (View) bindings[6];
                            CommentsCountBinding counts = (CommentsCountBinding) bindings[2];
                            FlexboxLayout layout1 = (FlexboxLayout) bindings[0];
                            ViewTimelineFooterBinding footer = (ViewTimelineFooterBinding) bindings[3];
                            // Slots 6 and 14 are cast to View but not passed, which leaves
                            // fourteen constructor arguments after the null.
                            ViewTimelineSharedPageBinding binding = new ViewTimelineSharedPageBinding(null, view, view2, view3, view4, view5, view6, header, view7, view8,
                                    view9, layout, counts, layout1, footer);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            // All three included bindings are linked back to this one, each behind
                            // its own null check. The root FlexboxLayout's tag is cleared between
                            // the second and third links.
                            ViewDataBinding includedHeader = binding.shareHeader;
                            if (includedHeader != null) {
                                includedHeader.mContainingBinding = result;
                            }
                            ViewDataBinding includedCounts = binding.commentsCount;
                            if (includedCounts != null) {
                                includedCounts.mContainingBinding = result;
                            }
                            binding.flexboxLayout.setTag(null);
                            ViewDataBinding includedFooter = binding.footer;
                            if (includedFooter != null) {
                                includedFooter.mContainingBinding = result;
                            }
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_timeline_shared_post uses the simple shape.
                    case 193:
                        if (!"layout/view_timeline_shared_post_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for view_timeline_shared_post is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ViewTimelineSharedPostBinding(view);
                        break;
                    // view_timeline_shared_wiki maps five slots with two includes: the share
                    // header at 1 and the shared wiki content at 2. Both are linked back to this
                    // binding.
                    case 194:
                        {
                            if (!"layout/view_timeline_shared_wiki_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_timeline_shared_wiki is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object includes = ViewTimelineSharedWikiBinding.sIncludes;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 5, ViewTimelineSharedWikiBinding.sIncludes, ViewTimelineSharedWikiBinding.sViewsWithIds);
                            ShareHeaderBinding header = (ShareHeaderBinding) bindings[1];
                            TimelineHeaderView view1 = (TimelineHeaderView) bindings[3];
                            SharedWikiContentBinding content = (SharedWikiContentBinding) bindings[2];
                            TextView view2 = (TextView) bindings[4];
                            FlexboxLayout layout = (FlexboxLayout) bindings[0];
                            ViewTimelineSharedWikiBinding binding = new ViewTimelineSharedWikiBinding(null, view, header, view1, content, view2, layout);
                            binding.mDirtyFlags = -1L;
                            ViewDataBinding includedHeader = binding.shareHeader;
                            if (includedHeader != null) {
                                includedHeader.mContainingBinding = binding;
                            }
                            ViewDataBinding includedContent = binding.content;
                            if (includedContent != null) {
                                includedContent.mContainingBinding = binding;
                            }
                            binding.flexboxLayout.setTag(null);
                            view.setTag(R.id.dataBinding, binding);
                            binding.invalidateAll();
                            result = binding;
                            break;
                        }
                    // view_timeline_social_components maps twelve slots. The comments count
                    // include at slot 2 is linked back to this binding, and the root and a
                    // RelativeLayout at 1 have their tags cleared.
                    case 195:
                        {
                            if (!"layout/view_timeline_social_components_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_timeline_social_components is invalid. Received: ",
                                        tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object includes = ViewTimelineSocialComponentsBinding.sIncludes;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 12, ViewTimelineSocialComponentsBinding.sIncludes, ViewTimelineSocialComponentsBinding.sViewsWithIds);
                            ImageView view1 = (ImageView) bindings[10];
                            TextView view2 = (TextView) bindings[7];
                            TextView view3 = (TextView) bindings[6];
                            TextView view4 = (TextView) bindings[9];
                            ImageView view5 = (ImageView) bindings[8];
                            View view6 = (View) bindings[4];
                            View view7 = (View) bindings[3];
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            RelativeLayout layout1 = (RelativeLayout) bindings[1];
                            ConstraintLayout layout2 = (ConstraintLayout) bindings[5];
                            ImageView view8 = (ImageView) bindings[11];
                            CommentsCountBinding counts = (CommentsCountBinding) bindings[2];
                            // Every slot except slot 2's raw view is passed in, with the comments
                            // count binding last.
                            ViewTimelineSocialComponentsBinding binding = new ViewTimelineSocialComponentsBinding(null, view, view1, view2, view3, view4, view5, view6, view7, layout,
                                    layout1, view8, counts);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            binding.relativeLayout.setTag(null);
                            ViewDataBinding included = binding.commentsCount;
                            if (included != null) {
                                included.mContainingBinding = result;
                            }
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // view_timeline_sticky_header maps three slots. The TextView at slot 1 is cast
                    // but not passed; the binding keeps the root and slot 2.
                    case 196:
                        {
                            if (!"layout/view_timeline_sticky_header_0".equals(tag)) {
                                String s = ErrorMessages.concat("The tag for view_timeline_sticky_header is invalid. Received: ", tag);
                                throw new IllegalArgumentException(s);
                            }
                            Object viewsWithIds = ViewTimelineStickyHeaderBinding.sViewsWithIds;
                            Object[] bindings = ViewDataBinding.mapBindings(view, 3, null, ViewTimelineStickyHeaderBinding.sViewsWithIds);
                            ConstraintLayout layout = (ConstraintLayout) bindings[0];
                            TextView view1 = (TextView) bindings[2];
                            TextView view2 = (TextView) bindings[1];
                            ViewTimelineStickyHeaderBinding binding = new ViewTimelineStickyHeaderBinding(null, view, layout, view1);
                            result = binding;
                            binding.mDirtyFlags = -1L;
                            binding.constraintLayout.setTag(null);
                            view.setTag(R.id.dataBinding, result);
                            binding.invalidateAll();
                            break;
                        }
                    // Ids 197 and 198 close the table in the simple shape.
                    case 197:
                        if (!"layout/view_timeline_story_post_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for view_timeline_story_post is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new ViewTimelineStoryPostBinding(view);
                        break;
                    case 198:
                        if (!"layout/wiki_article_item_view_0".equals(tag)) {
                            String s = ErrorMessages.concat("The tag for wiki_article_item_view is invalid. Received: ", tag);
                            throw new IllegalArgumentException(s);
                        }
                        result = new WikiArticleItemViewBinding(view);
                        break;
                    // An id of 199 or 200 would still give a method index of 3 but matches no
                    // case, so result stays null and is returned.
                    default:
                        break;
                }
                return result;
            }
        }
        // Reached when the layout is not in the table, or when the method index is 4 or more,
        // which happens only for ids above 200.
        return null;
    }

    /**
     * Array variant used when one layout yields several root views. It serves only ids 165, 166,
     * 174, 187 and 181 to 185; every other id, even one in the table, returns null.
     */
    @Override
    public final ViewDataBinding getDataBinder(View[] views, int layoutId) {
        // An empty array returns null before views[0] is read, which would otherwise throw
        // ArrayIndexOutOfBoundsException.
        if (views.length == 0) {
            return null;
        }
        int internalId = INTERNAL_LAYOUT_IDS.get(layoutId);
        if (internalId > 0) {
            // Only the first view's tag is validated; the other roots in the array are passed on
            // to the constructor unchecked.
            Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // The four ids tested one at a time here and the five in the switch below are the same
            // set that the single-view path wraps in one-element arrays, so both paths reach the
            // same constructors.
            if (internalId == 165) {
                if (!"layout/view_custom_expandable_image_button_0".equals(tag)) {
                    throw new IllegalArgumentException(ErrorMessages.concat("The tag for view_custom_expandable_image_button is invalid. Received: ",
                            tag));
                }
                return new ViewCustomExpandableImageButtonBinding(views);
            }
            if (internalId == 166) {
                if (!"layout/view_custom_input_box_0".equals(tag)) {
                    throw new IllegalArgumentException(ErrorMessages.concat("The tag for view_custom_input_box is invalid. Received: ",
                            tag));
                }
                return new ViewCustomInputBoxBinding(views);
            }
            if (internalId == 174) {
                if (!"layout/view_message_date_header_0".equals(tag)) {
                    throw new IllegalArgumentException(ErrorMessages.concat("The tag for view_message_date_header is invalid. Received: ",
                            tag));
                }
                return new ViewMessageDateHeaderBinding(views);
            }
            if (internalId == 187) {
                if (!"layout/view_timeline_header_0".equals(tag)) {
                    throw new IllegalArgumentException(ErrorMessages.concat("The tag for view_timeline_header is invalid. Received: ",
                            tag));
                }
                return new ViewTimelineHeaderBinding(views);
            }
            // Ids 181 to 185 are grouped in a switch, each with its own tag check and array
            // constructor.
            switch (internalId) {
                case 181:
                    if (!"layout/view_search_toolbar_0".equals(tag)) {
                        throw new IllegalArgumentException(ErrorMessages.concat("The tag for view_search_toolbar is invalid. Received: ",
                                tag));
                    }
                    return new ViewSearchToolbarBinding(views);
                case 182:
                    if (!"layout/view_story_confirmed_0".equals(tag)) {
                        throw new IllegalArgumentException(ErrorMessages.concat("The tag for view_story_confirmed is invalid. Received: ",
                                tag));
                    }
                    return new ViewStoryConfirmedBinding(views);
                case 183:
                    if (!"layout/view_story_confirmed_dark_0".equals(tag)) {
                        throw new IllegalArgumentException(ErrorMessages.concat("The tag for view_story_confirmed_dark is invalid. Received: ",
                                tag));
                    }
                    return new ViewStoryConfirmedDarkBinding(views);
                case 184:
                    if (!"layout/view_story_header_0".equals(tag)) {
                        throw new IllegalArgumentException(ErrorMessages.concat("The tag for view_story_header is invalid. Received: ",
                                tag));
                    }
                    return new ViewStoryHeaderBinding(views);
                case 185:
                    if (!"layout/view_story_to_be_confirmed_0".equals(tag)) {
                        throw new IllegalArgumentException(ErrorMessages.concat("The tag for view_story_to_be_confirmed is invalid. Received: ",
                                tag));
                    }
                    return new ViewStoryToBeConfirmedBinding(views);
                // Any other known id lands here and drops through to return null, with no tag
                // check beyond the null test.
                default:
                    break;
            }
        }
        // Null covers both an unknown layout and a known layout that has no array constructor.
        return null;
    }
}
