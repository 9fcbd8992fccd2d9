package homepage

import base.BaseFragment

/**
 * The landing page of widgets; its "homepageId" argument names the page.
 */
class HomepageFragment : BaseFragment()
