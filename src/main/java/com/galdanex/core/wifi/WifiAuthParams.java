package com.galdanex.core.wifi;

/**
 * What a captive-page handler may submit on the user's behalf. The generic handler submits
 * nothing and only follows the page's refreshes, so it carries no values yet.
 */
public class WifiAuthParams {
}
