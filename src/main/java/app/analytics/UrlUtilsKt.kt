/*
 * Classifies app URLs by pattern and cuts ids out of them for analytics. Most is* checks first
 * call hasHost, which parses the string with java.net.URI and compares its host to the given
 * domain. They then require the whole string to match a regex built around UrlHosts.hostOf(s);
 * isBlogViewUrl, isProfileUrl and isBlogAppUrl skip the domain check. The get* extractors use find
 * or a fixed-length prefix to cut an id from the path, and return an empty string, an empty list
 * or BlogPost.empty() for null or empty input. getBlogPost combines its own parsing with
 * getSiteKey, and the functions keep no state.
 */
package app.analytics

import app.mapping.empty
import app.model.BlogPost
import app.url.UrlHosts
import java.net.URI
import java.net.URISyntaxException

/**
 * Eleven fixed human-readable content-type labels, kept in this order.
 */
val contentTypeNames: List<String> = listOf<String>("Blog article", "Timeline post", "Comms post", "File / Folder", "Blog app", "Wiki app", "Content app", "Page", "Community", "User Profile", "Homepage")

/**
 * True only when the host equals domain and the whole string matches; the .* before the keyword
 * lets any path come before events/create, pages/create or workspaces/create, and anything may
 * follow.
 */
fun isCreateUrl(s: String?, domain: String): Boolean {
   if (hasHost(s, domain)) {
      if (s != null) {
         if (s.length != 0) {
            // matches needs the entire string to fit the pattern, unlike find in the get*
            // extractors below.
            return Regex("https://${UrlHosts.hostOf(s)}.*(events|pages|workspaces)/create.*").matches(s);
         }
      }

      return false;
   } else {
      return false;
   }
}

/**
 * Accepts the bare events path, an optional id of lowercase letters, digits or dashes with an
 * optional slash, and any trailing text.
 */
fun isEventUrl(s: String?, domain: String): Boolean {
   if (hasHost(s, domain)) {
      if (s != null) {
         if (s.length != 0) {
            return Regex("https://${UrlHosts.hostOf(s)}/events(/([a-z0-9\\-]+)/?)?(.*)?").matches(s);
         }
      }

      return false;
   } else {
      return false;
   }
}

/**
 * The first segment after /files/ is limited to lowercase letters, digits and dashes and must be
 * followed by a slash; anything may come after that.
 */
fun isFileUrl(s: String?, domain: String): Boolean {
   if (hasHost(s, domain)) {
      if (s != null) {
         if (s.length != 0) {
            return Regex("https://${UrlHosts.hostOf(s)}\\/files\\/([a-z0-9\\-]*)\\/([a-z0-9\\-]*)\\/?(.*)?").matches(s);
         }
      }

      return false;
   } else {
      return false;
   }
}

/**
 * Requires /home/ followed by anything, so a bare /home path without the trailing slash fails.
 */
fun isHomeUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}/home/.*\$").matches(s) else false else false;
}

/**
 * Requires a page id followed by apps/file-library/<id>; the wiki and workspace variants below use
 * the same shape.
 */
fun isPageFileLibraryUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}\\/pages/([a-z0-9\\-]*)\\/?(apps\\/file-library\\/([a-z0-9\\-]*))\\/?(.*)?").matches(s) else false else false;
}

/**
 * Nothing may follow the optional apps/timeline or apps/blog segment, so only a page root or an
 * app root matches: .../pages/p1 or .../pages/p1/apps/blog/b1 pass,
 * .../pages/p1/apps/blog/b1/view/x fails.
 */
fun isPageTimelineOrBlogUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}\\/pages/([a-z0-9\\-]*)\\/?(apps\\/(timeline|blog)\\/([a-z0-9\\-]*))?").matches(s) else false else false;
}

fun isPageWikiUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}\\/pages/([a-z0-9\\-]*)\\/?(apps\\/wiki\\/([a-z0-9\\-]*))\\/?(.*)?").matches(s) else false else false;
}

/**
 * Matches /timeline/item/ followed by anything, including nothing.
 */
fun isTimelineItemUrl(s: String?, domain: String): Boolean {
   if (hasHost(s, domain)) {
      if (s != null) {
         if (s.length != 0) {
            return Regex("https://${UrlHosts.hostOf(s)}\\/timeline\\/item\\/(.*)").matches(s);
         }
      }

      return false;
   } else {
      return false;
   }
}

/**
 * Accepts pages or workspaces; the lazy .*? at the end still takes any tail, because matches must
 * cover the whole string.
 */
fun isWikiListViewUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}\\/(pages|workspaces)\\/([a-z0-9\\-]*)\\/?(apps\\/wiki\\/([a-z0-9\\-]*))\\/list\\/view\\/([a-z0-9\\-]*).*?").matches(s) else false else false;
}

@Throws(URISyntaxException::class)
fun getBlogSlug(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         val match: MatchResult? = Regex("https://$baseUrl/(pages|workspaces)/.*/apps/blog/").find(urlString);
         // Stays 0 when the prefix is not found, so the split then starts at the beginning of the
         // string.
         var prefixLength: Int = 0;
         if (match != null) {
            prefixLength = match.value.length;
         }

         val slug: String = urlString.substring(prefixLength, urlString.length);
         return slug.split("/").first();
      }
   }

   return "";
}

/**
 * Returns the hex-and-dash id after comms/posts/ or, failing that, after
 * web/timeline-items/remote/, and find allows trailing text. The result is null when neither
 * occurs but an empty string for null or empty input.
 */
fun getPostId(urlString: String?): String? {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = UrlHosts.hostOf(urlString);
         val postRegex: Regex = Regex("https://$baseUrl/comms/posts/([a-fA-F0-9\\-]+)");
         val timelineRegex: Regex = Regex("https://$baseUrl/web/timeline-items/remote/([a-fA-F0-9\\-]+)");
         return postRegex.find(urlString)?.groupValues?.get(1) ?: timelineRegex.find(urlString)?.groupValues?.get(1);
      }
   }

   return "";
}

@Throws(URISyntaxException::class)
fun getWorkspaceId(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val host: String = URI(urlString).host;
         val prefix: String = "https://" + host + "/workspaces/";
         val siteId: String = urlString.substring(prefix.length, urlString.length);
         return siteId.split("/").first();
      }
   }

   return "";
}

/**
 * Same scheme as getBlogSlug for /apps/content/, but it also stops at '#', so
 * .../apps/content/c1#top gives c1.
 */
@Throws(URISyntaxException::class)
fun getContentAppId(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         val match: MatchResult? = Regex("https://$baseUrl/(pages|workspaces)/.*/apps/content/").find(urlString);
         var prefixLength: Int = 0;
         if (match != null) {
            prefixLength = match.value.length;
         }

         val slug: String = urlString.substring(prefixLength, urlString.length);
         return slug.split("/", "#").first();
      }
   }

   return "";
}

/**
 * Same scheme as getBlogSlug, for /apps/file-library/.
 */
@Throws(URISyntaxException::class)
fun getFileLibraryAppId(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         val match: MatchResult? = Regex("https://$baseUrl/(pages|workspaces)/.*/apps/file-library/").find(urlString);
         var prefixLength: Int = 0;
         if (match != null) {
            prefixLength = match.value.length;
         }

         val slug: String = urlString.substring(prefixLength, urlString.length);
         return slug.split("/").first();
      }
   }

   return "";
}

/**
 * Returns the word characters and dashes after /events/, e.g. .../events/e-1/x gives e-1, and an
 * empty string when that path is absent; getHomeId below does the same for /home/.
 */
@Throws(URISyntaxException::class)
fun getEventId(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         val match: MatchResult? = Regex("https://$baseUrl/events/([\\w-]+)/?").find(urlString);
         if (match != null) {
            val eventId: String? = match.groupValues.getOrNull(1);
            if (eventId != null) {
               return eventId;
            }
         }

         return "";
      }
   }

   return "";
}

@Throws(URISyntaxException::class)
fun getHomeId(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         val match: MatchResult? = Regex("https://$baseUrl/home/([\\w-]+)/?").find(urlString);
         if (match != null) {
            val homeId: String? = match.groupValues.getOrNull(1);
            if (homeId != null) {
               return homeId;
            }
         }

         return "";
      }
   }

   return "";
}

fun getBlogPost(urlString: String?): BlogPost {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         // the post id is the last path segment without its fragment
         val postId: String = urlString.substring(urlString.lastIndexOf('/') + 1).substringBefore("#");
         val match: MatchResult? = Regex("https://$baseUrl/(pages|workspaces)/(.*)/apps/blog/").find(urlString);
         var prefixLength: Int = 0;
         if (match != null) {
            prefixLength = match.value.length;
         }

         val blogId: String = urlString.substring(prefixLength, urlString.lastIndexOf("/view"));
         val siteKey: String = getSiteKey(urlString);
         return BlogPost(postId, blogId, siteKey);
      }
   }

   return BlogPost.empty();
}

/**
 * Same fixed-prefix cut as getWorkspaceId, for /pages/.
 */
@Throws(URISyntaxException::class)
fun getPageId(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val host: String = URI(urlString).host;
         val prefix: String = "https://" + host + "/pages/";
         val pageId: String = urlString.substring(prefix.length, urlString.length);
         return pageId.split("/").first();
      }
   }

   return "";
}

/**
 * Returns the first segment after /pages/ or /workspaces/, the same steps as getSiteKey.
 */
@Throws(URISyntaxException::class)
fun getSpaceId(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         val match: MatchResult? = Regex("https://$baseUrl/(pages|workspaces)/").find(urlString);
         var prefixLength: Int = 0;
         if (match != null) {
            prefixLength = match.value.length;
         }

         val spaceId: String = urlString.substring(prefixLength, urlString.length);
         return spaceId.split("/").first();
      }
   }

   return "";
}

@Throws(URISyntaxException::class)
fun getFileSegments(urlString: String?): List<String> {
   if (urlString != null) {
      if (urlString.length != 0) {
         val host: String = URI(urlString).host;
         val prefix: String = "https://" + host + "/files/";
         val fileSegments: String = urlString.substring(prefix.length, urlString.length);
         return fileSegments.split("/").take(2);
      }
   }

   return emptyList();
}

fun getLastPathSegment(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val end: Int = if (urlString.contains("?")) urlString.indexOf('?') else urlString.length;
         val start: Int = urlString.lastIndexOf("/", end) + 1;
         return urlString.substring(start, end);
      }
   }

   return "";
}

fun getProfileId(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val host: String = URI(urlString).host;
         val prefix: String = "https://" + host + "/profile/";
         val siteId: String = urlString.substring(prefix.length, urlString.length);
         return siteId.split("/").first();
      }
   }

   return "";
}

/**
 * Same scheme as getBlogSlug, for /apps/wiki/.
 */
@Throws(URISyntaxException::class)
fun getWikiAppId(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         val match: MatchResult? = Regex("https://$baseUrl/(pages|workspaces)/.*/apps/wiki/").find(urlString);
         var prefixLength: Int = 0;
         if (match != null) {
            prefixLength = match.value.length;
         }

         val slug: String = urlString.substring(prefixLength, urlString.length);
         return slug.split("/").first();
      }
   }

   return "";
}

/**
 * Returns the segment after .../apps/wiki/<app>/list/view/, cut at the first '/', '#' or '?', e.g.
 * .../list/view/pg?x=1 gives pg; without that prefix the cut starts at index 0.
 */
@Throws(URISyntaxException::class)
fun getWikiPageSlug(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         val match: MatchResult? = Regex("https://$baseUrl/(pages|workspaces)/(.*)/apps/wiki/(.*)/list/view/").find(urlString);
         val prefixLength: Int = match?.value?.length ?: 0;
         val pageSlug: String = urlString.substring(prefixLength, urlString.length);
         val slug: String = pageSlug.split("/", "#").first();
         return if (slug.contains("?")) slug.split("?").first() else slug;
      }
   }

   return "";
}

@Throws(URISyntaxException::class)
fun getSiteKey(urlString: String?): String {
   if (urlString != null) {
      if (urlString.length != 0) {
         val baseUrl: String = URI(urlString).host;
         val match: MatchResult? = Regex("https://$baseUrl/(pages|workspaces)/").find(urlString);
         var prefixLength: Int = 0;
         if (match != null) {
            prefixLength = match.value.length;
         }

         val key: String = urlString.substring(prefixLength, urlString.length);
         return key.split("/").first();
      }
   }

   return "";
}

/**
 * URI(...).host is null for a string without an authority, and null never equals the non-null
 * domain, so such input gives false.
 */
fun hasHost(urlString: String?, domain: String): Boolean {
   var hasHost: Boolean = false;
   if (urlString != null && urlString.length != 0) {
      try {
         hasHost = URI(urlString).host == domain;
      } catch (e: Exception) {
         // a malformed URL counts as not matching the domain
      }
   }

   return hasHost;
}

/**
 * No domain check here; the pattern alone decides.
 */
fun isBlogViewUrl(s: String?): Boolean {
   return if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}/(pages|workspaces)/(.*)\\/apps\\/blog\\/(.*)\\/view\\/(.*)").matches(s) else false;
}

/**
 * No domain check; accepts a profile id, an optional slash and an optional activity or info
 * suffix, and nothing after that.
 */
fun isProfileUrl(s: String?): Boolean {
   return if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}\\/profile\\/([a-z0-9\\-]*)\\/?(activity|info)?").matches(s) else false;
}

/**
 * No domain check; any text may follow /apps/blog/.
 */
fun isBlogAppUrl(s: String?): Boolean {
   return if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}/(pages|workspaces)/.*/apps/blog/.*").matches(s) else false;
}

/**
 * Tries the timeline-item pattern first, then comms/posts; both accept any tail.
 */
fun isPostUrl(s: String?, domain: String): Boolean {
   if (!hasHost(s, domain)) {
      return false;
   } else if (s != null && s.length != 0) {
      val timelineUrl: Regex = Regex("https://${UrlHosts.hostOf(s)}/web/timeline-items/remote/(.*)");
      val postUrl: Regex = Regex("https://${UrlHosts.hostOf(s)}/comms/posts/(.*)");
      return if (timelineUrl.matches(s)) true else postUrl.matches(s);
   } else {
      return false;
   }
}

/**
 * Needs workspaces/<id>/apps/blog/<id>/view/<id>, and any text may follow the last id.
 */
fun isWorkspaceBlogViewUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}/workspaces\\/([a-z0-9\\-]*)\\/?(apps\\/blog\\/([a-z0-9\\-]*))\\/view\\/([a-z0-9\\-]*).*?").matches(s) else false else false;
}

/**
 * Workspace form of isPageFileLibraryUrl.
 */
fun isWorkspaceFileLibraryUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}\\/workspaces/([a-z0-9\\-]*)\\/?(apps\\/file-library\\/([a-z0-9\\-]*))\\/?(.*)?").matches(s) else false else false;
}

/**
 * Workspace form of isPageTimelineOrBlogUrl: nothing may follow the optional app segment.
 */
fun isWorkspaceTimelineOrBlogUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}\\/workspaces/([a-z0-9\\-]*)\\/?(apps\\/(timeline|blog)\\/([a-z0-9\\-]*))?").matches(s) else false else false;
}

/**
 * Workspace form of isPageWikiUrl.
 */
fun isWorkspaceWikiUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}\\/workspaces/([a-z0-9\\-]*)\\/?(apps\\/wiki\\/([a-z0-9\\-]*))\\/?(.*)?").matches(s) else false else false;
}

/**
 * Same pattern as isBlogAppUrl for /apps/content/, but with the domain check.
 */
fun isContentAppUrl(s: String?, domain: String): Boolean {
   return if (hasHost(s, domain)) if (s != null && s.length != 0) Regex("https://${UrlHosts.hostOf(s)}/(pages|workspaces)/.*/apps/content/.*").matches(s) else false else false;
}
