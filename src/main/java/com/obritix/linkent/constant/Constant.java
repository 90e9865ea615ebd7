/*
 * Holds the back end's base address and the relative paths of its endpoints, grouped by prefix:
 * user, sms, logs, edition, pre, stall and operate. The paths have no leading slash, while the
 * default BASE_URL ends with one. BASE_URL reads its system property once, when the class is first
 * loaded, so setting linkent.base_url after that changes nothing.
 */
package com.obritix.linkent.constant;

public class Constant {
    /**
     * The back end's address; the setting linkent.base_url (a system property) points it elsewhere.
     */
    public static final String BASE_URL = System.getProperty("linkent.base_url", "http://localhost:8080/");

    public static final String CHECK_MOBILE = "user/checkMobile";
    public static final String SEND = "sms/send";
    public static final String LOGIN = "user/login";
    public static final String LOGOUT = "user/logout";
    public static final String LOGS = "logs";
    public static final String CURRENT = "edition/current";
    public static final String SELECT_PRE_STALLS = "pre/selectPreStalls";
    public static final String PRE_ORDER_COUNT = "pre/preOrderCount";
    public static final String SELECT_STALLS = "stall/selectStalls";
    public static final String SELECT_DETAIL_STALLS = "stall/selectDetailStalls";
    public static final String OPERATE_USTALL = "stall/operateUstall";
    /**
     * The one lower-case name among the paths; callers refer to it as Constant.reset.
     */
    public static final String reset = "stall/reset";
    public static final String DOWN_CAUSE = "stall/downCause";
    public static final String CHANGE_DOWN = "stall/changeDown";
    public static final String CHANGE_UP = "stall/changeUp";
    public static final String CHANGE_RECORD = "stall/changeRecord";
    public static final String CHARGE_DETAIL = "operate/chargeDetail";
    public static final String PROCEEDS = "operate/proceeds";
    public static final String TRAFFIC_FLOW = "operate/trafficFlow";
    public static final String INCOME_LIST = "operate/incomeList";
    public static final String TRAFFIC_FLOW_LIST = "operate/trafficFlowList";
}
