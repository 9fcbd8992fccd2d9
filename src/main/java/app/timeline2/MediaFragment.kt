package app.timeline2

import app.feed.ListFragment

/** The media (images and videos) of a timeline item, as a list. */
class MediaFragment : ListFragment()

/** The media of a timeline item's attachments, as a list. */
class MediaListFragment : ListFragment()
