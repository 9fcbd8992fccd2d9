package app.mapping

import app.model.BlogPost

/** No blog post: nothing known. */
fun BlogPost.Companion.empty(): BlogPost = BlogPost("", "", "")
