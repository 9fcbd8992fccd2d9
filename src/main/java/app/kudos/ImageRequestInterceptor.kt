/*
 * Returns an sa.r_2 built from the incoming result's a field and the options.
 */
package app.kudos

object ImageRequestInterceptor : sa.h_2 {
    override fun a(result: ua.n_2, options: ab.l_2, imageLoader: qa.i_2): sa.i_2 {
        return sa.r_2(result.a, options)
    }
}
