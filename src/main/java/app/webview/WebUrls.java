/*
 * Builds the four page URLs by appending fixed relative paths to AppConfig.appChannel, computed
 * once when the class is initialised.
 */
package app.webview;

import app.settings.AppConfig;

public class WebUrls {
    public static final String agreementUrl = AppConfig.appChannel + "xxqb/yhzcfwxy.html";
    public static final String privacyUrl = AppConfig.appChannel + "xxqb/yszc.html";
    public static final String authorizationUrl = AppConfig.appChannel + "xxqb/grxxsqsm.html";
    public static final String loanAgreementUrl = AppConfig.appChannel + "xxqb/dkzqs.html";
}
